/*
 * Leaves a gap of mSize pixels below each item except the last, and paints it as a rectangle that
 * spans the list's width inside its left and right padding. The Builder starts at 1 pixel and
 * light gray, and build() copies its size and colour into a new decoration.
 */
package com.norrolio.arad.support.recyclerview.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of one colour under every item of a vertical list except the last.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSize;
    private final Paint mPaint = new Paint();

    private HorizontalDividerItemDecoration(Builder builder) {
        mSize = builder.mSize;
        mPaint.setColor(builder.mColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The bottom offset makes the gap, and the last item gets none, so nothing trails the
        // list.
        outRect.set(0, 0, 0, isLast(view, parent, state) ? 0 : mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin and follows its vertical
            // translation, so it moves with animated items; for example, bottom 200, margin 8 and
            // translation 0 with size 1 give a rectangle from 208 to 209.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mSize, mPaint);
        }
    }

    private static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        // Compares the adapter position with the state's item count minus one, so only the list's
        // last item is skipped.
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }

    public static class Builder {

        private final Context mContext;
        private int mSize = 1;
        private int mColor = Color.LTGRAY;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Line height in pixels.
         */
        public Builder size(int size) {
            mSize = size;
            return this;
        }

        /**
         * Line colour (0xAARRGGBB).
         */
        public Builder color(int color) {
            mColor = color;
            return this;
        }

        public Builder colorResId(int colorResId) {
            // Resolves the colour with the builder's context at the time of the call; a later
            // color() or colorResId() call replaces it.
            mColor = ContextCompat.getColor(mContext, colorResId);
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
