package com.norrolio.l4_bottom_tab.ui.module2_liveLesson;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.adapter.LiveLessonFragmentAdapter;
import com.norrolio.l4_bottom_tab.base.BaseSDActivity;
import com.norrolio.l4_bottom_tab.model.bean.LiveLesson;
import com.norrolio.l4_bottom_tab.model.bean.LiveParams;
import com.norrolio.l4_bottom_tab.mvp.contract.LivePlayContract;
import com.norrolio.l4_bottom_tab.mvp.model.LivePlayModelImpl;
import com.norrolio.l4_bottom_tab.mvp.presenter.LivePlayPresenterImpl;

/**
 * The group class: its stream (params.getLiveUrl()), the online count, and once the lesson is
 * loaded the tabs chat, intro and teacher.
 */
public class LiveLessonPlayActivity extends BaseSDActivity<LivePlayPresenterImpl, LivePlayModelImpl> implements LivePlayContract.View {

    private LiveParams mParams;
    private VideoView mVideoView;

    public static void startActivity(Context context, String liveId, LiveParams params) {
        Intent intent = new Intent(context, LiveLessonPlayActivity.class);
        intent.putExtra("liveId", liveId);
        intent.putExtra("params", params);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_lesson_play);
        String liveId = getIntent().getStringExtra("liveId");
        // "params" must be present; it is used at once to set the room and to start the stream.
        mParams = getIntent().getParcelableExtra("params");
        // The timetable puts the class id in roomId, a course message the lesson id; both put the
        // lesson id first, so the chat room is the lesson's and both meet in it.
        mParams.setRoomId(liveId);

        mVideoView = findViewById(R.id.video_view);
        // The stream starts before the lesson details load; the tabs appear only once showLiveInfo
        // runs.
        mVideoView.setVideoURI(Uri.parse(mParams.getLiveUrl()));
        mVideoView.start();
        // The same liveId that became the room id loads the details.
        mPresenter.getLiveDetail(liveId);
    }

    @Override
    public void showLiveInfo(LiveLesson info) {
        ((TextView) findViewById(R.id.toolbar_title)).setText(info.getName());
        ViewPager pager = findViewById(R.id.view_pager);
        // All three pages stay, so the chat keeps its room while another tab shows.
        pager.setOffscreenPageLimit(2);
        // The tabs get mParams with the room id set above, so the chat joins the lesson's room.
        pager.setAdapter(new LiveLessonFragmentAdapter(getSupportFragmentManager(), info, mParams));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(pager);
        // The online count is asked for only after the lesson has loaded.
        mPresenter.checkMemberCount();
    }

    @Override
    public void showMemberCount(int count) {
        ((TextView) findViewById(R.id.tv_member_count)).setText("在线人数：" + count);
    }

    @Override
    public void errorInfo(String msg) {
        ToastUtils.showShort(msg);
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
    protected void onDestroy() {
        // Playback is stopped before the base teardown so the player stops with the screen.
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
