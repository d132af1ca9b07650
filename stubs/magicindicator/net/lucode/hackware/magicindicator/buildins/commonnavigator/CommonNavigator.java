/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no package registry
 * serves. Written from the calls this app makes (LiveAppointmentActivity, the subject fragments,
 * PopupSelectView).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling strip of titles with an indicator behind the selected one. Titles and
 * indicator come from the adapter when the navigator is attached to a MagicIndicator, so the
 * adapter is set before MagicIndicator.setNavigator.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private final HorizontalScrollView mScrollView;
    /**
     * Holds the indicator (first, behind) and the title container, and gives both the same
     * coordinates.
     */
    private final FrameLayout mStrip;
    private final LinearLayout mTitleContainer;
    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;
    private int mSelected;

    public CommonNavigator(Context context) {
        super(context);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStrip = new FrameLayout(context);
        mScrollView.addView(mStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mStrip.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Space before the first title.
     */
    public void setLeftPadding(int padding) {
        mTitleContainer.setPadding(padding, mTitleContainer.getPaddingTop(),
                mTitleContainer.getPaddingRight(), mTitleContainer.getPaddingBottom());
    }

    /**
     * Space after the last title.
     */
    public void setRightPadding(int padding) {
        mTitleContainer.setPadding(mTitleContainer.getPaddingLeft(), mTitleContainer.getPaddingTop(),
                padding, mTitleContainer.getPaddingBottom());
    }

    /**
     * The row holding the title views, one per page in page order.
     */
    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    /**
     * Builds the titles and the indicator from the adapter.
     */
    @Override
    public void onAttachToMagicIndicator() {
        mTitleContainer.removeAllViews();
        if (mIndicator != null) {
            mStrip.removeView((View) mIndicator);
            mIndicator = null;
        }
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View title = (View) mAdapter.getTitleView(getContext(), i);
            mTitleContainer.addView(title, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator != null) {
            mStrip.addView((View) mIndicator, 0,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(mSelected);
    }

    /**
     * Nothing to release; the titles stay until the next attach.
     */
    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the indicator hears scrolling here; the real navigator also updates the titles'
        // enter and leave states during a scroll.
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * Marks the page's title selected and the others not, and scrolls the title to the middle.
     */
    @Override
    public void onPageSelected(int position) {
        mSelected = position;
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected();
            } else {
                title.onDeselected();
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        if (position >= 0 && position < mTitleContainer.getChildCount()) {
            View title = mTitleContainer.getChildAt(position);
            int titleCenter = mTitleContainer.getLeft() + (title.getLeft() + title.getRight()) / 2;
            mScrollView.smoothScrollTo(titleCenter - mScrollView.getWidth() / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    /**
     * After the titles are laid out, tells the indicator where their texts are.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mIndicator == null) {
            return;
        }
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            bounds.add(textBounds(mTitleContainer.getChildAt(i)));
        }
        mIndicator.setTitleBounds(bounds);
    }

    /**
     * The title's text area in strip coordinates: for a TextView the centred text itself,
     * otherwise the view inside its padding.
     */
    private Rect textBounds(View title) {
        int left = mTitleContainer.getLeft() + title.getLeft() + title.getPaddingLeft();
        int right = mTitleContainer.getLeft() + title.getRight() - title.getPaddingRight();
        int top = mTitleContainer.getTop() + title.getTop() + title.getPaddingTop();
        int bottom = mTitleContainer.getTop() + title.getBottom() - title.getPaddingBottom();
        Layout layout = title instanceof TextView ? ((TextView) title).getLayout() : null;
        if (layout == null) {
            return new Rect(left, top, right, bottom);
        }
        float textWidth = 0;
        for (int line = 0; line < layout.getLineCount(); line++) {
            textWidth = Math.max(textWidth, layout.getLineWidth(line));
        }
        int centerX = (left + right) / 2;
        int centerY = (top + bottom) / 2;
        int halfWidth = (int) Math.ceil(textWidth / 2);
        int halfHeight = layout.getHeight() / 2;
        return new Rect(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
    }
}
