/*
 * Combines a live push stream and a multi-party conference behind one object. Callers first
 * prepare a StreamingProfile, then start streaming, join a conference, or both in either order,
 * and feed YUV frames and PCM audio through inputVideoFrame and inputAudioFrame. While only
 * streaming, frames go straight to the StreamingManager. Once in a conference they go to the
 * ConferenceEngine instead, and when both run, mixing is switched on so the engine's mixed output
 * returns through mixVideoCallback and mixAudioCallback and is pushed into the stream. The flags
 * streamingStarted, conferenceStarted and inputEnabled are shared by all these paths and decide
 * where each frame goes or whether it is dropped.
 */
package com.qiniu.pili.droid.rtcstreaming;

import android.content.Context;
import android.util.Log;

import com.qiniu.pili.droid.rtcstreaming.core.ConferenceEngine;
import com.qiniu.pili.droid.rtcstreaming.core.ConferenceEngine.AudioFrameListener;
import com.qiniu.pili.droid.rtcstreaming.core.ConferenceEngine.MixVideoCallback;
import com.qiniu.pili.droid.rtcstreaming.core.RTCNativeEngine;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.qiniu.pili.droid.streaming.StreamingManager;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.av.common.PLFourCC;

import java.util.HashMap;
import java.util.List;

/**
 * 集成推流和连麦功能的入口类
 */
public final class RTCStreamingManager implements StreamingStateChangedListener {
    private static final String TAG = "RTCStreamingManager";

    private Context appContext;
    private StreamingManager streamingManager;
    private ConferenceEngine conferenceSession;
    private RTCConferenceStateChangedListener conferenceStateListener;
    private StreamingStateChangedListener streamingStateListener;
    private StreamStatusCallback streamStatusCallback;
    private StreamingSessionListener streamingSessionListener;
    private RTCFrameMixedCallback mixedFrameCallback;

    /**
     * Serializes updateMixing only; the state flags are read and written without this lock.
     */
    private final Object lock = new Object();
    /**
     * Set only after startStreaming fully succeeds and cleared by stopStreaming. Together with
     * conferenceStarted it picks the route of each input frame and whether mixing is needed.
     */
    private boolean streamingStarted = false;
    private boolean conferenceStarted = false;
    private boolean debugLoggingEnabled = false;
    private boolean muted = false;
    /**
     * Gate for all input and for pushing mixed output into the stream. It opens when streaming or
     * a conference starts and closes during teardown and after a stream IOERROR or DISCONNECTED.
     */
    private boolean inputEnabled = false;
    /**
     * False for the two audio-only codec types; every inputVideoFrame call is then refused.
     */
    private boolean videoInputSupported = true;
    /**
     * Read by both mix callbacks and only changed when setMixedFrameCallbackEnabled gets a 0
     * result.
     */
    private boolean mixedFrameCallbackEnabled = false;
    /**
     * Last seen input size, kept only to log when the size changes.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;
    private AVCodecType codecType = AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC;

    /**
     * 全局初始化SDK
     */
    public static int init(Context context) {
        return init(context, null);
    }

    /**
     * 全局初始化SDK
     */
    public static int init(Context context, String staticServerAddress) {
        return init(context, staticServerAddress, false);
    }

    /**
     * 全局初始化SDK，已初始化时直接返回 0
     */
    public static int init(Context context, String staticServerAddress, boolean testMode) {
        Log.i(TAG, "init");
        // Returns 0 without work once the native engine is initialized. Otherwise StreamingEnv is
        // set up first with the application context, and the native engine's init result is
        // returned.
        if (!RTCNativeEngine.getInstance().isInitialized()) {
            StreamingEnv.init(context.getApplicationContext());
            return RTCNativeEngine.getInstance().init(context.getApplicationContext(), staticServerAddress, testMode);
        }
        return 0;
    }

    /**
     * 全局反初始化SDK
     */
    public static void deinit() {
        Log.d(TAG, "deinit");
        RTCNativeEngine.getInstance().deinit();
    }

    public static void renameSharedLibrary(String sourceName, String newName) {
        RTCNativeEngine.getInstance().renameSharedLibrary(sourceName, newName);
    }

    /**
     * 创建 RTCStreamingManager
     */
    public RTCStreamingManager(Context context) {
        this(context, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
    }

    /**
     * 创建 RTCStreamingManager, 同时指定编码类型
     */
    public RTCStreamingManager(Context context, AVCodecType avCodecType) {
        appContext = context.getApplicationContext();

        // Audio-only codec types turn off video input here and in the ConferenceEngine built
        // below.
        if (avCodecType == AVCodecType.HW_AUDIO_CODEC || avCodecType == AVCodecType.SW_AUDIO_CODEC) {
            videoInputSupported = false;
        }

        if (avCodecType == AVCodecType.HW_VIDEO_WITH_HW_AUDIO_CODEC
                || avCodecType == AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC) {
            //  硬编视频改为 YUV 输入模式
            avCodecType = AVCodecType.HW_VIDEO_YUV_AS_INPUT_WITH_HW_AUDIO_CODEC;
        }
        // Stored for prepare, which hands it to each new StreamingManager.
        codecType = avCodecType;
        conferenceSession = new ConferenceEngine(videoInputSupported);
        Log.d(TAG, "create RTCStreamingManager " + avCodecType);
    }

    /**
     * 添加远端视频目标窗口
     */
    public void addRemoteWindow(RTCVideoWindow videoWindow) {
        Log.d(TAG, "addRemoteWindow");
        conferenceSession.addRemoteWindow(videoWindow);
    }

    /**
     * 准备推流配置
     */
    public boolean prepare(StreamingProfile profile) {
        Log.d(TAG, "prepare");
        // Each call destroys any previous StreamingManager and builds a fresh one, so settings
        // made earlier only live in this class's fields.
        if (streamingManager != null) {
            streamingManager.destroy();
        }
        streamingManager = new StreamingManager(appContext, codecType);
        streamingManager.setStreamingStateListener(this);

        // Replays the settings kept in fields onto the new manager. The setters only forward to a
        // manager that already exists, so without this they would be lost.
        setDebugLoggingEnabled(debugLoggingEnabled);
        setStreamStatusCallback(streamStatusCallback);
        setStreamingSessionListener(streamingSessionListener);

        return streamingManager.prepare(profile);
    }

    /**
     * 恢复推流管理器
     */
    public boolean resume() {
        Log.d(TAG, "resume");
        // Before prepare there is no manager to resume, so this reports success.
        return streamingManager == null || streamingManager.resume();
    }

    /**
     * 暂停推流管理器
     */
    public void pause() {
        Log.d(TAG, "pause");
        if (streamingManager != null) {
            streamingManager.pause();
        }
    }

    /**
     * 释放资源
     */
    public void destroy() {
        Log.d(TAG, "destroy");

        if (streamingManager != null) {
            streamingManager.destroy();
        }
        // The conference engine is released whether or not prepare ever ran.
        conferenceSession.release();
    }

    /**
     * 是否已开启连麦
     */
    public boolean isConferenceStarted() {
        return conferenceStarted;
    }

    /**
     * 是否已开启推流
     */
    public boolean isStreamingStarted() {
        return streamingStarted;
    }

    /**
     * 开启直播推流
     */
    public boolean startStreaming() {
        Log.d(TAG, "startStreaming...");

        if (streamingManager == null) {
            Log.e(TAG, "startStreaming failed , not prepared or streaming manager == null !");
            return false;
        }

        //  启动推流
        if (!streamingManager.startStreaming()) {
            Log.e(TAG, "startStreaming failed !");
            return false;
        }

        //  如果已经处于连麦状态，则开启混流
        if (conferenceStarted && updateMixing(true) != 0) {
            Log.e(TAG, "setMixCallbackEnabled failed !");
            streamingManager.stopStreaming();
            return false;
        }

        streamingStarted = true;
        // Opens input even when a conference had left it closed, for example after a stream
        // disconnect.
        inputEnabled = true;
        Log.d(TAG, "startStreaming success !");
        return true;
    }

    /**
     * 结束直播推流
     */
    public boolean stopStreaming() {
        Log.d(TAG, "stopStreaming...");

        if (streamingManager == null) {
            Log.e(TAG, "stopStreaming failed , not prepared or streaming manager == null !");
            return false;
        }

        //  停止混流，如果未开启混流，不会进行操作
        inputEnabled = false;
        // Input was closed just above so no frame is routed while mixing is torn down; mixing is
        // stopped before the stream itself.
        updateMixing(false);
        streamingManager.stopStreaming();
        streamingStarted = false;
        // Reopened only if a conference still takes local frames. For example, with streaming and
        // a conference running, stopping the stream leaves input on, and frames keep going to the
        // ConferenceEngine.
        inputEnabled = conferenceStarted;

        Log.d(TAG, "stopStreaming success !");
        return true;
    }

    /**
     * 加入一个多人连麦房间
     */
    public void startConference(String roomName, String userId, String roomToken, final RTCStartConferenceCallback callback) {
        Log.d(TAG, "startConference...");

        // Without a native engine, the callback gets ERROR_NOT_INITIALIZED right away and no join
        // is attempted.
        if (!RTCNativeEngine.getInstance().isInitialized()) {
            notifyConferenceResult(callback, RTCErrorCode.ERROR_NOT_INITIALIZED);
            return;
        }

        // The join takes two stages. The native engine first handles the room join and reports
        // back, and only its onSuccess runs the local join in startConferenceInternal. Codes from
        // onFailure reach the caller unchanged.
        RTCNativeEngine.getInstance().startConference(roomName, userId, roomToken, conferenceSession.getLocalUserId(), new RTCNativeEngine.ConferenceCallback() {
            @Override
            public void onSuccess() {
                if (!startConferenceInternal(callback)) {
                    // A failed local join clears the engine callback set through
                    // setConferenceCallback2, as stopConference also does.
                    RTCNativeEngine.getInstance().setConferenceCallback2(null);
                }
            }

            @Override
            public void onFailure(int ret) {
                notifyConferenceResult(callback, ret);
            }
        });
    }

    private boolean startConferenceInternal(RTCStartConferenceCallback callback) {
        Log.d(TAG, "startConferenceInternal...");

        //  配置混流并加入连麦会话
        if (streamingStarted) {
            // When a stream already runs, mixing starts before the join, and a nonzero code from
            // it becomes the callback's failure code.
            int retCode = updateMixing(true);
            if (retCode != 0) {
                notifyConferenceResult(callback, retCode);
                return false;
            }
        }

        int ret = conferenceSession.joinConference(RTCNativeEngine.getInstance().getEngineHandle());
        if (ret != 0) {
            Log.e(TAG, "startConference failed !");
            // Rolls back any mixing started above; when none was started this is a no-op.
            updateMixing(false);
            notifyConferenceResult(callback, ret);
            return false;
        }

        conferenceStarted = true;
        // Input opens only after a successful join, so frames sent earlier are refused, not
        // half-routed.
        inputEnabled = true;
        Log.d(TAG, "startConference success !");
        notifyConferenceResult(callback, 0);
        return true;
    }

    private void notifyConferenceResult(RTCStartConferenceCallback callback, int retCode) {
        // A null callback drops the result. Code 0 maps to success and any other code goes to
        // onStartConferenceFailed unchanged.
        if (callback == null) {
            return;
        }

        if (retCode == 0) {
            callback.onStartConferenceSuccess();
        } else {
            callback.onStartConferenceFailed(retCode);
        }
    }

    /**
     * 停止多人连麦
     */
    public void stopConference() {
        Log.d(TAG, "stopConference...");

        // Same order as stopStreaming: close input, stop mixing, leave, then reopen input only if
        // a stream still runs. Afterwards frames go straight to the StreamingManager.
        inputEnabled = false;
        //  停止混流，如果未开启混流，不会进行操作
        updateMixing(false);
        conferenceSession.leaveConference();
        conferenceStarted = false;
        inputEnabled = streamingStarted;
        RTCNativeEngine.getInstance().setConferenceCallback2(null);

        Log.d(TAG, "stopConference success !");
    }

    //  根据当前状态，设置混流开关
    private int updateMixing(boolean enabled) {
        // Works as an idempotent toggle keyed on the engine's isMixingEnabled. Enabling while
        // already mixing, or disabling while not mixing, returns 0 and changes nothing. Otherwise
        // the mix callbacks are attached before startMixing and detached before stopMixing, and
        // the engine's code is returned.
        synchronized (lock) {
            int ret = 0;

            if (enabled && !conferenceSession.isMixingEnabled()) {
                //  当前无混流时，再启动混流
                conferenceSession.setMixVideoCallback(mixVideoCallback);
                conferenceSession.setAudioFrameListener(mixAudioCallback);
                ret = conferenceSession.startMixing(RTCNativeEngine.getInstance().getEngineHandle());
                if (ret != 0) {
                    Log.e(TAG, "failed to setMixDataCallbackEnabled !");
                    return ret;
                }
            } else {
                //  当前已经有混流时，结束混流
                if (!enabled && conferenceSession.isMixingEnabled()) {
                    conferenceSession.setMixVideoCallback(null);
                    conferenceSession.setAudioFrameListener(null);
                    ret = conferenceSession.stopMixing();
                }
            }

            return ret;
        }
    }

    /**
     * 动态调整码率。
     */
    public boolean adjustVideoBitrate(int bitrate) {
        // False before prepare, since there is no manager to adjust.
        return streamingManager != null && streamingManager.adjustVideoBitrate(bitrate);
    }

    /**
     * 输入YUV视频帧
     */
    public boolean inputVideoFrame(byte[] data, int width, int height, int rotation, boolean fronCameraMirror,
                                   int format, long tsInNanoTime) {
        // Runs before the state checks, so the size is tracked even for frames that are then
        // refused.
        if (videoWidth != width || videoHeight != height) {
            Log.d(TAG, "inputVideoFrame " + width + " x " + height + ", " + rotation + ", " + format);
            videoWidth = width;
            videoHeight = height;
        }

        // Checks run in this order: nothing started, audio-only mode, then a closed input gate.
        // The last one returns false without logging, as happens during teardown or after a stream
        // error.
        if (!streamingStarted && !conferenceStarted) {
            Log.e(TAG, "inputVideoFrame failed, streaming or conference not started !");
            return false;
        }

        if (!videoInputSupported) {
            Log.e(TAG, "inputVideoFrame failed, not support send video frame in pure audio mode !");
            return false;
        }

        if (!inputEnabled) {
            return false;
        }

        if (debugLoggingEnabled) {
            Log.d(TAG, "input video timestamp = " + tsInNanoTime);
        }

        // The format is checked only after the state gates, so an unsupported format throws only
        // when the frame would otherwise have been sent.
        if (format != PLFourCC.FOURCC_I420 && format != PLFourCC.FOURCC_NV21) {
            throw new IllegalArgumentException("Only support I420 or NV21 format !");
        }

        // The conference engine takes a flag instead of a FourCC: 1 for NV21 and 0 for I420.
        // mixVideoCallback maps the flag back the same way.
        int formatFlag = (format == PLFourCC.FOURCC_NV21) ? 1 : 0;

        //  如果在多人连麦中的话
        if (conferenceStarted) {
            // In a conference the frame goes only to the engine; a running stream gets it back
            // inside the mixed frame, not from here.
            conferenceSession.pushVideoFrame(data, data.length, width, height, rotation, fronCameraMirror, formatFlag, tsInNanoTime);
        } else {
            streamingManager.inputVideoFrame(data, width, height, rotation, fronCameraMirror,
                    format, tsInNanoTime);
        }

        return true;
    }

    /**
     * 输入PCM音频帧
     */
    public boolean inputAudioFrame(byte[] data, long tsInNanoTime) {
        if (!streamingStarted && !conferenceStarted) {
            Log.e(TAG, "inputAudioFrame failed, streaming or conference not started !");
            return false;
        }

        if (!inputEnabled) {
            return false;
        }

        if (debugLoggingEnabled) {
            Log.d(TAG, "input audio timestamp = " + tsInNanoTime);
        }

        // The size is checked after the state gates, so a wrong size only throws while input is
        // live.
        if (data.length != 2048) {
            throw new IllegalArgumentException("The audio sample size must be 2048 bytes !");
        }

        if (muted) {
            //  如果开启静音，则将传入数据置零
            for (int i = 0; i < data.length; i++) {
                // Muting overwrites the caller's array in place, so that buffer holds zeros after
                // the call returns.
                data[i] = 0;
            }
        }

        //  如果在多人连麦中的话
        if (conferenceStarted) {
            conferenceSession.pushAudioFrame(data, data.length, 44100, 1, tsInNanoTime);
        } else {
            streamingManager.inputAudioFrame(data, tsInNanoTime, false);
        }

        return true;
    }

    /**
     * 设置静音开关
     */
    public boolean mute(boolean mute) {
        // Only flips the flag read by inputAudioFrame, so it applies from the next frame and never
        // fails.
        muted = mute;
        return true;
    }

    /**
     * 设置扬声器静音
     */
    public boolean muteSpeaker(boolean mute) {
        // Only -1 from the engine counts as failure.
        return conferenceSession.setSpeakerMuted(mute) != -1;
    }

    /**
     * 是否已经静音扬声器
     */
    public boolean isSpeakerMuted() {
        return conferenceSession.isSpeakerMuted();
    }

    /**
     * 获取当前连麦房间人数
     */
    public int getParticipantsCount() {
        return conferenceSession.getParticipantsCount(RTCNativeEngine.getInstance().getEngineHandle());
    }

    /**
     * 获取当前连麦房间的所有人ID列表
     */
    public List<String> getParticipants() {
        return conferenceSession.getParticipants(RTCNativeEngine.getInstance().getEngineHandle());
    }

    /**
     * 将某用户踢出连麦房间
     */
    public boolean kickoutUser(String userId) {
        return conferenceSession.kickoutUser(RTCNativeEngine.getInstance().getEngineHandle(), userId);
    }

    public boolean kickoutUser(int userIndex) {
        return conferenceSession.kickoutUser(RTCNativeEngine.getInstance().getEngineHandle(), userIndex);
    }

    /**
     * 连麦选项
     */
    public void setConferenceOptions(RTCConferenceOptions conferenceOptions) {
        conferenceSession.setConferenceOptions(conferenceOptions);
    }

    /**
     * 设置新的推流配置
     */
    public void setStreamingProfile(StreamingProfile profile) {
        if (streamingManager != null) {
            streamingManager.setStreamingProfile(profile);
        }
    }

    /**
     * 开启或关闭调试日志
     */
    public void setDebugLoggingEnabled(boolean use) {
        // Stored so prepare can replay it onto a new manager. The native engine's log level is set
        // on every call, even before prepare.
        debugLoggingEnabled = use;

        if (streamingManager != null) {
            streamingManager.setNativeLoggingEnabled(use);
        }

        if (use) {
            RTCNativeEngine.getInstance().setLogLevel("debug verbose");
        } else {
            RTCNativeEngine.getInstance().setLogLevel("error");
        }
    }

    public HashMap<String, RTCStreamStats> getStreamStats() {
        return conferenceSession.getStreamStats();
    }

    public void setStreamStatsEnabled(boolean enabled) {
        conferenceSession.setStreamStatsEnabled(enabled);
    }

    /**
     * 连麦远端用户事件回调
     */
    public final void setRemoteWindowEventListener(RTCRemoteWindowEventListener listener) {
        conferenceSession.setRemoteWindowEventListener(listener);
    }

    /**
     * 用户事件回调
     */
    public final void setUserEventListener(RTCUserEventListener listener) {
        conferenceSession.setUserEventListener(listener);
    }

    /**
     * 连麦状态回调
     */
    public final void setConferenceStateListener(RTCConferenceStateChangedListener listener) {
        conferenceSession.setConferenceStateListener(listener);
        // Also kept here so onStateChanged can report the stream's READY as a conference READY.
        conferenceStateListener = listener;
    }

    /**
     * 推流状态回调
     */
    public final void setStreamingStateListener(StreamingStateChangedListener listener) {
        // prepare always registers this class with the StreamingManager, and onStateChanged
        // forwards to this listener after its own handling.
        streamingStateListener = listener;
    }

    /**
     * 推流状态反馈回调
     */
    public final void setStreamStatusCallback(StreamStatusCallback streamStatusCallback) {
        // Only a non-null value reaches an existing manager; prepare replays the stored value onto
        // each new one.
        if (streamStatusCallback != null && streamingManager != null) {
            streamingManager.setStreamStatusCallback(streamStatusCallback);
        }

        this.streamStatusCallback = streamStatusCallback;
    }

    public final void setStreamingSessionListener(StreamingSessionListener sessionListener) {
        if (sessionListener != null && streamingManager != null) {
            streamingManager.setStreamingSessionListener(sessionListener);
        }
        this.streamingSessionListener = sessionListener;
    }

    /**
     * 获取从连麦远方收到的视频帧内容回调
     */
    public void setRemoteVideoFrameCallback(RTCRemoteVideoFrameCallback callback) {
        conferenceSession.setRemoteVideoFrameCallback(callback);
    }

    /**
     * 获取混音各方声音大小的回调
     */
    public final void setAudioLevelCallback(RTCAudioLevelCallback callback) {
        conferenceSession.setAudioLevelCallback(callback);
    }

    /**
     * 开启或关闭混音各方声音大小的回调
     */
    public final int setAudioLevelMonitorEnabled(boolean enabled) {
        return conferenceSession.setAudioLevelMonitorEnabled(enabled);
    }

    /**
     * 获取混流帧数据回调，该回调会收到已经混流好的视频和音频数据。
     */
    public final void setMixedFrameCallback(RTCFrameMixedCallback callback) {
        // Only stored; nothing is delivered until setMixedFrameCallbackEnabled(true) succeeds.
        mixedFrameCallback = callback;
    }

    /**
     * 开启或关闭混流帧回调
     */
    public final void setMixedFrameCallbackEnabled(boolean enabled) {
        // -1 means no callback is set, so the flag stays as it was and a failure is logged.
        // Example: with a conference and a stream running, enabled=false calls updateMixing(true),
        // which finds mixing on and returns 0, so only the flag clears.
        int retCode = -1;

        if (mixedFrameCallback != null) {
            // Disabling keeps mixing on while a stream runs in a conference, since that stream is
            // fed from it.
            retCode = updateMixing(enabled || conferenceStarted && streamingStarted);
        }

        if (retCode == 0) {
            mixedFrameCallbackEnabled = enabled;
        } else {
            Log.e(TAG, "setmMixedFrameCallbackEnabled failed!");
        }
    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        Log.d(TAG, "onStateChanged: " + streamingState);
        switch (streamingState) {
            case READY:
                // The stream's READY is relayed as a conference READY with code 0.
                if (conferenceStateListener != null) {
                    conferenceStateListener.onConferenceStateChanged(RTCConferenceState.READY, 0);
                }
                break;
            case IOERROR:
            case DISCONNECTED:
                // Closes input, so later inputVideoFrame and inputAudioFrame calls return false
                // and mixed output stops reaching the stream. A later successful startStreaming or
                // startConference reopens it.
                inputEnabled = false;
                break;
            default:
                break;
        }

        if (streamingStateListener != null) {
            streamingStateListener.onStateChanged(streamingState, extra);
        }
    }

    //  混流视频回调，本地视频与远端视频混流后的视频帧
    private MixVideoCallback mixVideoCallback = new MixVideoCallback() {
        @Override
        public void onVideoFrame(byte[] data, int width, int height, int rotation, boolean mirror,
                                 int formatType, long timestamp) {
            // When the app takes mixed frames and no stream runs, each frame ends with the app.
            // Otherwise it falls through and is also pushed into the stream.
            if (mixedFrameCallback != null && mixedFrameCallbackEnabled) {
                mixedFrameCallback.onVideoFrameMixed(data, width, height, formatType, timestamp);
                Log.e(TAG, "Mixed video: " + data.toString() + "  Format: " + formatType);
                if (!isStreamingStarted()) {
                    return;
                }
            }

            if (streamingStarted && inputEnabled) {
                if (debugLoggingEnabled) {
                    Log.d(TAG, "output video timestamp = " + timestamp);
                }

                // Flag 1 means NV21 and anything else I420, the reverse of the mapping in
                // inputVideoFrame.
                int converedFormat = formatType == 1 ? PLFourCC.FOURCC_NV21 : PLFourCC.FOURCC_I420;
                streamingManager.inputVideoFrame(data, width, height, rotation, mirror, converedFormat,
                        timestamp);
            }
        }
    };

    //  混流音频回调，本地音频与远端音频混流后的音频数据
    private AudioFrameListener mixAudioCallback = new AudioFrameListener() {
        @Override
        public void onAudioFrame(byte[] data, int ret, long timestapInNanoTime) {
            // Same routing as the video callback: to the app when enabled, and into the stream
            // only while streaming with input open.
            if (mixedFrameCallback != null && mixedFrameCallbackEnabled) {
                mixedFrameCallback.onAudioFrameMixed(data, timestapInNanoTime);
                Log.e(TAG, "Mixed audio: " + data.toString());
                if (!isStreamingStarted()) {
                    return;
                }
            }

            if (streamingStarted && inputEnabled) {
                if (debugLoggingEnabled) {
                    Log.d(TAG, "output audio timestamp = " + timestapInNanoTime);
                }

                streamingManager.inputAudioFrame(data, timestapInNanoTime, false);
            }
        }
    };
}
