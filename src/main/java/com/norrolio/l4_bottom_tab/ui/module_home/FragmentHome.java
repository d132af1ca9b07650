/*
 * Builds the home tab: a header bar with the user's avatar, name and score, and a list with
 * banner, function and user rows plus optional live and activity sections. Views are bound in
 * onCreateView. onViewCreated then registers on the Arad event bus, attaches the adapter, asks the
 * presenter for data and fills the header, and onDestroyView undoes these steps. The presenter
 * replies through onDataLoadCompleted, which rebuilds the list. Login and user-refresh events
 * redraw the header half a second after they arrive.
 */
package com.norrolio.l4_bottom_tab.ui.module_home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarFragment;
import com.norrolio.l3_common.model.bean.EventModel;
import com.norrolio.l3_common.util.AppHolder;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.adapter.provider.BannerViewProvider;
import com.norrolio.l4_bottom_tab.adapter.provider.Home_Function;
import com.norrolio.l4_bottom_tab.adapter.provider.Home_FunctionViewProvider;
import com.norrolio.l4_bottom_tab.adapter.provider.Home_Title;
import com.norrolio.l4_bottom_tab.adapter.provider.Home_TitleViewBinder;
import com.norrolio.l4_bottom_tab.adapter.provider.Home_User;
import com.norrolio.l4_bottom_tab.adapter.provider.Home_UserViewBinder;
import com.norrolio.l4_bottom_tab.adapter.provider.LiveLessonHomeViewBinder;
import com.norrolio.l4_bottom_tab.adapter.provider.Message;
import com.norrolio.l4_bottom_tab.adapter.provider.MessageHomeViewBinder;
import com.norrolio.l4_bottom_tab.model.bean.Banner;
import com.norrolio.l4_bottom_tab.model.bean.HomeShowData;
import com.norrolio.l4_bottom_tab.model.bean.LiveLessonCover;
import com.norrolio.l4_bottom_tab.mvp.contract.HomeContract;
import com.norrolio.l4_bottom_tab.mvp.model.HomeModelImpl;
import com.norrolio.l4_bottom_tab.mvp.presenter.HomePresenterImpl;
import com.norrolio.l4_bottom_tab.support.dialog.DailySignDialog;
import com.norrolio.l4_bottom_tab.ui.module2_liveLesson.FutureLiveActivity;
import com.norrolio.l4_bottom_tab.ui.module5_my.info.UserInfoActivity;
import com.norrolio.l4_bottom_tab.ui.module_message.ActiveMessageActivity;
import com.norrolio.l4_bottom_tab.ui.module_message.MessageActivity;
import com.norrolio.l4_bottom_tab.util.AppLoginUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentHome extends ToolBarFragment<HomePresenterImpl, HomeModelImpl> implements HomeContract.View {
	@BindView(R.id.iv_home_bar_user)
	ImageView mIvHomeBarUser;
	@BindView(R.id.tv_home_bar_name)
	TextView mTvHomeBarName;
	@BindView(R.id.tv_home_bar_num)
	TextView mTvHomeBarNum;
	@BindView(R.id.tv_login)
	TextView mTvLogin;
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;

	/**
	 * Set in onCreateView and used in onDestroyView to null the bound view fields.
	 */
	Unbinder unbinder;

	private MultiTypeAdapter mAdapter;
	private Items mItems;
	/**
	 * One Banner object is reused across loads; only its item list is replaced.
	 */
	private Banner mBanner;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mItems = new Items();
		// The adapter and list are created in onCreate, so they outlive a destroyed view and are
		// attached again in onViewCreated.
		mAdapter = new MultiTypeAdapter(mItems);

		mBanner = new Banner();
		mAdapter.register(Banner.class, new BannerViewProvider());
		mAdapter.register(Home_Function.class, new Home_FunctionViewProvider());
		mAdapter.register(Home_User.class, new Home_UserViewBinder());
		mAdapter.register(Home_Title.class, new Home_TitleViewBinder());
		mAdapter.register(LiveLessonCover.class, new LiveLessonHomeViewBinder());
		mAdapter.register(Message.class, new MessageHomeViewBinder());
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_home, container, false);
		unbinder = ButterKnife.bind(this, root);

		return root;
	}

	private BroadcastReceiver mLoginReceiver;

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Registered here and unregistered in onDestroyView, so onLogin and onUserRefresh are
		// delivered only between those two calls.
		Arad.bus.register(this);

		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.setAdapter(mAdapter);

		mPresenter.getHomeData();

		showUserInfo();

		// This receiver does nothing; it is unregistered with the view.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mLoginReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
			}
		}, new IntentFilter("main.login"));
	}

	private void showUserInfo() {
		// The avatar is cropped to a circle, and a failed load shows the head_portrait drawable.
		Glide.with(this)
				.load(AppHolder.getInstance().user.getIcon())
				.apply(RequestOptions.circleCropTransform()
						.error(R.drawable.head_portrait))
				.into(mIvHomeBarUser);

		if (AppLoginUtil.isLogin()) {
			mTvHomeBarName.setVisibility(View.VISIBLE);
			mTvHomeBarNum.setVisibility(View.VISIBLE);
			mTvLogin.setVisibility(View.GONE);

			mTvHomeBarName.setText(AppHolder.getInstance().user.getName());
			// Appending "" turns the int score into a String, so setText treats it as text and not
			// as a resource id.
			mTvHomeBarNum.setText(AppHolder.getInstance().user.getScore() + "");
			// The dialog opens on each call while getIsSign() is 1, including calls made by the
			// login and refresh events.
			if (AppHolder.getInstance().user.getIsSign() == 1) {
				DailySignDialog.newInstance().show(getChildFragmentManager(), "sign");
			}
		} else {
			mTvHomeBarName.setVisibility(View.GONE);
			mTvHomeBarNum.setVisibility(View.GONE);
			mTvLogin.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean setupToolBarRightButton1(View button) {
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Messages open only when AppLoginUtil.needLogin returns true.
				if (AppLoginUtil.needLogin(getActivity())) {
					startActivity(MessageActivity.class);
				}
			}
		});

		return true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Must come before unbind nulls the views, because the event handlers use mIvHomeBarUser.
		Arad.bus.unregister(this);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mLoginReceiver);
		unbinder.unbind();
	}


	@Override
	public void onDataLoadCompleted(HomeShowData homeData) {
		mItems.clear();
		// The banner, function and user rows come first on every load. Each later section, a title
		// and its rows, appears only when its list is non-null. Example: two forthcoming items and
		// a null activity list give six rows: banner, function, user, a title and the two items.
		mBanner.setItemList(homeData.getBanners());
		mItems.add(mBanner);
		mItems.add(new Home_Function());
		mItems.add(new Home_User());


		if (homeData.getForthcomingPlayIndex() != null) {
			mItems.add(new Home_Title("即将开播", new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					startActivity(FutureLiveActivity.class);
				}
			}));

			// Entries must be of a class registered in onCreate, or the adapter cannot bind them.
			mItems.addAll(homeData.getForthcomingPlayIndex());
		}


		if (homeData.getActivityListIndex() != null) {
			mItems.add(new Home_Title("活动公告", new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					startActivity(ActiveMessageActivity.class);
				}
			}));

			mItems.addAll(homeData.getActivityListIndex());
		}

		mAdapter.notifyDataSetChanged();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLogin(EventModel.LoginEvent event) {
		// posting to the view runs showUserInfo on the main thread 500 ms later, not during event
		// delivery.
		mIvHomeBarUser.postDelayed(new Runnable() {
			@Override
			public void run() {
				showUserInfo();
			}
		}, 500);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUserRefresh(EventModel.RefreshUser event) {
		mIvHomeBarUser.postDelayed(new Runnable() {
			@Override
			public void run() {
				showUserInfo();
			}
		}, 500);
	}

	@OnClick(R.id.rl_user_info)
	public void onViewClicked() {
		// The user info screen opens only when needLogin returns true.
		if (AppLoginUtil.needLogin(getActivity())) {
			startActivity(UserInfoActivity.class);
		}
	}


}
