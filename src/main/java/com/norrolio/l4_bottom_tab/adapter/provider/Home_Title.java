/*
 * Holds a section heading's text and the listener that runs when its more label is clicked.
 */
package com.norrolio.l4_bottom_tab.adapter.provider;

import android.view.View;

/**
 * Description: 标题栏，用于标记分类标题，附带点击“更多”时的监听。
 */

public class Home_Title {

    public String title;

    public Home_Title(String title, View.OnClickListener onClickListener) {
        this.title = title;
        this.mClickListener = onClickListener;
    }

    public View.OnClickListener mClickListener;
}
