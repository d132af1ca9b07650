package com.norrolio.arad.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.norrolio.arad.R;

/**
 * The toolbar (layout_toolbar) and content-state views (layout_state, arad_content) under one root
 * view; each of them may be missing, and then what concerns it does nothing.
 */
final class ScreenViews {

    final Toolbar toolbar;
    final TextView title;
    final View leftButton;
    final View rightButton1;
    final View rightButton2;

    private final View mContent;
    private final View mLoading;
    private final View mEmpty;
    private final View mError;

    /**
     * The views are looked up once here, so views added to root later are not seen.
     */
    ScreenViews(View root) {
        toolbar = root.findViewById(R.id.toolbar);
        // The toolbar's children are searched only inside the toolbar, so the same ids elsewhere
        // under root do not match.
        title = toolbar == null ? null : toolbar.findViewById(R.id.toolbar_title);
        leftButton = toolbar == null ? null : toolbar.findViewById(R.id.toolbar_left_button);
        rightButton1 = toolbar == null ? null : toolbar.findViewById(R.id.toolbar_right_button1);
        rightButton2 = toolbar == null ? null : toolbar.findViewById(R.id.toolbar_right_button2);

        mContent = root.findViewById(R.id.arad_content);
        mLoading = root.findViewById(R.id.arad_loading);
        mEmpty = root.findViewById(R.id.arad_empty);
        mError = root.findViewById(R.id.arad_error);
    }

    /**
     * The toolbar hooks of a screen (ToolBarActivity, ToolBarFragment).
     */
    interface Hooks {
        String setupToolBarTitle();

        boolean setupToolBarLeftButton(View button);

        boolean setupToolBarRightButton1(View button);

        boolean setupToolBarRightButton2(View button);
    }

    /**
     * Fills the toolbar, if there is one, through the screen's hooks.
     */
    void setupToolbar(Hooks hooks) {
        if (toolbar == null) {
            return;
        }
        // The hooks run in order: title, left, right1, right2. A button hook runs only if that
        // button exists.
        setTitle(hooks.setupToolBarTitle());
        if (leftButton != null) {
            showButton(leftButton, hooks.setupToolBarLeftButton(leftButton));
        }
        if (rightButton1 != null) {
            showButton(rightButton1, hooks.setupToolBarRightButton1(rightButton1));
        }
        if (rightButton2 != null) {
            showButton(rightButton2, hooks.setupToolBarRightButton2(rightButton2));
        }
    }

    /**
     * Shows the title unless it is null.
     */
    private void setTitle(String text) {
        if (title != null && text != null) {
            title.setText(text);
        }
    }

    /**
     * A button is shown when its hook returned true; otherwise it keeps the layout's visibility
     * (gone).
     */
    private static void showButton(View button, boolean shown) {
        // false never hides a button. It leaves the layout's visibility as it is.
        if (shown) {
            button.setVisibility(View.VISIBLE);
        }
    }

    void setOnRetryListener(View.OnClickListener listener) {
        if (mError != null) {
            mError.setOnClickListener(listener);
        }
    }

    /**
     * Loading hides the content.
     */
    void loading() {
        show(false, mLoading);
    }

    /**
     * The content is shown and every state view is hidden.
     */
    void complete() {
        show(true, null);
    }

    /**
     * The content stays visible (so it can still be pulled to refresh) under the empty text.
     */
    void empty() {
        show(true, mEmpty);
    }

    /**
     * Error hides the content, so only the error view shows.
     */
    void error() {
        show(false, mError);
    }

    /**
     * state null hides all three state views. For example, empty() shows the content and mEmpty
     * and hides mLoading and mError.
     */
    private void show(boolean content, View state) {
        if (mContent != null) {
            mContent.setVisibility(content ? View.VISIBLE : View.GONE);
        }
        for (View view : new View[]{mLoading, mEmpty, mError}) {
            if (view != null) {
                view.setVisibility(view == state ? View.VISIBLE : View.GONE);
            }
        }
    }
}
