/*
 * Adds nothing to BookListContract.Presenter; all of its behavior is inherited.
 */
package com.norrolio.l4_bottom_tab.mvp.presenter;

import com.norrolio.l4_bottom_tab.mvp.contract.BookListContract;

public class BookListPresenterImpl extends BookListContract.Presenter {

}
