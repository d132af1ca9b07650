/*
 * Combines a MediaStreamingManager, which captures camera and microphone and encodes the outgoing
 * stream, with a ConferenceEngine that joins an RTC room through the shared RTCNativeEngine
 * singleton. prepare registers this object as the preview, audio and state callback and puts
 * capture into frame-only mode, so raw frames reach onPreviewFrame and onAudioSourceAvailable.
 * There each frame goes to the conference engine while a conference is sending, or straight to the
 * streaming manager otherwise. With both running, the engine's mixed output comes back through the
 * two mix callbacks and feeds the streaming manager. The volatile flags streamingStarted,
 * conferenceStarted and sendingEnabled are shared between capture threads and API calls and decide
 * this routing; the expected order is init, construct, prepare, startCapture, then startStreaming
 * and startConference, and finally stop and destroy.
 */
package com.qiniu.pili.droid.rtcstreaming;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qiniu.pili.droid.rtcstreaming.core.ConferenceEngine;
import com.qiniu.pili.droid.rtcstreaming.core.RTCNativeEngine;
import com.qiniu.pili.droid.rtcstreaming.capture.FrameCapturer;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.PreviewAppearance;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;
import com.qiniu.pili.droid.streaming.WatermarkSetting;
import com.qiniu.pili.droid.streaming.av.common.PLFourCC;
import com.qiniu.pili.droid.streaming.microphone.AudioMixer;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;

/**
 * RTC 连麦对象，提供推流和连麦的输入控制
 *
 * <strong>主要功能：</strong>
 * <li>实时视频采集，预览</li>
 * <li>实时音频采集</li>
 * <li>音视频信号采集控制</li>
 * <li>连麦控制</li>
 */
public final class RTCMediaStreamingManager implements AudioSourceCallback, StreamingPreviewCallback, StreamingStateChangedListener {

    private static final String TAG = "RTCMediaStreaming";

    /**
     * 初始化连麦 SDK
     *
     * @param applicationContext 上下文
     */
    public static int init(Context applicationContext) {
        // Delegates with no library directory; the three-argument form decides whether any work is
        // done.
        return init(applicationContext, null);
    }

    /**
     * 初始化连麦 SDK
     *
     * @param applicationContext 上下文
     * @param soDir SO 库本地路径
     */
    public static int init(Context applicationContext, String soDir) {
        // Delegates with withStreamingCore false.
        return init(applicationContext, soDir, false);
    }

    /**
     * 初始化连麦 SDK
     *
     * @param applicationContext 上下文
     * @param soDir SO 库本地路径
     * @param withStreamingCore 传给底层引擎的初始化选项
     */
    public static int init(Context applicationContext, String soDir, boolean withStreamingCore) {
        Log.i(TAG, "init");
        // Work is done only while the native engine reports itself uninitialized, so a repeated
        // call returns 0 without touching StreamingEnv again; otherwise the engine's own init
        // result is returned. Both StreamingEnv and the engine receive the application-level
        // context even when an Activity is passed.
        if (!RTCNativeEngine.getInstance().isInitialized()) {
            StreamingEnv.init(applicationContext.getApplicationContext());
            return RTCNativeEngine.getInstance().init(applicationContext.getApplicationContext(), soDir, withStreamingCore);
        } else {
            return 0;
        }
    }

    /**
     * 反初始化连麦 SDK
     */
    public static void deinit() {
        Log.i(TAG, "deinit");
        // Releases only the shared native engine; startConference checks isInitialized on this
        // engine and fails with ERROR_NOT_INITIALIZED whenever it reports false.
        RTCNativeEngine.getInstance().deinit();
    }

    /**
     * 查询本机型是否支持预览模块的美颜、滤镜功能
     */
    public static boolean isSupportPreviewAppearance() {
        return MediaStreamingManager.isSupportPreviewAppearance();
    }

    /**
     * 修改音视频引擎 SO 名称
     * @param oldSOName 原 SO 名称
     * @param newSOName 新的 SO 名称
     */
    public static void renameSharedLibrary(String oldSOName, String newSOName) {
        RTCNativeEngine.getInstance().renameSharedLibrary(oldSOName, newSOName);
    }

    /**
     * Owns capture, preview, encoding and the outgoing stream; this class feeds it frames by hand
     * because prepare switches it to frame-only capture.
     */
    private MediaStreamingManager streamingManager;
    /**
     * Conference side: takes local frames while a conference runs and returns the mixed room
     * output through the mix callbacks.
     */
    private ConferenceEngine conference;

    /**
     * Settings given to prepare, null in audio-only mode; the mix video callback reads its preview
     * callback format.
     */
    private CameraStreamingSetting cameraSetting;
    /**
     * Camera in use, set on READY and on a successful switchCamera; isEncodingMirrored compares it
     * with the front camera.
     */
    private CameraStreamingSetting.CAMERA_FACING_ID cameraFacingId;
    /**
     * True for the GLSurfaceView constructors, false for the audio-only ones; prepare and
     * startStreaming check it.
     */
    private boolean videoMode;
    /**
     * Set when the streaming manager reports READY and cleared by stopCapture; startStreaming in
     * video mode and captureFrame refuse to run without it.
     */
    private boolean cameraReady = false;
    /**
     * Mirror choice from setEncodingMirror, before the front-camera adjustment made in
     * isEncodingMirrored.
     */
    private boolean encodingMirror = false;
    /**
     * The front-camera mirror flag the caller put in CameraStreamingSetting; prepare saves it here
     * and clears it in the setting, so mirroring is applied per frame by this class.
     */
    private boolean frontCameraMirror = false;

    /**
     * These flags are read on capture and engine callback threads and written by API calls, hence
     * volatile.
     */
    private volatile boolean streamingStarted = false;
    private volatile boolean conferenceStarted = false;
    /**
     * Gates every frame input. When one side stops while the other keeps running, it is set back
     * to the other side's started flag so that side keeps receiving frames; IOERROR and
     * DISCONNECTED clear it.
     */
    private volatile boolean sendingEnabled = false;
    /**
     * Whether the user's mixed-frame callback receives mixed frames; changed only by
     * setMixedFrameCallbackEnabled.
     */
    private boolean mixedFrameCallbackEnabled = false;
    /**
     * Local copy of the picture-streaming state, flipped only when togglePictureStreaming
     * succeeds; isEncodingMirrored turns mirroring off while it is true.
     */
    private boolean pictureStreaming = false;

    /**
     * Held by stopStreaming while it clears sendingEnabled and by the direct audio path while it
     * feeds the streaming manager, so once stopStreaming leaves its block no direct audio input is
     * still in progress.
     */
    private final Object streamingLock = new Object();
    private boolean debugLoggingEnabled = false;
    /**
     * Reused array for copying conference audio out of the ByteBuffer; reallocated only when the
     * chunk size changes.
     */
    private byte[] audioBuffer;

    /**
     * Last preview size seen, kept so onPreviewFrame logs only when the size changes.
     */
    private int previewWidth = 0;
    private int previewHeight = 0;

    /**
     * At most one of these is non-null, since each setLocalWindowPosition overload clears the
     * other; prepare converts the chosen one to encoding coordinates.
     */
    private Rect localWindowRect = null;
    private RectF localWindowRectF = null;

    /**
     * The preview, state and audio callbacks are held here instead of being handed to the
     * streaming manager, because this object is registered there itself and forwards each event to
     * them. conferenceStateListener also receives READY, OPEN_CAMERA_FAIL and AUDIO_RECORDING_FAIL
     * translated from streaming states.
     */
    private StreamingPreviewCallback previewCallback;
    private StreamingStateChangedListener streamingStateListener;
    private RTCConferenceStateChangedListener conferenceStateListener;
    private AudioSourceCallback audioSourceCallback;
    private RTCFrameMixedCallback mixedFrameCallback;

    /**
     * Receives frames for captureFrame: raw preview frames normally, mixed frames when a
     * conference and a stream both run.
     */
    private FrameCapturer frameCapturer = new FrameCapturer();

    // 连麦合流数据回调
    private ConferenceEngine.MixVideoCallback mixedVideoCallback = new ConferenceEngine.MixVideoCallback() {
        // Receives the mixed room picture from the engine. The user's mixed callback goes first;
        // when streaming is off the method returns after it, so the mix is only observed. With a
        // live stream that is sending, the mixed frame feeds both the frame capturer and the
        // encoder, using rotation 0, no mirror and the preview callback format from cameraSetting
        // instead of the rotation, mirror and format values received.
        @Override
        public void onVideoFrame(byte[] data, int w, int h, int rotation, boolean mirror, int format, long ts) {
            // 合流回调
            if (mixedFrameCallback != null && mixedFrameCallbackEnabled) {
                mixedFrameCallback.onVideoFrameMixed(data, w, h, format, ts);
                if (!isStreamingStarted()) {
                    return;
                }
            }

            if (streamingStarted && sendingEnabled) {
                frameCapturer.inputFrame(data, w, h, rotation, cameraSetting.getStreamingPreviewCallbackFormat());
                streamingManager.inputVideoFrame(data, w, h, 0, false, cameraSetting.getStreamingPreviewCallbackFormat(), ts);
            }
        }
    };
    private ConferenceEngine.AudioFrameListener mixedAudioCallback = new ConferenceEngine.AudioFrameListener() {
        // Same order as the video path: user callback first, then the encoder only while streaming
        // and sending; the mixed audio goes to the encoder as a byte array, unlike the ByteBuffer
        // used on the direct path.
        @Override
        public void onAudioFrame(byte[] data, int size, long ts) {
            // 合流回调
            if (mixedFrameCallback != null && mixedFrameCallbackEnabled) {
                mixedFrameCallback.onAudioFrameMixed(data, ts);
                if (!isStreamingStarted()) {
                    return;
                }
            }

            if (streamingStarted && sendingEnabled) {
                streamingManager.inputAudioFrame(data, ts, false);
            }
        }
    };

    /**
     * 对象构造方法。用于构建支持音视频的 RTCMediaStreamingManager 实例。GLSurfaceView 用于接收视频源。
     * @param context 组件上下文
     * @param previewView 视频预览 view
     */
    public RTCMediaStreamingManager(Context context, GLSurfaceView previewView) {
        // Defaults to software video and software audio encoding.
        this(context, previewView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
    }

    /**
     * 对象构造方法。用于构建支持音视频的 RTCMediaStreamingManager 实例。GLSurfaceView 用于接收视频源。
     * 可以指定视频输入数据格式，使用软编或硬编。
     * @param context 组件上下文
     * @param previewView 视频预览 view
     * @param codecType 音视频输入格式
     */
    public RTCMediaStreamingManager(Context context, GLSurfaceView previewView, AVCodecType codecType) {
        if (previewView == null) {
            throw new IllegalArgumentException("Error, GLSurfaceView Cannot be null!");
        }
        // Both listed hardware modes are replaced by the YUV-input hardware mode, since this class
        // hands video to the streaming manager as byte arrays through inputVideoFrame; software
        // modes and the YUV mode pass unchanged.
        if (codecType == AVCodecType.HW_VIDEO_WITH_HW_AUDIO_CODEC || codecType == AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC) {
            codecType = AVCodecType.HW_VIDEO_YUV_AS_INPUT_WITH_HW_AUDIO_CODEC;
        }
        videoMode = true;
        // The boolean matches videoMode, so the conference engine is built for video here and for
        // audio only in the audio constructors.
        conference = new ConferenceEngine(true);
        streamingManager = new MediaStreamingManager(context, previewView, codecType);
        Log.i(TAG, "create RTCMediaStreamingManager encodingType = " + codecType);
    }

    /**
     * 对象构造方法。用于构建支持音视频的 RTCMediaStreamingManager 实例。
     * 可以指定视频输入数据格式，使用软编或硬编。GLSurfaceView 用于接收视频源。
     * @param context 组件上下文
     * @param previewView 带宽比的 layout，内含 GLSurfaceView 视频渲染页面。
     * @param contentView 视频预览 view
     * @param codecType  音视频输入格式
     */
    @Deprecated
    public RTCMediaStreamingManager(Context context, AspectFrameLayout previewView, GLSurfaceView contentView, AVCodecType codecType) {
        // Same rules as the two-argument video constructor; the AspectFrameLayout is passed to the
        // streaming manager along with the GLSurfaceView.
        if (contentView == null) {
            throw new IllegalArgumentException("Error, GLSurfaceView Cannot be null!");
        }
        if (codecType == AVCodecType.HW_VIDEO_WITH_HW_AUDIO_CODEC || codecType == AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC) {
            codecType = AVCodecType.HW_VIDEO_YUV_AS_INPUT_WITH_HW_AUDIO_CODEC;
        }
        videoMode = true;
        conference = new ConferenceEngine(true);
        streamingManager = new MediaStreamingManager(context, previewView, contentView, codecType);
        Log.i(TAG, "create RTCMediaStreamingManager encodingType = " + codecType);
    }

    /**
     * 纯音频连麦对象构造函数
     * @param context 组件上下文
     */
    public RTCMediaStreamingManager(Context context) {
        // Defaults to software audio encoding.
        this(context, AVCodecType.SW_AUDIO_CODEC);
    }

    /**
     * 纯音频连麦对象构造函数
     * @param context 组件上下文
     * @param codecType 音频编码类型 SW_AUDIO_CODEC or HW_AUDIO_CODEC
     */
    public RTCMediaStreamingManager(Context context, AVCodecType codecType) {
        // Only the two audio codec types are accepted, since this mode has no video source.
        if (codecType != AVCodecType.HW_AUDIO_CODEC && codecType != AVCodecType.SW_AUDIO_CODEC) {
            throw new IllegalArgumentException("Error, AVCodecType must be HW_AUDIO_CODEC or SW_AUDIO_CODEC in pure audio streaming !");
        }
        videoMode = false;
        conference = new ConferenceEngine(false);
        streamingManager = new MediaStreamingManager(context, codecType);
        Log.i(TAG, "create RTCMediaStreamingManager encodingType = " + codecType);
    }

    /**
     * <p>添加视频窗口</p>
     *
     * @param rtcVideoWindow 远端视频窗口
     *
     * @see RTCVideoWindow
     */
    public void addRemoteWindow(RTCVideoWindow rtcVideoWindow) {
        Log.i(TAG, "addRemoteWindow");
        conference.addRemoteWindow(rtcVideoWindow);
    }

    /**
     * 切换窗口
     *
     * @param view1 将移到底层的视图
     * @param view2 将移到上层的视图
     */
    public void switchRenderView(GLSurfaceView view1, GLSurfaceView view2) {
        // Swaps the two views between their parents and layout params: each parent loses its own
        // view and receives the other one at index 0, so it is drawn first among its siblings.
        // Afterwards view2 is the media overlay and view1 is not, which places view2's surface
        // above view1's. If either view has no parent, nothing is moved.
        ViewGroup parentViewReceivedFromTop = (ViewGroup)view1.getParent();
        ViewGroup parentViewReceivedFromBottom = (ViewGroup)view2.getParent();

        // Both params are read before any view is removed, since each view takes the other's.
        ViewGroup.LayoutParams paramsOfViewToBottom = view1.getLayoutParams();
        ViewGroup.LayoutParams paramsOfViewToUpper = view2.getLayoutParams();
        Log.i(TAG, "switchRenderView paramsOfViewToBottom: w = " + paramsOfViewToBottom.width + "x" + paramsOfViewToBottom.height);
        Log.i(TAG, "switchRenderView paramsOfViewToUpper: w = " + paramsOfViewToUpper.width + "x" + paramsOfViewToUpper.height);

        if (parentViewReceivedFromTop != null && parentViewReceivedFromBottom != null) {
            parentViewReceivedFromTop.removeView(view1);
            parentViewReceivedFromBottom.removeView(view2);

            view1.setLayoutParams(paramsOfViewToUpper);
            view2.setLayoutParams(paramsOfViewToBottom);

            parentViewReceivedFromTop.addView(view2, 0);
            parentViewReceivedFromBottom.addView(view1, 0);

            view1.setZOrderMediaOverlay(false);
            view2.setZOrderMediaOverlay(true);
        }
    }

    /**
     * <p>设置本地视频窗口位置</p>
     *
     * @param drawedViewRect 本地窗口位置
     */
    public void setLocalWindowPosition(Rect drawedViewRect) {
        // Stored until prepare, which converts it using the encoding size; this class does not
        // apply a position set after prepare.
        localWindowRect = drawedViewRect;
        localWindowRectF = null;
    }

    /**
     * <p>设置本地视频窗口位置</p>
     *
     * @param drawedViewRect 本地窗口位置
     */
    public void setLocalWindowPosition(RectF drawedViewRect) {
        // Clears the integer form, so this fractional rectangle is the one prepare uses.
        localWindowRect = null;
        localWindowRectF = drawedViewRect;
    }

    /**
     * 初始化连麦对话，用于输入音视频裸帧数据，并编码推流。
     * @param videoSetting 视频相关设置 {@link CameraStreamingSetting}
     * @param audioSetting 音频输入相关设置 {@link MicrophoneStreamingSetting}
     * @return 是否成功。
     *
     * @see CameraStreamingSetting
     * @see MicrophoneStreamingSetting
     */
    public boolean prepare(CameraStreamingSetting videoSetting, MicrophoneStreamingSetting audioSetting) {
        // No watermark, profile or preview appearance.
        return prepare(videoSetting, audioSetting, null, null,  null);
    }

    /**
     * 初始化连麦对话，用于输入音视频裸帧数据，并编码推流。
     * @param videoSetting 视频相关设置 {@link CameraStreamingSetting}
     * @param audioSetting 音频输入相关设置 {@link MicrophoneStreamingSetting}
     * @param profile 推流编码配置 {@link StreamingProfile}
     * @return 是否成功。
     *
     * @see CameraStreamingSetting
     * @see MicrophoneStreamingSetting
     * @see StreamingProfile
     */
    public boolean prepare(CameraStreamingSetting videoSetting, MicrophoneStreamingSetting audioSetting, StreamingProfile profile) {
        return prepare(videoSetting, audioSetting, null, profile, null);
    }

    /**
     * 初始化连麦对话，用于输入音视频裸帧数据，并编码推流。
     * @param videoSetting 视频相关设置 {@link CameraStreamingSetting}
     * @param audioSetting 音频输入相关设置 {@link MicrophoneStreamingSetting}
     * @param previewAppearance 预览美颜、滤镜设置 {@link PreviewAppearance}
     * @return 是否成功。
     *
     * @see CameraStreamingSetting
     * @see MicrophoneStreamingSetting
     * @see PreviewAppearance
     */
    public boolean prepare(CameraStreamingSetting videoSetting, MicrophoneStreamingSetting audioSetting, PreviewAppearance previewAppearance) {
        return prepare(videoSetting, audioSetting, null, null, previewAppearance);
    }

    /**
     * 初始化纯音频对话，用于实时音频连麦场景
     * @param audioSetting 音频输入相关设置 {@link MicrophoneStreamingSetting}
     * @return 是否成功。
     *
     * @see MicrophoneStreamingSetting
     */
    public boolean prepare(MicrophoneStreamingSetting audioSetting) {
        // Audio-only form; videoSetting is null, as prepare requires when videoMode is false.
        return prepare(null, audioSetting, null, null, null);
    }

    /**
     * 初始化纯音频对话，用于实时音频连麦场景
     * @param audioSetting 音频输入相关设置 {@link MicrophoneStreamingSetting}
     * @param profile 音频编码配置 {@link StreamingProfile}
     * @return 是否成功。
     *
     * @see MicrophoneStreamingSetting
     * @see StreamingProfile
     */
    public boolean prepare(MicrophoneStreamingSetting audioSetting, StreamingProfile profile) {
        return prepare(null, audioSetting, null, profile, null);
    }

    /**
     * 初始化连麦对话，用于输入音视频裸帧数据，并编码推流。
     * @param videoSetting 视频相关设置 {@link CameraStreamingSetting}
     * @param audioSetting 音频输入相关设置 {@link MicrophoneStreamingSetting}
     * @param videoWatermarkSetting 视频水印设置 {@link WatermarkSetting}
     * @param profile 推流编码配置 {@link StreamingProfile}
     * @return 是否成功。
     *
     * @see CameraStreamingSetting
     * @see MicrophoneStreamingSetting
     * @see StreamingProfile
     */
    public boolean prepare(CameraStreamingSetting videoSetting, MicrophoneStreamingSetting audioSetting, WatermarkSetting videoWatermarkSetting, StreamingProfile profile) {
        return prepare(videoSetting, audioSetting, videoWatermarkSetting, profile, null);
    }

    /**
     * Validates the setting combination against videoMode, registers this object as the streaming
     * manager's state, preview and audio callback, and switches capture to frame-only mode so
     * frames reach this class instead of being encoded directly; returns the streaming manager's
     * own prepare result.
     */
    public boolean prepare(CameraStreamingSetting videoSetting, MicrophoneStreamingSetting audioSetting, WatermarkSetting videoWatermarkSetting, StreamingProfile profile, PreviewAppearance previewAppearance) {

        Log.i(TAG, "prepare");

        // Video mode needs camera settings and audio mode must not have them; a preview appearance
        // is rejected on devices without support.
        if (videoMode && videoSetting == null) {
            throw new IllegalArgumentException("CameraStreamingSetting can't be NULL !");
        }
        if (!videoMode && videoSetting != null) {
            throw new IllegalArgumentException("Pure audio streaming can not set CameraStreamingSetting !");
        }
        if (previewAppearance != null && !isSupportPreviewAppearance()) {
            throw new IllegalArgumentException("Don't support preview appearance setting on this phone: " + Build.MODEL);
        }
        streamingManager.setStreamingStateListener(this);

        cameraSetting = videoSetting;

        if (videoMode && videoSetting != null) {
            // Camera frames are only captured and handed to onPreviewFrame. The caller's front
            // mirror flag moves into frontCameraMirror and is cleared in the setting, so the
            // streaming manager does not mirror and isEncodingMirrored decides per frame.
            videoSetting.setCaptureCameraFrameOnly(true);
            frontCameraMirror = videoSetting.isFrontCameraMirror();
            videoSetting.setFrontCameraMirror(false);
            streamingManager.setStreamingPreviewCallback(this);
        }

        // A null audio setting becomes a default one with Bluetooth SCO off.
        if (audioSetting == null) {
            audioSetting = new MicrophoneStreamingSetting();
            audioSetting.setBluetoothSCOEnabled(false);
        }
        // Frame-only audio capture, so microphone data arrives in onAudioSourceAvailable for
        // routing.
        audioSetting.setCaptureAudioFrameOnly(true);
        streamingManager.setAudioSourceCallback(this);

        // The local window position is applied only when both a profile and camera settings are
        // given; it is scaled against the encoding size for the camera's preview ratio, checking
        // the RectF form first.
        if (profile != null && videoSetting != null) {
            StreamingProfile.VideoEncodingSize size = profile.getVideoEncodingSize(videoSetting.getPrvSizeRatio());
            if (localWindowRectF != null) {
                conference.setLocalWindowPosition(size.width, size.height, localWindowRectF);
            } else if (localWindowRect != null) {
                conference.setLocalWindowPosition(size.width, size.height, localWindowRect);
            }
        }
        return streamingManager.prepare(videoSetting, audioSetting, videoWatermarkSetting, profile, previewAppearance);
    }

    /**
     * 开始前后台数据采集
     */
    public boolean startCapture() {
        Log.i(TAG, "startCapture...");
        // The microphone starts before resume, and a running conference is unmuted because
        // stopCapture muted it; the return value reflects resume alone.
        streamingManager.startMicrophoneRecording();
        if (conferenceStarted) {
            conference.mute(false);
        }

        if (streamingManager.resume()) {
            Log.i(TAG, "startCapture success !");
            return true;
        } else {
            Log.i(TAG, "startCapture failed !");
            return false;
        }
    }

    /**
     * 终止数据采集
     */
    public void stopCapture() {
        Log.i(TAG, "stopCapture...");
        // Streaming stops first so no frames reach the encoder while capture pauses. Clearing
        // cameraReady makes startStreaming and captureFrame fail until the streaming manager
        // reports READY again.
        stopStreaming();
        streamingManager.pause();
        streamingManager.stopMicrophoneRecording();
        if (conferenceStarted) {
            conference.mute(true);
        }
        cameraReady = false;
        Log.i(TAG, "stopCapture success !");
    }

    /**
     * 销毁相关音视频实例。
     */
    public void destroy() {
        Log.i(TAG, "destroy");
        // Releases the streaming manager, then the conference engine; the started flags are left
        // as they were.
        streamingManager.destroy();
        conference.destroy();
    }

    /**
     * 连麦是否开始
     * @return 连麦开始状态。
     */
    public boolean isConferenceStarted() {
        return conferenceStarted;
    }

    /**
     * 推流是否开始
     * @return 推流开始状态。
     */
    public boolean isStreamingStarted() {
        return streamingStarted;
    }

    /**
     * 开始推流。
     * @return 是否成功开始。true 成功，false：失败。
     *
     * <strong>注意：</strong>在未执行 {@link #startCapture()} 或执行 {@link #stopCapture()} 后，不能开始推流。
     *
     * @see #startCapture()
     */
    public boolean startStreaming() {
        Log.i(TAG, "startStreaming...");
        // In video mode the camera must have reported READY; audio mode skips this check.
        if (videoMode && !cameraReady) {
            Log.e(TAG, "camera not ready.");
            return false;
        }
        if (!streamingManager.startStreaming()) {
            Log.e(TAG, "failed to startStreaming ! ");
            return false;
        }
        // With a conference already running, the engine's mix output must be on so the stream
        // carries the mixed room; if that fails, the stream that just started is stopped again and
        // the flags stay false.
        if (conferenceStarted) {
            int err = setMixCallbackEnabled(true);
            if (err != 0) {
                Log.e(TAG, "setMixCallbackEnabled failed: " + err);
                streamingManager.stopStreaming();
                return false;
            }
        }
        // Flags are set only after every step succeeded, so the capture callbacks start feeding
        // the encoder from here on.
        streamingStarted = true;
        sendingEnabled = true;

        Log.i(TAG, "startStreaming success !");
        return true;
    }

    /**
     * 停止推流。
     * @return 是否已停止。
     *
     * @see #stopCapture()
     */
    public boolean stopStreaming() {
        Log.i(TAG, "stopStreaming...");
        // The encoder stops before the flags change. sendingEnabled is cleared under streamingLock
        // so an audio callback already inside the lock finishes and no new direct audio input
        // starts.
        streamingManager.stopStreaming();
        synchronized (streamingLock) {
            sendingEnabled = false;
        }
        // Without a stream the mix output is turned off. sendingEnabled then follows
        // conferenceStarted, so a running conference keeps receiving camera and microphone frames;
        // the method always returns true.
        setMixCallbackEnabled(false);
        streamingStarted = false;
        sendingEnabled = conferenceStarted;

        Log.i(TAG, "stopStreaming success !");
        return true;
    }

    /**
     * 加入房间，开启连麦
     * @param roomToken 房间 token
     * @param userId 用户名，用于连麦中识别用户
     * @param appId AppId
     * @param callback 结果回调
     */
    public void startConference(final String roomToken, final String userId, final String appId, final RTCStartConferenceCallback callback) {
        Log.i(TAG, "startConference...");
        // Fails through the callback with ERROR_NOT_INITIALIZED when the engine reports it is not
        // initialized.
        if (!RTCNativeEngine.getInstance().isInitialized()) {
            notifyConferenceResult(callback, RTCErrorCode.ERROR_NOT_INITIALIZED);
            return;
        }
        // Joining is asynchronous: on success startConferenceInternal runs from the engine's
        // callback, and a failure there clears the engine's conference listener; a join error goes
        // straight to the callback with its code.
        RTCNativeEngine.getInstance().joinRoom(roomToken, userId, appId, conference.getConfig(), new RTCNativeEngine.ConferenceCallback() {
            @Override
            public void onJoined() {
                if (!startConferenceInternal(callback)) {
                    RTCNativeEngine.getInstance().setConferenceListener((RTCNativeEngine.ConferenceListener)null);
                }
            }

            @Override
            public void onError(int code) {
                notifyConferenceResult(callback, code);
            }
        });
    }

    private boolean startConferenceInternal(RTCStartConferenceCallback callback) {
        Log.i(TAG, "startConferenceInternal...");
        // With a stream already running, the mix output is turned on before the conference starts
        // so mixed frames can reach the encoder as soon as local frames go to the conference. If
        // the conference then fails, the mix is turned off again and the error code is reported.
        if (streamingStarted) {
            int err = setMixCallbackEnabled(true);
            if (err != 0) {
                notifyConferenceResult(callback, err);
                return false;
            }
        }
        int err = conference.startConference(RTCNativeEngine.getInstance().getEngineHandle());
        if (err != 0) {
            Log.e(TAG, "startConference failed !");
            setMixCallbackEnabled(false);
            notifyConferenceResult(callback, err);
            return false;
        }
        // Set only after success; from here onPreviewFrame and onAudioSourceAvailable send to the
        // conference instead of the encoder.
        conferenceStarted = true;
        sendingEnabled = true;

        Log.i(TAG, "startConference success !");
        notifyConferenceResult(callback, 0);
        return true;
    }

    private void notifyConferenceResult(RTCStartConferenceCallback callback, int err) {
        // Without a callback the result is dropped. 0 is reported as success and any other value,
        // such as an engine or join error, as failure with that code.
        if (callback == null) {
            return;
        }
        if (err == 0) {
            callback.onStartConferenceSuccess();
        } else {
            callback.onStartConferenceFailed(err);
        }
    }

    /**
     * 离开房间，关闭连麦
     */
    public void stopConference() {
        Log.i(TAG, "stopConference...");
        // sendingEnabled drops first so the capture callbacks stop sending to the conference
        // before it is torn down. Afterwards it follows streamingStarted, so an active stream
        // falls back to direct camera and microphone input. The engine's listener is cleared even
        // when no conference was running.
        sendingEnabled = false;
        if (conferenceStarted) {
            setMixCallbackEnabled(false);
            conference.stopConference();
        }
        conferenceStarted = false;
        sendingEnabled = streamingStarted;
        RTCNativeEngine.getInstance().setConferenceListener((RTCNativeEngine.ConferenceListener)null);

        Log.i(TAG, "stopConference success !");
    }

    /**
     * 截取当前画面
     *
     * @see RTCFrameCapturedCallback
     */
    public void captureFrame(RTCFrameCapturedCallback callback) {
        Log.i(TAG, "captureFrame");
        // Failure code 1 means the camera has not reported READY and 2 means a capture is still
        // pending; otherwise the request goes to frameCapturer, which receives frames from
        // onPreviewFrame or the mix callback.
        if (!cameraReady) {
            callback.onFrameCaptureFailed(1);
            return;
        }
        if (frameCapturer.isCapturing()) {
            callback.onFrameCaptureFailed(2);
            return;
        }
        frameCapturer.requestCapture(true, callback);
    }

    private synchronized int setMixCallbackEnabled(boolean enabled) {
        // Synchronized so start and stop paths on different threads do not toggle the engine mix
        // at once. Enabling does nothing when the mix is already on; otherwise the engine mix
        // starts first and the two callbacks are installed only if it returned 0. Disabling
        // detaches the callbacks before the engine mix is disabled. Returns 0 or the engine's
        // error.
        int err = 0;
        if (enabled && !conference.isMixCallbackEnabled()) {
            err = conference.enableMixCallback(RTCNativeEngine.getInstance().getEngineHandle());
            if (err != 0) {
                Log.e(TAG, "failed to setMixDataCallbackEnabled !");
                return err;
            }
            conference.setMixVideoCallback(mixedVideoCallback);
            conference.setMixAudioCallback(mixedAudioCallback);
        } else if (!enabled && conference.isMixCallbackEnabled()) {
            conference.setMixVideoCallback((ConferenceEngine.MixVideoCallback) null);
            conference.setMixAudioCallback((ConferenceEngine.AudioFrameListener) null);
            err = conference.disableMixCallback();
        }
        return err;
    }

    /**
     * 关闭闪光灯。
     * @return 是否被应用。true:修改成功。false:修改失败。
     */
    public boolean turnLightOff() {
        return streamingManager.turnLightOff();
    }

    /**
     * 开启闪光灯。
     * @return 是否被应用。true:修改成功。false:修改失败。
     */
    public boolean turnLightOn() {
        return streamingManager.turnLightOn();
    }

    /**
     * 通知 Activity 方向变化。
     */
    public void notifyActivityOrientationChanged() {
        streamingManager.notifyActivityOrientationChanged();
    }

    /**
     * 设置图片推流资源。
     * @param resourceId 图片资源 ID。
     */
    public void setPictureStreamingResourceId(int resourceId) {
        streamingManager.setPictureStreamingResourceId(resourceId);

    }
    /**
     * 设置图片推流文件地址。
     * @param picturePath 本地图片文件地址。
     */
    public void setPictureStreamingFilePath(String picturePath) {
        streamingManager.setPictureStreamingFilePath(picturePath);
    }

    /**
     * 动态修改水印。
     */
    public void updateWatermarkSetting(WatermarkSetting setting) {
        streamingManager.updateWatermarkSetting(setting);
    }

    /**
     * 手动聚焦。
     */
    public void doSingleTapUp(int x, int y) {
        streamingManager.doSingleTapUp(x, y);
    }

    /**
     * setFocusAreaIndicator,聚焦指示器的ViewGroup
     *
     * @param rotate,指示器的ViewGroup
     * @param newFocusIndicator 聚焦指示器
     */
    public void setFocusAreaIndicator(ViewGroup rotate, View newFocusIndicator) {
        streamingManager.setFocusAreaIndicator(rotate, newFocusIndicator);
    }

    /**
     * 设置摄像头焦距。
     * @param zoom 摄像头焦距。
     *
     * @see #getMaxZoom()
     * @see #isZoomSupported()
     */
    public void setZoomValue(int zoom) {
        streamingManager.setZoomValue(zoom);
    }

    /**
     * 获取当前摄像头的最大焦距倍数。
     * @return 返回最大焦距倍数
     *
     * @see #setZoomValue(int)
     * @see #isZoomSupported()
     */
    public int getMaxZoom() {
        return streamingManager.getMaxZoom();
    }

    /**
     * 获取当前摄像头的焦距倍数。
     * @return zoom 摄像头焦距。
     *
     * @see #getMaxZoom()
     * @see #isZoomSupported()
     */
    public int getZoom() {
        return streamingManager.getZoom();
    }

    /**
     * 查询当前摄像头是否支持缩放。
     * @return 返回当前摄像头是否支持缩放。
     *
     * @see #setZoomValue(int)
     */
    public boolean isZoomSupported() {
        return streamingManager.isZoomSupported();
    }

    /**
     * 调整推流视频的目标码率。
     * @param bitrate 目标码率
     */
    public boolean adjustVideoBitrate(int bitrate) {
        return streamingManager.adjustVideoBitrate(bitrate);
    }

    /**
     * 切换图片推流。
     * @return 是否成功开启或取消图片推流。true:成功。false:失败。
     */
    public boolean togglePictureStreaming() {
        // The local flag flips only when the streaming manager accepted the toggle, keeping it in
        // step for isEncodingMirrored.
        if (streamingManager.togglePictureStreaming()) {
            pictureStreaming = !pictureStreaming;
            return true;
        } else {
            return false;
        }
    }

    /**
     * 查询图片推流状态。
     * @return true:图片推流状态。false:正常视频采集推流状态。
     *
     * @see #togglePictureStreaming()
     */
    public boolean isPictureStreaming() {
        return streamingManager.isPictureStreaming();
    }

    /**
     * 开始播放。
     * @return 是否成功开启播放。true:成功。false:失败。
     *
     * @see #stopPlayback()
     * @see #getAudioMixer()
     */
    public boolean startPlayback() {
        return streamingManager.startPlayback();
    }

    /**
     * 停止播放。
     */
    public void stopPlayback() {
        streamingManager.stopPlayback();
    }

    /**
     * 获取 AudioMixer 实例。{@link AudioMixer}。
     * @return 来自于 {@link AudioMixer}。
     *
     * @see AudioMixer
     */
    public AudioMixer getAudioMixer() {
        return streamingManager.getAudioMixer();
    }

    /**
     * 切换前后摄像头。
     * @param facingId 摄像头 ID。
     * @return 是否切换成功。true:成功。false:失败。
     *
     * @see #mute(boolean)
     */
    public boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID facingId) {

        Log.i(TAG, "switchCamera " + facingId);
        // cameraFacingId changes only on success, since isEncodingMirrored uses it to decide
        // front-camera mirroring.
        if (!streamingManager.switchCamera(facingId)) {
            Log.e(TAG, "failed to switch camera !");
            return false;
        }
        cameraFacingId = facingId;
        return true;
    }

    // 前置摄像头原设置了镜像时，编码镜像取反；图片推流时不镜像
    private boolean isEncodingMirrored() {
        // Example: front camera, frontCameraMirror true and setEncodingMirror(false) give true, so
        // encoded frames are mirrored; the same settings on the back camera give false.
        if (pictureStreaming) {
            return false;
        } else {
            if (cameraFacingId == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT && frontCameraMirror) {
                return !encodingMirror;
            } else {
                return encodingMirror;
            }
        }
    }

    /**
     * 设置预览时镜像模式
     * @param mirror 是否镜像。true:镜像。false:非镜像。
     * @return 是否设置成功。true:成功。false:失败。
     *
     * @see #setEncodingMirror(boolean)
     * @see #mute(boolean)
     */
    public boolean setPreviewMirror(boolean mirror) {
        Log.i(TAG, "setPreviewMirror: " + mirror);
        return streamingManager.setPreviewMirror(mirror);
    }

    /**
     * 设置推流编码时镜像模式
     * @param mirror 是否镜像。true:镜像。false:非镜像。
     * @return 是否设置成功。true:成功。false:失败。
     *
     * @see #setPreviewMirror(boolean)
     * @see #mute(boolean)
     */
    public boolean setEncodingMirror(boolean mirror) {
        Log.i(TAG, "setEncodingMirror: " + mirror);
        // Only stored; each following preview frame reads it through isEncodingMirrored, so this
        // call always returns true.
        encodingMirror = mirror;
        return true;
    }

    /**
     * 设置静音。
     * @return 是否成功静音。
     *
     * @see #switchCamera(CameraStreamingSetting.CAMERA_FACING_ID)
     * @see #setEncodingMirror(boolean)
     * @see #setPreviewMirror(boolean)
     */
    public boolean mute(boolean mute) {
        Log.i(TAG, "mute: " + mute);
        // The streaming manager is always muted or unmuted; the conference only while one runs.
        // Always returns true.
        streamingManager.mute(mute);
        if (conferenceStarted) {
            conference.mute(mute);
        }
        return true;
    }

    /**
     * 设置打开或关闭扬声器。
     * @param mute 是否关闭扬声器。
     * @return 是否修改成功。true：成功。false：失败。
     */
    public boolean muteSpeaker(boolean mute) {
        Log.i(TAG, "muteSpeaker: " + mute);
        // Returns false with no conference, and false when the engine returns -1; any other value
        // counts as success.
        if (conferenceStarted) {
            if (conference.muteSpeaker(mute) == -1) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 查询扬声器是否关闭。
     * @return 扬声器是否关闭。
     */
    public boolean isSpeakerMuted() {
        return conference.isSpeakerMuted();
    }

    /**
     * 踢出成员。
     * @param userId 离开成员的 userId。
     * @return 返回是否踢出成功。
     */
    public boolean kickoutUser(String userId) {
        Log.i(TAG, "kickoutUser: " + userId);
        // These room calls pass the engine handle from the native engine singleton.
        return conference.kickoutUser(RTCNativeEngine.getInstance().getEngineHandle(), userId);
    }

    /**
     * 踢出成员。
     * @param rtcId 离开成员的 rtcId。
     * @return 返回是否踢出成功。
     */
    public boolean kickoutUser(int rtcId) {
        Log.i(TAG, "kickoutUser: " + rtcId);
        return conference.kickoutUser(RTCNativeEngine.getInstance().getEngineHandle(), rtcId);
    }

    /**
     * 获取当前房间人数。
     */
    public int getParticipantsCount() {
        return conference.getParticipantsCount(RTCNativeEngine.getInstance().getEngineHandle());
    }

    /**
     * 获取当前房间成员列表。
     */
    public List<String> getParticipants() {
        return conference.getParticipants(RTCNativeEngine.getInstance().getEngineHandle());
    }

    /**
     * 设置连麦参数。
     * @param options 参见 {@link RTCConferenceOptions}
     *
     * @see RTCConferenceOptions
     */
    public void setConferenceOptions(RTCConferenceOptions options) {
        Log.i(TAG, "setConferenceOptions");
        conference.setConferenceOptions(options);
    }

    /**
     * 设置推流参数
     * @param profile 参见 {@link StreamingProfile}
     *
     * @see StreamingProfile
     */
    public void setStreamingProfile(StreamingProfile profile) {
        Log.i(TAG, "setStreamingProfile");
        streamingManager.setStreamingProfile(profile);
    }

    /**
     * 设置调试日志开关
     * @param enabled 是否启用。
     */
    public void setDebugLoggingEnabled(boolean enabled) {
        // Native streaming logs follow the flag, and the RTC engine switches between the verbose
        // and error log level strings.
        streamingManager.setNativeLoggingEnabled(enabled);
        if (enabled) {
            RTCNativeEngine.getInstance().setLogLevel("debug verbose");
        } else {
            RTCNativeEngine.getInstance().setLogLevel("debug error");
        }
        debugLoggingEnabled = enabled;
    }

    /**
     * 获取已建立连接的流量信息
     * @return 当前统计信息。
     */
    public HashMap<String, RTCStreamStats> getStreamStats() {
        return conference.getStreamStats();
    }

    /**
     * 设置是否统计流量信息
     * @param enabled 是否开启
     */
    public void setStreamStatsEnabled(boolean enabled) {
        conference.setStreamStatsEnabled(enabled);
    }


    /**
     * 设置视频滤镜类型
     * @param type 查看 {@link com.qiniu.pili.droid.streaming.CameraStreamingSetting.VIDEO_FILTER_TYPE}
     */
    public final void setVideoFilterType(CameraStreamingSetting.VIDEO_FILTER_TYPE type) {
        streamingManager.setVideoFilterType(type);
    }

    /**
     * 设置视频美颜参数
     * @param setting 美颜参数结构体
     *
     */
    public final void updateFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting setting) {
        streamingManager.updateFaceBeautySetting(setting);
    }

    public final void setRemoteWindowEventListener(RTCRemoteWindowEventListener remoteWindowEventListener) {
        conference.setRemoteWindowEventListener(remoteWindowEventListener);
    }

    public final void setUserEventListener(RTCUserEventListener userEventListener) {
        conference.setUserEventListener(userEventListener);
    }

    public final void setConferenceStateListener(RTCConferenceStateChangedListener listener) {
        // Also kept locally so onStateChanged can report READY and capture failures to the same
        // listener.
        conference.setConferenceStateListener(listener);
        conferenceStateListener = listener;
    }

    public final void setStreamingPreviewCallback(StreamingPreviewCallback previewCallback) {
        // Not passed to the streaming manager: onPreviewFrame forwards each frame to it before
        // routing.
        this.previewCallback = previewCallback;
    }

    public final void setSurfaceTextureCallback(SurfaceTextureCallback surfaceTextureCallback) {
        streamingManager.setSurfaceTextureCallback(surfaceTextureCallback);
    }

    public final void setStreamingStateListener(StreamingStateChangedListener listener) {
        // Called by onStateChanged after this class has handled the state.
        streamingStateListener = listener;
    }

    public final void setStreamingSessionListener(StreamingSessionListener listener) {
        streamingManager.setStreamingSessionListener(listener);
    }

    public final void setStreamStatusCallback(StreamStatusCallback callback) {
        streamingManager.setStreamStatusCallback(callback);
    }

    public final void setAudioSourceCallback(final AudioSourceCallback callback) {
        // Called first in onAudioSourceAvailable, before this class reads from the buffer.
        audioSourceCallback = callback;
    }

    public final void setAudioLevelCallback(final RTCAudioLevelCallback callback) {
        conference.setAudioLevelCallback(callback);
    }

    public void setMediaSubscribeCallback(final RTCMediaSubscribeCallback callback) {
        conference.setMediaSubscribeCallback(callback);
    }

    public void setRemoteVideoFrameCallback(final RTCRemoteVideoFrameCallback callback) {
        conference.setRemoteVideoFrameCallback(callback);
    }

    public final int setAudioLevelMonitorEnabled(boolean enabled) {
        return conference.setAudioLevelMonitorEnabled(enabled);
    }

    public boolean subscribeVideoStream(String userId) {
        return conference.subscribeVideoStream(userId);
    }

    public boolean unsubscribeVideoStream(String userId) {
        return conference.unsubscribeVideoStream(userId);
    }

    public final void setMixedFrameCallback(RTCFrameMixedCallback callback) {
        // Receives frames only once setMixedFrameCallbackEnabled(true) succeeds.
        this.mixedFrameCallback = callback;
    }

    public final void setMixedFrameCallbackEnabled(boolean enabled) {
        // The local flag changes only if a callback is set and the engine accepted the change, so
        // it never claims an enable that failed. Disabling keeps the engine mix on while a stream
        // runs in a conference, since that stream is fed from it.
        if (mixedFrameCallback == null || setMixCallbackEnabled(enabled || conferenceStarted && streamingStarted) != 0) {
            Log.e(TAG, "setmMixedFrameCallbackEnabled failed!");
            return;
        }
        mixedFrameCallbackEnabled = enabled;
    }

    public void setTextureRotation(int degrees) {
        streamingManager.setTextureRotation(degrees);
    }


    @Override
    public boolean onPreviewFrame(byte[] data, int width, int height, int degrees, int fmt, long ts) {

        if (previewWidth != width || previewHeight != height) {
            Log.i(TAG, "onPreviewFrame " + width + " x " + height + ", " + degrees + ", " + fmt);
            previewWidth = width;
            previewHeight = height;
        }
        // The user's preview callback sees the raw camera frame before any routing.
        if (previewCallback != null) {
            previewCallback.onPreviewFrame(data, width, height, degrees, fmt, ts);
        }
        // Capture uses raw frames unless both conference and stream run; then the mix callback
        // supplies mixed frames instead.
        if (!conferenceStarted || !streamingStarted) {
            frameCapturer.inputFrame(data, width, height, degrees, fmt);
        }

        // The conference takes an NV21 flag instead of a format code, with any other format passed
        // as 0. A running conference wins over direct streaming, so with both active the stream
        // gets the mixed output rather than this frame.
        int isNv21 = fmt == PLFourCC.FOURCC_NV21 ? 1 : 0;
        if (conferenceStarted && sendingEnabled) {
            conference.inputVideoFrame(data, data.length, width, height, degrees, isEncodingMirrored(), isNv21, ts);
        } else if (streamingStarted && sendingEnabled){
            streamingManager.inputVideoFrame(data, width, height, degrees, isEncodingMirrored(), fmt, ts);
        }
        return true;
    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer src, int size, long ts, boolean isEof) {

        if (audioSourceCallback != null) {
            audioSourceCallback.onAudioSourceAvailable(src, size, ts, isEof);
        }

        if (conferenceStarted && sendingEnabled) {
            // The conference needs a byte array, so the chunk is copied into audioBuffer, which is
            // reallocated when the size changes; for example, chunks of 2048 then 4096 bytes
            // produce a new 4096-byte array. get also advances src's position by size.
            if (audioBuffer == null || audioBuffer.length != size) {
                audioBuffer = new byte[size];
            }
            src.get(audioBuffer, 0, size);
            conference.inputAudioFrame(audioBuffer, size, 44100, 1, ts);
        } else {
            // Direct streaming passes the ByteBuffer under streamingLock so stopStreaming cannot
            // clear sendingEnabled midway through an input.
            synchronized (streamingLock) {
                if (streamingStarted && sendingEnabled) {
                    streamingManager.inputAudioFrame(src, size, ts, false);
                }
            }
        }
    }

    @Override
    public void onStateChanged(StreamingState state, Object extra) {
        Log.i(TAG, "onStateChanged: " + state);
        switch (state) {
            // Records the camera facing for mirroring and sets cameraReady, which startStreaming
            // and captureFrame wait for, then reports READY to the conference listener.
            case READY:
                if (videoMode && cameraSetting != null) {
                    cameraFacingId = cameraSetting.getCameraFacingId();
                }
                cameraReady = true;
                if (conferenceStateListener != null) {
                    conferenceStateListener.onConferenceStateChanged(RTCConferenceState.READY, 0);
                }
                break;
            // A broken stream stops all frame input, including to a running conference, until
            // streaming or a conference is started or stopped again.
            case IOERROR:
            case DISCONNECTED:
                sendingEnabled = false;
                break;
            case OPEN_CAMERA_FAIL:
                if (conferenceStateListener != null) {
                    conferenceStateListener.onConferenceStateChanged(RTCConferenceState.OPEN_CAMERA_FAIL, 0);
                }
                break;
            case AUDIO_RECORDING_FAIL:
                if (conferenceStateListener != null) {
                    conferenceStateListener.onConferenceStateChanged(RTCConferenceState.AUDIO_RECORDING_FAIL, 0);
                }
                break;
            default:
                break;

        }
        // The user's listener receives every state, after this class has updated its own flags.
        if (streamingStateListener != null) {
            streamingStateListener.onStateChanged(state, extra);
        }
    }
}
