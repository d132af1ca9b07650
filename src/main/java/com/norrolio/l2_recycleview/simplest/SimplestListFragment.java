/*
 * Builds a list screen entirely in code: a RecyclerView inside a pull-to-refresh layout, with the
 * state layout inflated over it in a FrameLayout. The fragment is both model and view of its
 * LoadMorePresenterImpl, so the presenter's load calls and results go through this one object.
 * onCreate hands the parameter map to the presenter. onCreateView wires the pull gesture to
 * loadDataFirst and scrolling to loadDataNext. onViewCreated sets up retry and starts the first
 * load.
 */
package com.norrolio.l2_recycleview.simplest;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norrolio.arad.R;
import com.norrolio.arad.base.ToolBarFragment;
import com.norrolio.arad.support.recyclerview.adapter.EndlessRecyclerOnScrollListener;
import com.norrolio.arad.support.recyclerview.loadmore.ILoadMoreModel;
import com.norrolio.arad.support.recyclerview.loadmore.ILoadMoreView;
import com.norrolio.arad.support.recyclerview.loadmore.LoadMorePresenterImpl;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A pull-to-refresh, load-more list of B. The fragment is its own model (loadData) and view
 * (loadDataComplete); the presenter is a LoadMorePresenterImpl. Subclasses give the adapter and
 * the load parameters; the first page loads in onViewCreated.
 */
public abstract class SimplestListFragment<B> extends ToolBarFragment<LoadMorePresenterImpl<B, SimplestListFragment<B>, SimplestListFragment<B>>, SimplestListFragment<B>>
        implements ILoadMoreView<B>, ILoadMoreModel<B> {

    /**
     * Set in onCreateView, so it is null before the view exists.
     */
    private PtrClassicFrameLayout mRefreshLayout;
    private RecyclerView.Adapter<?> mAdapter;
    /**
     * Created once in onCreate and returned by getParams.
     */
    private ArrayMap<String, Object> mParams;

    @Override
    protected LoadMorePresenterImpl<B, SimplestListFragment<B>, SimplestListFragment<B>> createPresenter() {
        return new LoadMorePresenterImpl<>();
    }

    /**
     * The fragment's own loadData serves as the model the presenter calls.
     */
    @Override
    protected SimplestListFragment<B> createModel() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParams = provideParams();
        // Runs in onCreate, before onCreateView builds the listeners that start loads.
        mPresenter.initLoadDataParams(mParams);
    }

    /**
     * Content (arad_content: refresh layout holding the list) with the state views over it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        RecyclerView recyclerView = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = provideAdapter();
        recyclerView.setAdapter(mAdapter);
        // The endless-scroll listener also receives the presenter; its onLoadMore asks for the
        // next page.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager, mPresenter) {
            @Override
            public void onLoadMore() {
                mPresenter.loadDataNext();
            }
        });

        // A custom subclass takes the RecyclerView as its content, because this layout is built in
        // code rather than inflated.
        mRefreshLayout = new RefreshLayout(context, recyclerView);
        // The refresh layout carries the arad_content id, as it is the content the state views sit
        // over.
        mRefreshLayout.setId(R.id.arad_content);
        // A pull is allowed only while the list is at its top; starting a refresh reloads the
        // first page.
        mRefreshLayout.setPtrHandler(new RecyclerViewPtrHandler(recyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.loadDataFirst();
            }
        });

        FrameLayout root = new FrameLayout(context);
        root.addView(mRefreshLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflated last into root, so the state views are drawn above the refresh layout.
        inflater.inflate(R.layout.layout_state, root, true);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Retry first shows the loading state, then reloads the first page.
        setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentLoading();
                mPresenter.loadDataFirst();
            }
        });
        // The first page loads as soon as the view exists; a pull to refresh later makes the same
        // call.
        mPresenter.loadDataFirst();
    }

    /**
     * Parameters of every load, asked once in onCreate; getParams() returns this map.
     */
    protected ArrayMap<String, Object> provideParams() {
        // Default: an empty map, so loads carry no extra parameters unless a subclass overrides
        // this.
        return new ArrayMap<>();
    }

    /**
     * Adapter of the list, asked in onCreateView.
     */
    protected abstract RecyclerView.Adapter<?> provideAdapter();

    /**
     * Null until onCreateView has run.
     */
    public RecyclerView.Adapter<?> getAdapter() {
        return mAdapter;
    }

    public PtrClassicFrameLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    /**
     * The load parameters; changes apply to the next load.
     */
    public ArrayMap<String, Object> getParams() {
        return mParams;
    }

    /**
     * A refresh layout built in code, whose content is the given view.
     */
    private static class RefreshLayout extends PtrClassicFrameLayout {

        RefreshLayout(Context context, View content) {
            super(context);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The parent's content field is set directly, because this layout is created in code
            // rather than inflated.
            mContent = content;
        }
    }
}
