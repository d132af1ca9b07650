/*
 * Shows the current user's invited friends as a paged list under a summary header, and lets the
 * user share an invitation link from that header. onCreate binds the views, sets up the list and
 * asks the presenter for the first page. The presenter answers through showTotalInfo and
 * loadDataComplete, and scrolling near the end asks it for the next page. Each load clears the
 * shared Items list and refills it from the presenter's list.
 */
package com.norrolio.l4_bottom_tab.ui.module5_my.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.arad.support.recyclerview.adapter.EndlessRecyclerOnScrollListener;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l3_common.util.AppHolder;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.adapter.provider.ShareUserHeaderViewBinder;
import com.norrolio.l4_bottom_tab.adapter.provider.ShareUserViewBinder;
import com.norrolio.l4_bottom_tab.base.BaseSDActivity;
import com.norrolio.l4_bottom_tab.model.bean.ShareUser;
import com.norrolio.l4_bottom_tab.mvp.contract.ShareListContract;
import com.norrolio.l4_bottom_tab.mvp.model.ShareListModelImpl;
import com.norrolio.l4_bottom_tab.mvp.presenter.ShareListPresenterImpl;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ShareActivity extends BaseSDActivity<ShareListPresenterImpl, ShareListModelImpl>
		implements ShareListContract.View {
	@BindView(R.id.rv_friends)
	RecyclerView mRvFriends;
	@BindView(R.id.ll_toolbar)
	LinearLayout mLlToolbar;

	/**
	 * mItems is the adapter's backing list, and changes to it show only after
	 * notifyDataSetChanged.
	 */
	private MultiTypeAdapter mAdapter;
	private Items mItems;
	/**
	 * Built once by showTotalInfo and kept for the activity's lifetime.
	 */
	private ShareUser.ShareListHeader mShareListHeader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		ButterKnife.bind(this);

		// Alpha 0 makes the toolbar background fully transparent; this must come after
		// ButterKnife.bind, which sets mLlToolbar.
		mLlToolbar.getBackground().setAlpha(0);

		initView();

		// The progress indicator shown here is hidden again in loadDataComplete.
		showProgress();
		mPresenter.loadDataFirst();
	}

	private void initView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		mRvFriends.setLayoutManager(layoutManager);

		mItems = new Items();
		mAdapter = new MultiTypeAdapter(mItems);
		// Every item class placed in mItems needs a binder registered here: ShareUser rows, plus
		// the header, whose click calls share().
		mAdapter.register(ShareUser.class, new ShareUserViewBinder());
		mAdapter.register(ShareUser.ShareListHeader.class, new ShareUserHeaderViewBinder(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				share();
			}
		}));
		// onLoadMore asks the presenter for the next page, and the rows come back through
		// loadDataComplete.
		mRvFriends.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager, mPresenter) {
			@Override
			public void onLoadMore() {
				mPresenter.loadDataNext();
			}
		});
		mRvFriends.setAdapter(mAdapter);
	}

	private void share() {
		// The link and description come from the current user held by AppHolder, so that user must
		// be set before sharing.
		UMWeb web = new UMWeb(AppHolder.getInstance().user.getShareCodeUrl());
		web.setTitle("学无止境");//标题
		web.setThumb(new UMImage(ShareActivity.this, R.mipmap.share_icon));  //缩略图
		web.setDescription(AppHolder.getInstance().user.getName() + "邀请您使用《学无止境》");//描述

		// The panel lists five platforms; only onError reacts, with a short toast, while start,
		// success and cancel do nothing.
		new ShareAction(this)
				.withMedia(web)
				.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.FACEBOOK)
				.setCallback(new UMShareListener() {
					@Override
					public void onStart(SHARE_MEDIA share_media) {

					}

					@Override
					public void onResult(SHARE_MEDIA share_media) {

					}

					@Override
					public void onError(SHARE_MEDIA share_media, Throwable throwable) {
						ToastUtils.showShort("分享失败");
					}

					@Override
					public void onCancel(SHARE_MEDIA share_media) {

					}
				})
				.open();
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
	public void showTotalInfo(int invitePeopleSize, int activePeopleSize) {
		// Only the first call builds the header; later counts are ignored because the field is no
		// longer null.
		if (mShareListHeader == null) {
			mShareListHeader = new ShareUser.ShareListHeader(invitePeopleSize, activePeopleSize);
		}
	}

	@Override
	public void loadDataComplete(List<ShareUser> t) {
		hideProgress();
		mItems.clear();
		// The header goes first once showTotalInfo has run; a failed first page has none yet.
		if (mShareListHeader != null) {
			mItems.add(mShareListHeader);
		}
		// The rows come from mPresenter.getList(), and the parameter t is not read.
		mItems.addAll(mPresenter.getList());

		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes each result on to the share SDK so it sees the results of platform screens that
		// return to this activity.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public String setupToolBarTitle() {
		return "邀请好友";
	}
}
