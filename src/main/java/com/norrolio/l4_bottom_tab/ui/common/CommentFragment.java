/*
 * Shows a scrolling list of comments under a summary row that holds the comment count and rate,
 * and fetches more rows through the presenter as the user scrolls. onCreate reads the arguments
 * that newInstance stored, builds the item list with the header at index 0, and registers a view
 * binder for each item type. onViewCreated subscribes to the event bus and sets up the
 * RecyclerView and its endless-scroll listener. When the presenter's list is still empty, it
 * builds request params from mType and starts the first load. Each loadDataComplete replaces
 * everything after the header with the presenter's list.
 */
package com.norrolio.l4_bottom_tab.ui.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarFragment;
import com.norrolio.arad.support.recyclerview.adapter.EndlessRecyclerOnScrollListener;
import com.norrolio.arad.support.recyclerview.divider.HorizontalDividerItemDecoration;
import com.norrolio.l3_common.model.bean.EventModel;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.adapter.provider.CommentHeaderViewBinder;
import com.norrolio.l4_bottom_tab.adapter.provider.CommentViewBinder;
import com.norrolio.l4_bottom_tab.model.bean.Comment;
import com.norrolio.l4_bottom_tab.model.bean.CommentHeader;
import com.norrolio.l4_bottom_tab.mvp.contract.CommentContract;
import com.norrolio.l4_bottom_tab.mvp.model.CommentModelImpl;
import com.norrolio.l4_bottom_tab.mvp.presenter.CommentPresenterImpl;

import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged list of comments with a summary header.
 */
public class CommentFragment extends ToolBarFragment<CommentPresenterImpl, CommentModelImpl> implements CommentContract.View {

    /**
     * Bundle keys that newInstance writes and onCreate reads, one key for each constructor
     * argument.
     */
    private static final String ARG_PARAM1 = "id";
    private static final String ARG_PARAM2 = "type";
    private static final String ARG_PARAM3 = "comment_count";
    private static final String ARG_PARAM4 = "comment_rate";

    /**
     * mType picks which request key carries mId in onViewCreated: 0 and 1 send lessonId, 3 sends
     * id, and 2 sends neither.
     */
    private String mId;
    private int mType, commentCount;
    /**
     * commentCount and commentRate only feed the header row built in onCreate.
     */
    private double commentRate;

    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    Unbinder unbinder;

    /**
     * mItems is the list the adapter renders, so any change to it must be followed by a notify
     * call on mAdapter.
     */
    MultiTypeAdapter mAdapter;
    Items mItems;

    public CommentFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param id Parameter 1.
     * @param type Parameter 2.
     * @param commentCount Parameter 3.
     * @param commentRate  Parameter 4
     * @return A new instance of fragment CommentFragment.
     */
    public static CommentFragment newInstance(String id, int type, int commentCount, double commentRate) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, id);
        args.putInt(ARG_PARAM2, type);
        args.putInt(ARG_PARAM3, commentCount);
        args.putDouble(ARG_PARAM4, commentRate);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: mId null, mType 0, count 0 and rate
        // 0.0. The header then shows zeros, and the type-0 branch sends a null lessonId.
        if (getArguments() != null) {
            mId = getArguments().getString(ARG_PARAM1);
            mType = getArguments().getInt(ARG_PARAM2);
            commentCount = getArguments().getInt(ARG_PARAM3);
            commentRate = getArguments().getDouble(ARG_PARAM4);
        }

        // Built in onCreate rather than onCreateView, so the items and adapter outlive a view that
        // is destroyed and recreated.
        mItems = new Items();

        CommentHeader header = new CommentHeader();
        header.setCommentCount(commentCount);
        header.setCommentRate(commentRate);
        // The header must stay at index 0, because loadDataComplete clears from index 1 onward.
        mItems.add(header);

        mAdapter = new MultiTypeAdapter(mItems);

        // Every class placed in mItems needs a registered binder, or the adapter cannot render
        // that item.
        mAdapter.register(CommentHeader.class, new CommentHeaderViewBinder(
        ));

        mAdapter.register(Comment.class, new CommentViewBinder(
        ));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_commen, container, false);
        // The returned Unbinder is kept so onDestroyView can release mRecycleView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered with each view and unregistered in onDestroyView, so a view recreated from
        // the back stack gets new-comment events again.
        Arad.bus.register(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(mAdapter);
        // Draws a 1-unit divider in color_line between rows.
        mRecycleView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.color_line).size(1).build());

        // When scrolling nears the end, onLoadMore asks the presenter for the next batch.
        mRecycleView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager, mPresenter) {
            @Override
            public void onLoadMore() {
                mPresenter.loadDataNext();
            }
        });

        // A non-empty presenter list means data is already loaded, for example when the view is
        // rebuilt from the back stack. The adapter already holds those items, so no new request is
        // made.
        if (mPresenter.getList().size() == 0) {
            //数据加载


            Map<String, Object> params = new ArrayMap<String, Object>();
            params.put("type", mType);

            // For example, type 3 with id "42" sends {type=3, id=42}, and type 1 sends {type=1,
            // lessonId=42}. Any mType outside 0 to 3 sends only type.
            switch (mType) {
                case 0:
                case 1:
                    params.put("lessonId", mId);
                    break;
                case 2:
                    break;
                case 3:
                    params.put("id", mId);
                    break;
            }

            // The params must be set before loadDataFirst, which uses them for the request.
            mPresenter.initLoadDataParams(params);

            mPresenter.loadDataFirst();


        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the register in onViewCreated, so events only arrive while the view exists.
        Arad.bus.unregister(this);
        // This clears mRecycleView. A second unbind on the same Unbinder throws.
        unbinder.unbind();
    }

    @Override
    public void loadDataComplete(List<Comment> list) {

        // The list after the header (item 0, added in onCreate) is rebuilt from the presenter's
        // list rather than from the page passed in.
        mItems.subList(1, mItems.size()).clear();
        // After this, mItems holds 1 plus the size of the presenter's list; for example, 20
        // comments give 21 items.
        mItems.addAll(mPresenter.getList());
        // A full refresh is used because the whole tail after the header was replaced.
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 新评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newEvaluationPush(EventModel.OnlineLessonNewEvaluation event){
        // Delivered on the main thread, and only between onViewCreated and onDestroyView while the
        // fragment is registered.
        mPresenter.loadDataFirst();
    }
}
