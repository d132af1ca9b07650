/*
 * Shows a bottom-anchored comment input dialog and hands the typed text to a listener. onAttach
 * picks the listener: the parent fragment if it implements OnCommentCommitListener, otherwise the
 * host context; onDetach clears it. onCreateDialog builds the window, registers this object as
 * both text watcher and click listener, and requests the soft keyboard after 300 ms. The commit
 * button is enabled only while the text is non-empty, and a click passes the text to the listener
 * without dismissing the dialog.
 */
package com.norrolio.l4_bottom_tab.support.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norrolio.arad.utils.KeyboardUtils;
import com.norrolio.l4_bottom_tab.R;

public class MessageCommentDialog extends DialogFragment implements TextWatcher, View.OnClickListener {
    private TextView mBtnCommit;
    private EditText mEtContent;

    /**
     * Null when neither the parent fragment nor the context implements the interface, and after
     * onDetach; onClick then does nothing.
     */
    private OnCommentCommitListener mCommitListener;

    public static MessageCommentDialog newInstance() {
        return new MessageCommentDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        // The parent fragment is checked first, so when the dialog is shown from a child fragment
        // manager the comment reaches that fragment, not the activity.
        if (parentFragment != null && parentFragment instanceof OnCommentCommitListener) {
            mCommitListener = (OnCommentCommitListener) parentFragment;
        } else if (context instanceof OnCommentCommitListener) {
            mCommitListener = (OnCommentCommitListener) context;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CommentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_message_comment);
        dialog.setCanceledOnTouchOutside(true);

        // The views are looked up on the dialog after setContentView, since this DialogFragment
        // supplies no separate view.
        mEtContent = dialog.findViewById(R.id.edit_content);
        mBtnCommit = dialog.findViewById(R.id.btn_commit);

        mEtContent.addTextChangedListener(this);
        mBtnCommit.setOnClickListener(this);

        //初始化属性
        Window window = dialog.getWindow();
        // Bottom gravity with full width makes the dialog sit as a bar along the bottom edge.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }

        // 直接显示键盘
        mEtContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs on the UI thread 300 ms after posting, by which time onCreateDialog
                // has returned the dialog.
                KeyboardUtils.showSoftInput(mEtContent);
            }
        }, 300);
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener here keeps the dialog from holding the host after it is detached.
        mCommitListener = null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text, even a single space, enables the button; until the first change the
        // button keeps its state from the layout.
        if (s != null && s.length() > 0) {
            mBtnCommit.setEnabled(true);
        } else {
            mBtnCommit.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        // The text is passed on untrimmed, exactly as typed.
        String content = mEtContent.getText().toString();

        if (mCommitListener != null) {
            mCommitListener.onComment(content);
        }
    }

    /**
     * Implemented by the parent fragment or the host activity to receive the comment text.
     */
    public interface OnCommentCommitListener {
        void onComment(String comment);
    }
}
