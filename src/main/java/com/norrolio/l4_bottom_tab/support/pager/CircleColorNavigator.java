/*
 * A custom View that draws page dots for MagicIndicator. setCircleCount sets how many dots there
 * are, onMeasure sizes the row to fit them, onDraw paints each one, and onPageSelected moves the
 * highlight. Scroll offsets are ignored, so the orange dot jumps from page to page instead of
 * sliding.
 */
package com.norrolio.l4_bottom_tab.support.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.norrolio.arad.utils.SizeUtils;
import com.norrolio.l4_bottom_tab.R;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * Page dots for a MagicIndicator: one small circle per page in a row, the current page's orange.
 */
public class CircleColorNavigator extends View implements IPagerNavigator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A 3dp radius gives a 6dp dot.
     */
    private final int mRadius = SizeUtils.dp2px(3);
    private final int mSpacing = SizeUtils.dp2px(8);
    private final int mNormalColor;
    private final int mSelectedColor;
    private int mCircleCount;
    private int mSelected;

    public CircleColorNavigator(Context context) {
        super(context);
        mNormalColor = ContextCompat.getColor(context, R.color.base_line);
        mSelectedColor = ContextCompat.getColor(context, R.color.orange);
    }

    public void setCircleCount(int count) {
        mCircleCount = count;
        // A new layout is needed because the width depends on the count; invalidate redraws the
        // dots.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is every diameter plus one gap between each pair of neighbours: 4 dots give
        // 4*6 + 3*8 = 48dp. The max(0, …) keeps 0 dots at width 0 rather than −8dp.
        int width = mCircleCount * 2 * mRadius + Math.max(0, mCircleCount - 1) * mSpacing;
        // resolveSize lets the parent's exact or at-most limits override the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(2 * mRadius, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mCircleCount; i++) {
            mPaint.setColor(i == mSelected ? mSelectedColor : mNormalColor);
            // Dot i is centred one radius in, plus i steps of diameter and gap: dot 2 sits at 3 +
            // 2*14 = 31dp, halfway down.
            canvas.drawCircle(mRadius + i * (2 * mRadius + mSpacing), getHeight() / 2f, mRadius, mPaint);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Any position is stored; one outside 0 to count−1 leaves no dot orange.
        mSelected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
