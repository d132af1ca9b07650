package com.norrolio.arad.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Fragment with the BaseView states. In onViewCreated it fills the toolbar through the
 * setupToolBar* hooks and finds the content-state views, but only those inside the fragment's own
 * view (a pager page leaves its activity's toolbar alone).
 */
public class ToolBarFragment<T extends BasePresenter, E extends BaseModel> extends BaseFragment<T, E> implements BaseView, ScreenViews.Hooks {

    private ScreenViews mViews;
    /**
     * Kept so that a listener set before the view exists, or before a new view is created, is
     * applied in onViewCreated.
     */
    private View.OnClickListener mOnRetryListener;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Searches only the fragment's own view.
        mViews = new ScreenViews(view);
        mViews.setOnRetryListener(mOnRetryListener);
        // The hooks run here, after onCreateView and before the code a subclass puts after
        // super.onViewCreated.
        mViews.setupToolbar(this);
    }

    /**
     * Toolbar title; null leaves it as it is.
     */
    public String setupToolBarTitle() {
        return null;
    }

    /**
     * Sets up the back button (an ImageView); return true to show it.
     */
    public boolean setupToolBarLeftButton(View button) {
        return false;
    }

    /**
     * Sets up the first right button (an ImageView); return true to show it.
     */
    public boolean setupToolBarRightButton1(View button) {
        return false;
    }

    /**
     * Sets up the second right button (a TextView); return true to show it.
     */
    public boolean setupToolBarRightButton2(View button) {
        return false;
    }

    /**
     * The second right button of the fragment's own toolbar, or null.
     */
    public View getToolBarRightButton2() {
        // Null until onViewCreated.
        return mViews == null ? null : mViews.rightButton2;
    }

    /**
     * Called when the error state is clicked.
     */
    public void setOnRetryListener(View.OnClickListener listener) {
        // Stored for later views and applied at once if a view exists.
        mOnRetryListener = listener;
        if (mViews != null) {
            mViews.setOnRetryListener(listener);
        }
    }

    public void startActivity(Class<?> activity) {
        startActivity(new Intent(getActivity(), activity));
    }

    @Override
    public void showProgress() {
        // Uses BaseFragment's dialog, which is skipped while the activity is missing or finishing.
        showProgress(true);
    }

    @Override
    public void hideProgress() {
        showProgress(false);
    }

    @Override
    public void contentLoading() {
        // Does nothing before onViewCreated or when the view has no state views.
        if (mViews != null) {
            mViews.loading();
        }
    }

    @Override
    public void contentLoadingComplete() {
        if (mViews != null) {
            mViews.complete();
        }
    }

    @Override
    public void contentLoadingError() {
        if (mViews != null) {
            mViews.error();
        }
    }

    @Override
    public void contentLoadingEmpty() {
        if (mViews != null) {
            mViews.empty();
        }
    }
}
