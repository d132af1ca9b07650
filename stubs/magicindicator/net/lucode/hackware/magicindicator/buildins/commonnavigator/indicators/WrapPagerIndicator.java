/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no package registry
 * serves. Written from the calls this app makes (the subject fragments, PopupSelectView).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A filled rounded box around the selected title's text, widened by the horizontal padding; it
 * slides between titles as the pager scrolls. Subclasses may draw another shape in the same place
 * by overriding drawIndicator.
 */
public class WrapPagerIndicator extends View implements IPagerIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mVerticalPadding;
    private int mHorizontalPadding;
    private List<Rect> mTitleBounds = new ArrayList<>();
    private int mPosition;
    private float mPositionOffset;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public WrapPagerIndicator(Context context) {
        super(context);
        mVerticalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Space added left and right of the text, in px.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
        invalidate();
    }

    public void setFillColor(int fillColor) {
        mPaint.setColor(fillColor);
        invalidate();
    }

    @Override
    public void setTitleBounds(List<Rect> textBounds) {
        mTitleBounds = textBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    /**
     * Jumps to the page only when the pager is not scrolling; while it scrolls, onPageScrolled
     * moves the box.
     */
    @Override
    public void onPageSelected(int position) {
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mPosition = position;
            mPositionOffset = 0;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPosition < 0 || mPosition >= mTitleBounds.size()) {
            return;
        }
        Rect from = mTitleBounds.get(mPosition);
        Rect to = mPosition + 1 < mTitleBounds.size() ? mTitleBounds.get(mPosition + 1) : from;
        float f = mPositionOffset;
        mRect.set(from.left + (to.left - from.left) * f - mHorizontalPadding,
                from.top + (to.top - from.top) * f - mVerticalPadding,
                from.right + (to.right - from.right) * f + mHorizontalPadding,
                from.bottom + (to.bottom - from.bottom) * f + mVerticalPadding);
        mRect.top = Math.max(mRect.top, 0);
        mRect.bottom = Math.min(mRect.bottom, getHeight());
        drawIndicator(canvas, mRect, mPaint);
    }

    /**
     * Draws the mark for the selected title; rect is its text widened by the paddings, paint has
     * the fill colour.
     */
    protected void drawIndicator(Canvas canvas, RectF rect, Paint paint) {
        // Always half the height, so the box is a pill; the library's indicator uses half the
        // height only until setRoundRadius is called.
        float radius = rect.height() / 2;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
