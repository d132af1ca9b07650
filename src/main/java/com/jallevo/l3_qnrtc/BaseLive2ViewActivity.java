/*
 * Base activity that joins an RTC room, publishes the local camera and plays one chosen remote
 * user's stream in a fixed view. It also shows top and bottom bars that fade out on a timer, and
 * moves the video container between the toolbar in portrait and a fullscreen content root in
 * landscape. Accelerometer readings can request sensor landscape. A subclass must call
 * initLiveVideo after its layout with these view ids is set, and before joinRoom, because that
 * method creates the manager. After that, the room listener drives publishing, subscribing, the
 * camera prompt and the first display of the bars.
 */
package com.jallevo.l3_qnrtc;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.l3_common.util.Constants;
import com.qiniu.droid.rtc.QNLocalSurfaceView;
import com.qiniu.droid.rtc.QNRTCManager;
import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.QNRemoteSurfaceView;
import com.qiniu.droid.rtc.QNRoomEventListener;
import com.qiniu.droid.rtc.QNRoomState;
import com.qiniu.droid.rtc.QNStatisticsReport;
import com.qiniu.droid.rtc.QNVideoFormat;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;

public abstract class BaseLive2ViewActivity<T extends BasePresenter, E extends BaseModel> extends ToolBarActivity<T, E> implements SensorEventListener {

    private static final String TAG = BaseLive2ViewActivity.class.getSimpleName();
    //播放器相关-----------
    protected QNRoomEventListener mQNRoomEventListener = new QNRoomEventListener() {

        @Override
        public void onJoinedRoom() {
            // Publishes the local stream as soon as the room is joined, then asks about the camera
            // and shows the bars for the default timeout.
            mQNRTCManager.publish();
            showCameraDialog();
            show(sDefaultTimeout);
        }

        @Override
        public void onLocalPublished() {
            // Subscribes to each user already publishing when our own publish completes; a null or
            // empty list subscribes to none. Users who publish later are handled by
            // onRemotePublished.
            ArrayList<String> list = mQNRTCManager.getPublishingUserList();
            if(null != list && !list.isEmpty()) {
                for(String id : list) {
                    mQNRTCManager.subscribe(id);
                }
            }
        }

        @Override
        public void onRemotePublished(String remoteUserId,boolean hasAudio,boolean hasVideo) {
            // Subscribes on every new remote publish, whatever hasAudio and hasVideo say.
            mQNRTCManager.subscribe(remoteUserId);
        }

        @Override
        public void onSubscribed(String remoteUserId) {

        }

        @Override
        public void onRemoteMute(String remoteUserId,boolean audioMuted,boolean videoMuted) {

        }

        @Override
        public void onRemoteUnpublished(String remoteUserId) {

        }

        @Override
        public void onRemoteUserJoined(String remoteUserId) {

        }

        @Override
        public void onRemoteUserLeaved(String remoteUserId) {

        }

        @Override
        public QNRemoteSurfaceView onRemoteStreamAdded(String remoteUserId,boolean audioEnabled, boolean videoEnabled, boolean isTiny,boolean isScreen) {
            Log.e("onRemoteStreamAdded",remoteUserId);
            // Only the stream whose user id equals "user_teacher1" is bound to mVideoView; every
            // other remote user gets null.
            if(TextUtils.equals("user_teacher1",remoteUserId)){
                return mVideoView;
            }
            return null;
        }

        @Override
        public void onRemoteStreamRemoved(String remoteUserId) {

        }

        @Override
        public void onStatisticsUpdated(QNStatisticsReport report) {

        }

        @Override
        public void onUserKickedOut(String userId) {

        }

        @Override
        public void onStateChanged(QNRoomState state) {

        }

        @Override
        public void onError(int code, String msg) {
            // Every error code shows the same short toast; code and msg only reach this method.
            ToastUtils.showShort("播放失败");
        }
    };
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    /**
     * Milliseconds the bars stay visible after show before FADE_OUT hides them.
     */
    private static int sDefaultTimeout = 3000;
    private LinearLayout mLlBottomBar;
    private LinearLayout mLlTopBar;
    private SeekBar mSeekBar;
    private ImageView mIvFullscreen;
    /**
     * True while the bars are visible; show and hide check it, so repeating either call does not
     * set visibility again.
     */
    private boolean mShowing;
    private RelativeLayout mVideoContainer;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FADE_OUT:
                    hide();
                    break;
            }
        }
    };
    private View.OnClickListener mFullscreenListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only requests the opposite orientation; moving the container happens in
            // onConfigurationChanged when the new orientation arrives.
            if (isPortrait()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    };
    private QNLocalSurfaceView mLocalWindow;
    private QNRemoteSurfaceView mVideoView;
    /**
     * Last accelerometer reading per axis, truncated to int and starting at 0, compared with the
     * next reading in onSensorChanged.
     */
    private int mZ;
    private int mY;
    private int mX;
    /**
     * 1 means local video is on; the camera dialog's choice and each tap of the video toggle set
     * it, so a tap always flips the current state.
     */
    private int mVideoState = 1;

    protected void initLiveVideo() {
        // Creates the manager that joinRoom, the room callbacks and onDestroy use, so calling
        // joinRoom before this method throws a NullPointerException.
        mQNRTCManager = new QNRTCManager();
        // The SensorManager obtained here is also used by onResume, onStop and
        // onConfigurationChanged.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mVideoContainer = findViewById(R.id.video_container_view);
        mVideoView = findViewById(R.id.VideoView);
        mLlTopBar = findViewById(R.id.playerTopLayout);
        mLlBottomBar = findViewById(R.id.playerBottomLayout);

        ImageView backPlayList = findViewById(R.id.backPlayList);
        backPlayList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mSeekBar = findViewById(R.id.skbProgress);
        // The seek bar may be absent from the layout; when present, it is disabled so it takes no
        // input.
        if (mSeekBar != null) {
            mSeekBar.setEnabled(false);
        }
        mIvFullscreen = findViewById(R.id.iv_fullscreen);
        mIvFullscreen.setOnClickListener(mFullscreenListener);

        mLocalWindow = findViewById(R.id.local_surface_view);
        QNRTCSetting setting = new QNRTCSetting();
        // The video format takes columns 0 and 1 of row 3 of Constants.DEFAULT_RESOLUTION, plus 20
        // as its third argument.
        setting.setAudioBitrate(100 * 1000)//声音比特率
                .setCameraID(QNRTCSetting.CAMERA_FACING_ID.FRONT)//前置摄像头
                .setVideoEncodeFormat(new QNVideoFormat(Constants.DEFAULT_RESOLUTION[3][0], Constants.DEFAULT_RESOLUTION[3][1], 20));
        // The listener and the remote window are registered before initialize, which receives the
        // local preview surface.
        mQNRTCManager.setRoomEventListener(mQNRoomEventListener);
        mQNRTCManager.addRemoteWindow(mVideoView);
        mQNRTCManager.initialize(Arad.app, setting, mLocalWindow);


        mVideoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the video toggles the bars; showing them again restarts the fade timer.
                if (mShowing) {
                    hide();
                } else {
                    show(sDefaultTimeout);
                }
            }
        });

        findViewById(R.id.iv_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mVideoState==1){
                    mQNRTCManager.muteLocalVideo(true);
                    mVideoState=0;
                }else{
                    mQNRTCManager.muteLocalVideo(false);
                    mVideoState=1;
                }
            }
        });

    }


    protected void joinRoom(String roomName) {
            // Room events then arrive on mQNRoomEventListener, starting with onJoinedRoom.
            mQNRTCManager.joinRoom(roomName);
    }

    private void showCameraDialog() {
        runOnUiThread(new Runnable() {
            @SuppressLint("CheckResult")
            @Override
            public void run() {
                // Asks for camera permission on every room join. When it is granted, a dialog that
                // cannot be cancelled makes the user pick: the negative button mutes local video
                // and sets the state to 0, and the positive button unmutes it and sets 1. When it
                // is denied, local video is muted with no dialog.
                new RxPermissions(BaseLive2ViewActivity.this)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean camera) throws Exception {
                                if (camera) {
                                    new AlertDialog.Builder(BaseLive2ViewActivity.this)
                                            .setCancelable(false)
                                            .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    mQNRTCManager.muteLocalVideo(true);
                                                    mVideoState = 0;
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    mQNRTCManager.muteLocalVideo(false);
                                                    mVideoState = 1;
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setMessage("请根据您的网络状况和个人意愿选择是否允许摄像头。\nTips：重进课堂可再次选择是否允许摄像头")
                                            .create()
                                            .show();

                                } else {
                                    mQNRTCManager.muteLocalVideo(true);
                                    mVideoState = 0;
                                }

                            }
                        });
            }
        });
    }

    private void show(int timeout) {
        if (!mShowing) {
            setVisibility(View.VISIBLE);
            mShowing = true;
        }
        // SHOW_PROGRESS is sent on every call, even when the bars are already visible.
        mHandler.sendEmptyMessage(SHOW_PROGRESS);

        // A timeout of 0 keeps the bars until hide is called. Otherwise the pending FADE_OUT is
        // replaced, not stacked: show at 0 ms and again at 2000 ms hides at 5000 ms.
        if (timeout != 0) {
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(FADE_OUT),
                    timeout);
        }
    }

    private void hide() {
        if (mShowing) {
            try {
                // A pending FADE_OUT is left in the queue. When it fires later, hide sees mShowing
                // false and does nothing.
                mHandler.removeMessages(SHOW_PROGRESS);
                setVisibility(View.GONE);
            } catch (IllegalArgumentException ex) {
                Log.d(TAG, "MediaController already removed");
            }
            // Set even when the visibility change threw, so the next tap calls show.
            mShowing = false;
        }
    }

    private void setVisibility(int visibility) {
        // Only the two bars change; the video container stays visible.
        mLlTopBar.setVisibility(visibility);
        mLlBottomBar.setVisibility(visibility);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finish, so in landscape the first press returns to portrait and a
        // second press closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // The activity closes only in portrait; in landscape it requests portrait and stays open.
        if (isPortrait()) {
            super.finish();
        } else {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait puts the container back in the toolbar. Landscape registers the accelerometer
        // listener and moves the container to fill the content root.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            exitFullScreen();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //强制横竖屏
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
            enterFullScreen();
        }
    }

    private void enterFullScreen() {
        // The container is removed from the toolbar before it is added to the content root,
        // because a view can have only one parent and addView throws otherwise.
        getToolbar().removeView(mVideoContainer);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup view = findViewById(android.R.id.content);
        ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.addView(mVideoContainer, params);
        mIvFullscreen.setImageResource(R.drawable.fullscreen_open);
    }

    private void exitFullScreen() {
        // Reverses enterFullScreen: clears the fullscreen flag and moves the container from the
        // content root back into the toolbar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ViewGroup view = findViewById(android.R.id.content);
        view.removeView(mVideoContainer);

        Toolbar toolbar = getToolbar();
        ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        toolbar.addView(mVideoContainer, params);

        mIvFullscreen.setImageResource(R.drawable.fullscreen_close);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The accelerometer is registered again only when the activity resumes in landscape;
        // onStop unregisters it.
        if (!isPortrait()) {
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // 当Activity被销毁时需要主动释放，或者由服务端踢出当前用户
        if (mQNRTCManager != null) {
            // The room is left before super.onDestroy and the manager is destroyed after it. The
            // null checks cover an activity destroyed before initLiveVideo ran.
            mQNRTCManager.leaveRoom();
        }
        super.onDestroy();
        if (mQNRTCManager != null) {
            mQNRTCManager.destroy();
            mQNRTCManager = null;
        }
        mLocalWindow = null;
        mVideoView = null;
    }

    @Override
    protected void onStop() {
        // Unregisters this listener from every sensor, so no readings arrive while the activity is
        // stopped.
        sensorManager.unregisterListener(this);
        super.onStop();
    }

    private boolean isPortrait() {
        // Any orientation other than landscape, including undefined, counts as portrait here.
        return getApplicationContext().getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Time of the last accepted movement, in whole seconds.
     */
    private long lastTimeStamp = 0;
    private SensorManager sensorManager;
    private Calendar mCalendar;

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings are ignored in portrait, so movement only re-requests landscape while already
        // in landscape.
        if (event.sensor == null || isPortrait()) {
            return;
        }

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            int x = (int) event.values[0];
            int y = (int) event.values[1];
            int z = (int) event.values[2];
            mCalendar = Calendar.getInstance();
            // Whole seconds, so the check below needs a difference of at least 2: with
            // lastTimeStamp 100, a stamp of 101 is skipped and 102 is accepted.
            long stamp = mCalendar.getTimeInMillis() / 1000;
            int px = Math.abs(mX - x);
            int py = Math.abs(mY - y);
            int pz = Math.abs(mZ - z);

            // Largest per-axis change since the previous reading; for example, (0,9,1) followed by
            // (4,6,1) gives 4, 3 and 0, so 4 counts as movement.
            double maxChange = Math.max(Math.max(px, py), pz);

            // 于手机的偏移量大于2时,认为产生了动作
            if (maxChange > 2) {
                //当两次动作间隔大于1秒时，认定为用户的有效动作
                if (stamp - lastTimeStamp > 1) {
                    // Recorded only for accepted movements, so a burst of shakes requests the
                    // orientation at most once per window.
                    lastTimeStamp = stamp;
                    // 切换横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }

            }

            // Updated on every reading, accepted or not, so changes are measured between
            // consecutive readings, not against a fixed baseline.
            mX = x;
            mY = y;
            mZ = z;
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Created in initLiveVideo and set to null in onDestroy after destroy.
     */
    private QNRTCManager mQNRTCManager;//七牛视频播放器

}
