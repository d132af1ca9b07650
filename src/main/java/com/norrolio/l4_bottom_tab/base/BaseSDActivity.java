/*
 * Makes every screen built on it set a dark status-bar font through ImmersionBar each time the
 * activity starts, after the toolbar activity's own onStart.
 */
package com.norrolio.l4_bottom_tab.base;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.statusbar.ImmersionBar;

public abstract class BaseSDActivity<T extends BasePresenter, E extends BaseModel> extends ToolBarActivity<T, E> {
    @Override
    protected void onStart() {
        super.onStart();
        ImmersionBar.with(this)
                .statusBarDarkFont(true) //设置状态栏数字字体颜色为黑色
                .init();
    }
}
