/*
 * Clips a FrameLayout and everything drawn in it to a rounded rectangle. The constructor reads the
 * radius from attributes and builds a paint in DST_IN mode. draw() then renders the normal content
 * into an offscreen layer and paints the rounded path over it, so only pixels inside the path
 * remain. A radius of zero or less skips the layer and draws normally, and setRadius changes the
 * radius and requests a redraw.
 */
package com.norrolio.l4_bottom_tab.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.norrolio.l4_bottom_tab.R;

/**
 * 描述：圆角布局
 */
public class RoundFrameLayout extends FrameLayout {

    private static final String TAG = "ReflectItemView";
    /**
     * Used directly as pixels, both as the starting radius and as the fallback when the attribute
     * is absent.
     */
    private static final int DEFAULT_RADIUS = 12;

    private Paint mShapePaint = null; // 画笔
    private float mRadius = DEFAULT_RADIUS; // 圆角半径

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /*
     * 获取自定义参数
     */
    private void init(Context context, AttributeSet attrs) {
        setClipChildren(false);
        setClipToPadding(false);
        // A FrameLayout starts with will-not-draw set, and then the framework can skip draw();
        // clearing the flag makes the draw override below run.
        setWillNotDraw(false);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);
            // getDimension returns pixels after unit conversion; for example, 8dp at density 2
            // gives 16.
            mRadius = array.getDimension(0, DEFAULT_RADIUS);
            setRadius(mRadius);
            array.recycle();
        }
        initShapePaint();
    }

    /*
     * 初始化画笔，抗锯齿，DST_IN图形融合模式
     */
    private void initShapePaint() {
        mShapePaint = new Paint();
        mShapePaint.setAntiAlias(true);
        mShapePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    /****************************************************
     * 绘制圆角图片
     **********************************************************/
    /**
     * 描述：获得图形路径，使用当前视图的宽高
     * @param w
     * @param h
     * @param radius
     * @return
     */
    public Path getShapePath(int w, int h, float radius) {
        Path path = new Path();
        RectF r = new RectF(0, 0, getWidth(), getHeight());
        path.addRoundRect(r, radius, radius, Path.Direction.CW);
        return path;
    }

    /*
     * 绘制圆角图片，首先调用super.draw(canvas)将内容画到图层，
     * 然后调用drawPath(getShapePath(w, h, mRadius), mShapePaint)画笔绘制被剪切的圆角区域；
     * 画笔使用DST_IN图形融合模式，圆角区域内显示，区域外隐藏
     * @see android.view.View#draw(android.graphics.Canvas)
     */
    @Override
    public void draw(Canvas canvas) {
        try {
            if (canvas != null) {
                if (mRadius > 0) {
                    drawShapePathCanvas(canvas);
                } else {
                    super.draw(canvas);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     * 绘制圆角区域并计算不规则区域；记录缓冲区数据，对圆外的不规则部分进行缓冲区计算
     */
    private void drawShapePathCanvas(Canvas canvas) {
        if (canvas != null) {
            int w = getWidth(), h = getHeight();
            // With zero width or height, neither the content nor the path is drawn.
            if (w == 0 || h == 0) {
                return;
            }
            int saveCount = canvas.save();
            int saveFlags = Canvas.ALL_SAVE_FLAG;
            // The offscreen layer holds only this view's pixels, so DST_IN masks them and not what
            // the parent has already drawn beneath.
            int layerID = canvas.saveLayer(0, 0, w, h, null, saveFlags);
            Path clipPath = getShapePath(w, h, mRadius);
            super.draw(canvas);
            // DST_IN keeps destination pixels only where the path covers them, so the corners
            // outside the rounded rectangle become transparent when the layer is composited back.
            canvas.drawPath(clipPath, mShapePaint);
            if (layerID > 0) {
                canvas.restoreToCount(layerID);
            }
            // Restoring to saveCount also pops the layer if the branch above did not.
            canvas.restoreToCount(saveCount);
        }

    }

    /*********************************************************************************************** 圆角图片
     * 结束
     ******************************************************************************************/

    /**
     * 描述：设置圆角大小
     * @param radius
     */
    public void setRadius(float radius) {
        mRadius = radius;
        invalidate();
    }
}
