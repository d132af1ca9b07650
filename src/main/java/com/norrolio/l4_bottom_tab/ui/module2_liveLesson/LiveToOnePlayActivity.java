/*
 * Runs a one-to-one live lesson screen. onCreate prepares the video view and asks the presenter
 * for the lesson detail, using the live id and the room id from the intent. The presenter reports
 * back through the view callbacks: requestLiveTokenSuccess passes the room token to joinRoom, and
 * showLiveInfo fills in the title and teacher and may enable the courseware button. Tapping that
 * button starts a download, downloadPPTSuccess opens the file, and errorInfo shows any failure as
 * a short toast.
 */
package com.norrolio.l4_bottom_tab.ui.module2_liveLesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jallevo.l3_qnrtc.BaseLive2ViewActivity;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l4_bottom_tab.R;
import com.norrolio.l4_bottom_tab.model.bean.LiveLesson;
import com.norrolio.l4_bottom_tab.model.bean.LiveParams;
import com.norrolio.l4_bottom_tab.mvp.contract.LiveToOnePlayContract;
import com.norrolio.l4_bottom_tab.mvp.model.Live2OnePlayModelImpl;
import com.norrolio.l4_bottom_tab.mvp.presenter.Live2OnePlayPresenterImpl;
import com.norrolio.l4_bottom_tab.util.OpenFilesUtil;

import java.io.File;

/**
 * The one-to-one video class: the class's room token (classDetail) joins the video room, then
 * the lesson shows with its PPT to download.
 */
public class LiveToOnePlayActivity extends BaseLive2ViewActivity<Live2OnePlayPresenterImpl, Live2OnePlayModelImpl>
        implements LiveToOnePlayContract.View {

    private TextView mTvPpt;

    /**
     * Both extras have to be set, because onCreate reads them by these keys. params must be
     * non-null, since its room id is read without a check.
     */
    public static void startActivity(Context context, String liveId, LiveParams params) {
        Intent intent = new Intent(context, LiveToOnePlayActivity.class);
        intent.putExtra("liveId", liveId);
        intent.putExtra("params", params);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_2one_play);
        // Called before the detail request is sent, so the video view is already set up by the
        // time that request leads to joinRoom.
        initLiveVideo();
        mTvPpt = findViewById(R.id.tv_ppt);
        LiveParams params = getIntent().getParcelableExtra("params");
        // The timetable puts (lesson id, class id), a course message (lesson id, lesson id):
        // classDetail takes a class id or a lesson id.
        mPresenter.getLiveDetail(getIntent().getStringExtra("liveId"), params.getRoomId());
    }

    @Override
    public void requestLiveTokenSuccess(String roomToken) {
        joinRoom(roomToken);
    }

    @Override
    public void showLiveInfo(final LiveLesson info) {
        ((TextView) findViewById(R.id.tv_live_title)).setText(info.getName());
        ((TextView) findViewById(R.id.tv_live_teacher)).setText("主讲老师：" + info.getTeaName());
        // Only a non-empty attachment url makes the button visible and wires its click. With no
        // url, the button's visibility and listener are left as they were.
        if (!TextUtils.isEmpty(info.getEnclosure_url())) {
            mTvPpt.setVisibility(View.VISIBLE);
            mTvPpt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // info is final and captured by the listener, so a click downloads the
                    // attachment of the lesson passed to this call.
                    mPresenter.downloadPPT(info.getEnclosure_url());
                }
            });
        }
    }

    @Override
    public void downloadPPTSuccess(File ppt) {
        // Hands the downloaded file's path to an intent built for presentation files, so another
        // app opens it.
        startActivity(OpenFilesUtil.getPPTFileIntent(ppt.getPath()));
    }

    @Override
    public void errorInfo(String msg) {
        ToastUtils.showShort(msg);
    }
}
