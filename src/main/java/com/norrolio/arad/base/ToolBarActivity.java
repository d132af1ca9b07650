package com.norrolio.arad.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base screen: creates its presenter and model from the type arguments (T presenter, E model) and
 * attaches them before the subclass's onCreate body; after setContentView it fills the toolbar
 * (layout_toolbar) through the setupToolBar* hooks and finds the content-state views
 * (layout_state). Screens without these views get no-ops.
 */
public class ToolBarActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity implements BaseView, ScreenViews.Hooks {

    protected T mPresenter;
    /**
     * Subscriptions of this screen, disposed in onDestroy.
     */
    protected CompositeDisposable mRxManage = new CompositeDisposable();

    private ScreenViews mViews;
    private ProgressDialog mProgressDialog;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass sees mPresenter only after its call to super.onCreate(). It is null when no
        // type argument is a concrete BasePresenter.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // This activity is both the context and the view.
            mPresenter.attach(this, this, createModel());
        }
    }

    /**
     * The presenter: by default a new instance of the first type argument that is a
     * BasePresenter, or null.
     */
    @SuppressWarnings("unchecked")
    protected T createPresenter() {
        return (T) TypeArguments.newInstance(getClass(), BasePresenter.class);
    }

    /**
     * The model handed to the presenter: by default a new instance of the first type argument
     * that is a BaseModel, or null.
     */
    @SuppressWarnings("unchecked")
    protected E createModel() {
        return (E) TypeArguments.newInstance(getClass(), BaseModel.class);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The decor view is used so the views are found anywhere in the window. Each call rebuilds
        // mViews.
        mViews = new ScreenViews(getWindow().getDecorView());
        // The hooks run inside setContentView, so they cannot use fields that onCreate sets after
        // this call.
        mViews.setupToolbar(this);
    }

    /**
     * Toolbar title; null leaves it as it is.
     */
    public String setupToolBarTitle() {
        // Null leaves the layout's title unchanged.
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
     * The toolbar's second right button (a TextView), or null without a toolbar.
     */
    public View getToolBarRightButton2() {
        // Also null before setContentView.
        return mViews == null ? null : mViews.rightButton2;
    }

    /**
     * The toolbar of the content, or null.
     */
    public Toolbar getToolbar() {
        return mViews == null ? null : mViews.toolbar;
    }

    public void startActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    /**
     * Shows a progress dialog the user cannot cancel, until hideProgress().
     */
    @Override
    public void showProgress() {
        // A finishing activity gets no dialog, since its window is going away.
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("加载中...");
            mProgressDialog.setCancelable(false);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        // Does nothing when no dialog was ever shown.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void contentLoading() {
        // Does nothing before setContentView or when the layout has no state views.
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

    @Override
    protected void onDestroy() {
        // Subscriptions are disposed before the presenter's, so no callback reaches this screen
        // after this point.
        mRxManage.dispose();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // Dismissed before super.onDestroy so the dialog does not outlive the activity.
        hideProgress();
        super.onDestroy();
    }
}
