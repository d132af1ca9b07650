/*
 * Pages through the activity notices. PagedListActivity does the paging; this class supplies the
 * row binder, the page source and the title.
 */
package com.norrolio.l4_bottom_tab.ui.module_message;

import com.norrolio.arad.http.IPageModel;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.util.Constants;
import com.norrolio.l4_bottom_tab.adapter.provider.Message;
import com.norrolio.l4_bottom_tab.adapter.provider.MessageActiveViewBinder;
import com.norrolio.l4_bottom_tab.base.PagedListActivity;
import com.norrolio.l4_bottom_tab.model.ApiService;

import io.reactivex.Observable;

import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 活动公告: the activity notices, paged; a notice opens its detail.
 */
public class ActiveMessageActivity extends PagedListActivity<Message> {

    @Override
    protected void registerRows(MultiTypeAdapter adapter) {
        // Every row is a Message, drawn by the notice binder.
        adapter.register(Message.class, new MessageActiveViewBinder());
    }

    @Override
    public Observable<? extends IPageModel<Message>> loadData(Map<String, Object> params, int page) {
        // params is not used. Each request sends only the page number and the fixed
        // Constants.PAGE_SIZE, and handleResult unwraps the response into the page model.
        return API.getInstance(ApiService.class).activityMessageList(page, Constants.PAGE_SIZE)
                .compose(RxHelper.handleResult());
    }

    @Override
    public String setupToolBarTitle() {
        return "活动公告";
    }
}
