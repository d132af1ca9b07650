/*
 * Splits the wrap indicator's rect in two: the top five sixths go to the parent's box drawing, and
 * the bottom sixth holds a triangle in the same paint. The path and the box are fields reused on
 * every draw, so drawing allocates nothing.
 */
package com.norrolio.l4_bottom_tab.support.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;

/**
 * The wrap indicator's filled box around the selected title, with a small triangle under its
 * middle pointing down at the page.
 */
public class TriangularWrapPagerIndicator extends WrapPagerIndicator {

    private final Path mTriangle = new Path();
    private final RectF mBox = new RectF();

    public TriangularWrapPagerIndicator(Context context) {
        super(context);
    }

    @Override
    protected void drawIndicator(Canvas canvas, RectF rect, Paint paint) {
        // For a 36px rect, size is 6px: the box ends 6px above the bottom, and the triangle is
        // 12px wide at its base and 6px tall.
        float size = rect.height() / 6;
        mBox.set(rect.left, rect.top, rect.right, rect.bottom - size);
        super.drawIndicator(canvas, mBox, paint);
        // Reset each time, since the path is reused between draws.
        mTriangle.reset();
        mTriangle.moveTo(rect.centerX() - size, mBox.bottom);
        mTriangle.lineTo(rect.centerX() + size, mBox.bottom);
        mTriangle.lineTo(rect.centerX(), rect.bottom);
        mTriangle.close();
        canvas.drawPath(mTriangle, paint);
    }
}
