/*
 * Pairs a Path with the Paint used to draw it; the empty constructor leaves both public fields
 * null.
 */
package com.norrolio.l4_bottom_tab.support.draw;

import android.graphics.Paint;
import android.graphics.Path;

public class DrawPath {
    public Paint paint;
    public Path path;

    public DrawPath() {
    }

    public DrawPath(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }
}
