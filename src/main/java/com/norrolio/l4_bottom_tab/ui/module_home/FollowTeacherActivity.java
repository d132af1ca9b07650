/*
 * Lists the teachers the user follows, then a heading and the recommended teachers, with
 * pull-to-refresh. autoRefresh at the end of onCreate starts the first load through the refresh
 * handler, and the presenter replies through onLoadCompleted. Row actions come back through the
 * follow and detail callbacks.
 */
package com.norrolio.l4_bottom_tab.ui.module_home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.l2_recycleview.simplest.RecyclerViewPtrHandler;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.adapter.provider.CenterTitle;
import com.norrolio.l4_bottom_tab.adapter.provider.CenterTitleViewBinder;
import com.norrolio.l4_bottom_tab.adapter.provider.TeacherFocusViewBinder;
import com.norrolio.l4_bottom_tab.base.BaseSDActivity;
import com.norrolio.l4_bottom_tab.model.bean.FollowTeacherData;
import com.norrolio.l4_bottom_tab.model.bean.Teacher;
import com.norrolio.l4_bottom_tab.mvp.contract.FollowTeacherContract;
import com.norrolio.l4_bottom_tab.mvp.model.FollowTeacherModelImpl;
import com.norrolio.l4_bottom_tab.mvp.presenter.FollowTeacherPresenterImpl;
import com.norrolio.l4_bottom_tab.ui.common.TeacherDetailActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class FollowTeacherActivity extends BaseSDActivity<FollowTeacherPresenterImpl, FollowTeacherModelImpl>
		implements FollowTeacherContract.View, TeacherFocusViewBinder.OnTeacherFollowClickListener {
	@BindView(R.id.recycle_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.arad_content)
	PtrClassicFrameLayout mRefreshView;

	private MultiTypeAdapter mAdapter;
	private Items mItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_follow_teacher);
		ButterKnife.bind(this);

		mItems = new Items();
		mAdapter = new MultiTypeAdapter(mItems);
		// Teacher rows use a binder that calls back into this activity for follow and detail
		// clicks; CenterTitle is the section heading.
		mAdapter.register(Teacher.class, new TeacherFocusViewBinder(this));
		mAdapter.register(CenterTitle.class, new CenterTitleViewBinder());

		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(mAdapter);

		mRefreshView.setPtrHandler(new RecyclerViewPtrHandler(mRecyclerView) {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				mPresenter.getFollowTeachers();
			}
		});

		// Triggers onRefreshBegin, so the first load takes the same path as a manual pull.
		mRefreshView.autoRefresh();
	}

	@Override
	public boolean setupToolBarLeftButton(View button) {
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		return true;
	}

	@Override
	public void onLoadCompleted(FollowTeacherData data) {
		mItems.clear();

		if (data.getFollowTeacherList() != null) {
			mItems.addAll(data.getFollowTeacherList());
		}

		// The heading is added even when either list is null. Example: 2 followed and 3
		// recommended teachers give 6 rows: two teachers, the heading, then three flagged
		// teachers.
		mItems.add(new CenterTitle("推荐老师"));

		if (data.getRecommendTeacherList() != null) {
			for (Teacher teacher : data.getRecommendTeacherList()) {
				// Marks recommended entries, which share the Teacher class and binder with
				// followed ones, so the two kinds can be told apart.
				teacher.isRecommend = true;
			}

			mItems.addAll(data.getRecommendTeacherList());
		}

		mAdapter.notifyDataSetChanged();
		// Ends the refresh indicator started by autoRefresh or by a pull.
		mRefreshView.refreshComplete();
	}

	@Override
	public void onFollow(Teacher teacher) {
		// Only the teacher's id goes to the presenter; the list is not changed here.
		mPresenter.followOrCancel(teacher.getId());
	}

	@Override
	public void onLoadDetail(String teacherId) {
		Intent intent = new Intent(this, TeacherDetailActivity.class);
		// The teacher id is passed under the key "id".
		intent.putExtra("id", teacherId);
		startActivity(intent);
	}

	@Override
	public String setupToolBarTitle() {
		return "我关注的老师";
	}
}
