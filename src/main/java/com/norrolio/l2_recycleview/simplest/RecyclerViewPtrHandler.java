package com.norrolio.l2_recycleview.simplest;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull to refresh for a RecyclerView: allowed while the list is scrolled to its top.
 */
public abstract class RecyclerViewPtrHandler implements PtrHandler {

    private final RecyclerView mRecyclerView;

    public RecyclerViewPtrHandler(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // canScrollVertically(-1) is false when nothing is above, so refresh starts only at the
        // top; a list too short to scroll always counts as at the top.
        return !mRecyclerView.canScrollVertically(-1);
    }
}
