/*
 * Lists one type of message, paged, for one tab of the message centre. The type comes from the
 * arguments. provideParams passes it to loadData, which sends it with the page number and page
 * size, and provideAdapter uses it to choose the row binder. After each load, loadDataComplete
 * copies the presenter's full list into the rows and ends the refresh.
 */
package com.norrolio.l4_bottom_tab.ui.module_message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrolio.arad.http.IPageModel;
import com.norrolio.arad.http.RxHelper;
import com.norrolio.l2_recycleview.simplest.SimplestListFragment;
import com.norrolio.l3_common.model.api.API;
import com.norrolio.l3_common.util.Constants;
import com.norrolio.l4_bottom_tab.adapter.provider.MessageCourseViewBinder;
import com.norrolio.l4_bottom_tab.adapter.provider.MessageSystemViewBinder;
import com.norrolio.l4_bottom_tab.model.ApiService;
import com.norrolio.l4_bottom_tab.model.bean.SystemMessage;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * One tab of the message centre: the messages of one type, paged.
 */
public class MessageListFragment extends SimplestListFragment<SystemMessage> {

    /**
     * Message type of system messages in messageListPage; 2 = course messages.
     */
    private static final int TYPE_SYSTEM = 1;

    /**
     * The adapter's backing list. It mirrors the presenter's accumulated list after each load.
     */
    private final Items mItems = new Items();

    /**
     * The type is stored as an int under "type". MessageActivity passes 1 or 2.
     */
    public static MessageListFragment newInstance(int type) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the content loading state once the base class has set up its view.
        contentLoading();
    }

    @Override
    protected ArrayMap<String, Object> provideParams() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The int is autoboxed to an Integer, which is why loadData can cast it back.
        params.put("type", getArguments().getInt("type"));
        return params;
    }

    /**
     * System messages open their web page, course messages the live classroom.
     */
    @Override
    protected RecyclerView.Adapter<?> provideAdapter() {
        MultiTypeAdapter adapter = new MultiTypeAdapter(mItems);
        // Any type other than TYPE_SYSTEM, for example 2, gets the course binder.
        if (getArguments().getInt("type") == TYPE_SYSTEM) {
            adapter.register(SystemMessage.class, new MessageSystemViewBinder());
        } else {
            adapter.register(SystemMessage.class, new MessageCourseViewBinder());
        }
        return adapter;
    }

    @Override
    public Observable<? extends IPageModel<SystemMessage>> loadData(Map<String, Object> params, int page) {
        // The cast matches the Integer stored by provideParams. The page size is always
        // Constants.PAGE_SIZE.
        return API.getInstance(ApiService.class).systemMessageList((Integer) params.get("type"), page, Constants.PAGE_SIZE)
                .compose(RxHelper.handleResult());
    }

    @Override
    public void loadDataComplete(List<SystemMessage> list) {
        mItems.clear();
        // Copies the presenter's full list, not only the page just loaded. After a second page of
        // 20, the list holds 40 rows.
        mItems.addAll(mPresenter.getList());
        getAdapter().notifyDataSetChanged();
        // Ends the pull-to-refresh indicator after every load, the first included.
        getRefreshLayout().refreshComplete();
    }
}
