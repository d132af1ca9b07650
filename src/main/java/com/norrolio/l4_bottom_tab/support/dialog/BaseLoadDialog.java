/*
 * Base for the app's dialog fragments. onCreateView removes the title and then delegates to
 * inflateView. showProgress and hideProgress manage one ProgressDialog, created when first needed,
 * and onDestroy closes it.
 */
package com.norrolio.l4_bottom_tab.support.dialog;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog without a title whose content comes from inflateView, with a progress indicator the
 * user cannot cancel for its requests.
 */
public abstract class BaseLoadDialog extends DialogFragment {

    private ProgressDialog mProgressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is shown embedded instead of as a dialog, so the
        // feature request is skipped then.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return inflateView(inflater, container, savedInstanceState);
    }

    /**
     * The dialog's content.
     */
    protected abstract View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void showProgress() {
        // Does nothing when the fragment is detached or the activity is finishing, because a
        // ProgressDialog needs a live activity window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Created once and reused, so repeated calls show the same indicator instead of stacking
        // new ones.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("加载中...");
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    /**
     * Also works after dismiss(), which callers may call first.
     */
    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Closes the indicator before the fragment goes, so it does not stay on the activity's
        // window after the dialog.
        hideProgress();
        super.onDestroy();
    }
}
