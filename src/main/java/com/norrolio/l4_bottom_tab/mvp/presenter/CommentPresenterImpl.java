/*
 * Adds nothing to CommentContract.Presenter; all of its behavior is inherited.
 */
package com.norrolio.l4_bottom_tab.mvp.presenter;

import com.norrolio.l4_bottom_tab.mvp.contract.CommentContract;

public class CommentPresenterImpl extends CommentContract.Presenter {

}
