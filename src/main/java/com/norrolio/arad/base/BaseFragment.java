package com.norrolio.arad.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base fragment: creates its presenter and model from the type arguments (T presenter, E model)
 * and attaches them in onCreate, before the subclass's onCreate body; mRxManage and the presenter
 * are disposed in onDestroy.
 */
public class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {

    protected T mPresenter;
    /**
     * Subscriptions of this fragment, disposed in onDestroy.
     */
    protected CompositeDisposable mRxManage = new CompositeDisposable();

    private ProgressDialog mProgressDialog;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass sees mPresenter only after its call to super.onCreate(). It is null when no
        // type argument is a concrete BasePresenter.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The presenter keeps the activity as its context and this fragment as its view until
            // onDestroy.
            mPresenter.attach(getActivity(), this, createModel());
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

    /**
     * Shows (true) or hides (false) a progress dialog the user cannot cancel.
     */
    public void showProgress(boolean show) {
        if (!show) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            return;
        }
        // A dialog needs a live activity window, so a show request without one is dropped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            // The dialog is created once, on the activity present at the first show, and reused
            // afterwards.
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("加载中...");
            mProgressDialog.setCancelable(false);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Subscriptions are disposed before the presenter's, so no callback reaches this fragment
        // after this point.
        mRxManage.dispose();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // Dismissed here so the dialog does not outlive the fragment.
        showProgress(false);
        super.onDestroy();
    }
}
