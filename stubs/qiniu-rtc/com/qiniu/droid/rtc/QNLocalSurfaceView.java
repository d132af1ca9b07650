/*
 * Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc), which no package registry serves.
 * Written from the calls this app makes (BaseLive2ViewActivity): a plain View that layouts can
 * name; no video is drawn in it, as there is no video device here.
 */
package com.qiniu.droid.rtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Where the local video would be drawn.
 */
public class QNLocalSurfaceView extends View {

    public QNLocalSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
