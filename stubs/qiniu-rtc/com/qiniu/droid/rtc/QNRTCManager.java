/*
 * Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc), which no package registry serves.
 * Written from the calls this app makes (BaseLive2ViewActivity). There is no video device or
 * server here: joining a room calls back onJoinedRoom, publishing calls back onLocalPublished,
 * and no remote user ever publishes, so no remote video is shown.
 */
package com.qiniu.droid.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * One room connection. Callbacks are posted to the main thread; none arrive after leaveRoom or
 * destroy.
 */
public class QNRTCManager {

    private QNRoomEventListener mListener;
    private boolean mJoined;

    /**
     * @throws IllegalStateException when QNRTCEnv.init has not run yet
     */
    public QNRTCManager() {
        if (!QNRTCEnv.isInitialized()) {
            throw new IllegalStateException("QNRTCEnv.init(Context) must run before new QNRTCManager()");
        }
    }

    public void setRoomEventListener(QNRoomEventListener listener) {
        mListener = listener;
    }

    /**
     * The window a remote stream would be drawn in; no remote stream exists here.
     */
    public void addRemoteWindow(QNRemoteSurfaceView window) {
    }

    /**
     * No camera or microphone is opened here.
     */
    public void initialize(Context context, QNRTCSetting setting, QNLocalSurfaceView localWindow) {
    }

    /**
     * Joins at once; onJoinedRoom follows on the main thread.
     */
    public void joinRoom(String roomToken) {
        mJoined = true;
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onJoinedRoom();
            }
        });
    }

    /**
     * Publishing succeeds when in a room; onLocalPublished follows on the main thread.
     */
    public void publish() {
        if (!mJoined) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                mListener.onLocalPublished();
            }
        });
    }

    /**
     * No remote user publishes here, so the list is always empty.
     */
    public ArrayList<String> getPublishingUserList() {
        return new ArrayList<>();
    }

    /**
     * No remote user exists to subscribe to, so this does nothing.
     */
    public void subscribe(String remoteUserId) {
    }

    /**
     * There is no camera here, so there is nothing to mute.
     */
    public void muteLocalVideo(boolean muted) {
    }

    public void leaveRoom() {
        mJoined = false;
    }

    public void destroy() {
        mJoined = false;
        mListener = null;
    }

    /**
     * Runs the callback on the main thread if the room is still joined and a listener is set.
     */
    private void post(final Runnable callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mJoined && mListener != null) {
                    callback.run();
                }
            }
        });
    }
}
