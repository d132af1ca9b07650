/*
 * Combines local capture, handled by a MediaStreamingManager, with conference signalling and
 * media, handled by an RTCConferenceClient. It registers itself as the capture manager's preview,
 * audio, session and state listener, so every captured video frame and audio buffer passes through
 * onPreviewFrame or onAudioSourceAvailable. Each frame or buffer goes first to the app's own
 * callback, if one is set, and is pushed into the conference client only while a conference is
 * running. The constructor fixes the mode: audio-only constructors accept only audio codec types,
 * and video constructors require a GLSurfaceView. The expected order is static init, construction,
 * prepare with settings that match the mode, the start*Capture calls and startConference; destroy
 * stops capture and releases both owned objects. The READY state callback sets previewReady and
 * cameraFacingId, which captureFrame and the encoding mirror depend on.
 */
package com.qiniu.pili.droid.rtcstreaming;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qiniu.pili.droid.rtcstreaming.capture.FrameCapturer;
import com.qiniu.pili.droid.rtcstreaming.core.RTCConferenceClient;
import com.qiniu.pili.droid.rtcstreaming.core.RTCNativeEngine;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;
import com.qiniu.pili.droid.streaming.WatermarkSetting;
import com.qiniu.pili.droid.streaming.av.common.PLFourCC;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;

/**
 * 此类是核心成员，实现连麦各项功能。
 */
public class RTCConferenceManager implements AudioSourceCallback, StreamingPreviewCallback, StreamingSessionListener, StreamingStateChangedListener {
    private static final String TAG = "RTCConferenceManager";

    /**
     * Set by setDebugLoggingEnabled; when true, every video frame and audio buffer that reaches
     * the callbacks is logged at verbose level.
     */
    private boolean                            debugLoggingEnabled      = false;
    /**
     * Fixed by the constructor: false for the audio-only constructors and true for any constructor
     * given a GLSurfaceView. prepare uses it to require or reject a CameraStreamingSetting, and
     * onStateChanged uses it to read the camera facing id.
     */
    private boolean                            videoEnabled             = true;
    /**
     * Guards startVideoCapture and stopVideoCapture so resume and pause run only on a real change
     * of state; repeated calls are no-ops.
     */
    private boolean                            videoCaptureStarted      = false;
    private boolean                            audioCaptureStarted      = false;
    /**
     * Volatile because it is written by the state callback and by stopVideoCapture and read by
     * captureFrame, which may run on different threads. It is true from the READY state until the
     * next stopVideoCapture.
     */
    private volatile boolean                   previewReady             = false;
    /**
     * The app's requested encoding mirror from setEncodingMirror; isEncodingMirrored may invert it
     * for the front camera.
     */
    private boolean                            encodingMirrored         = false;
    /**
     * The front-camera mirror flag read from the CameraStreamingSetting in prepare, saved before
     * the setting itself is forced off.
     */
    private boolean                            frontCameraMirrored      = false;
    /**
     * Null until the READY state or a successful switchCamera. While it is null,
     * isEncodingMirrored treats the camera as not front-facing.
     */
    private CameraStreamingSetting.CAMERA_FACING_ID cameraFacingId      = null;
    private CameraStreamingSetting             cameraStreamingSetting;
    private StreamingPreviewCallback           streamingPreviewCallback;
    private AudioSourceCallback                audioSourceCallback;
    private RTCConferenceStateChangedListener  conferenceStateListener;
    private RTCCameraParamSelectListener       cameraParamSelectListener;
    /**
     * Reused across audio callbacks and reallocated only when the buffer size changes, to avoid an
     * allocation per buffer.
     */
    private byte[]                             audioBuffer;
    /**
     * Last preview size seen, used only to log size changes. Starting at 0 means the first frame
     * of any non-zero size is logged.
     */
    private int                                previewWidth   = 0;
    private int                                previewHeight  = 0;
    /**
     * Receives every preview frame from onPreviewFrame and serves captureFrame requests.
     */
    private FrameCapturer                      frameCapturer  = new FrameCapturer();
    private RTCConferenceClient conferenceClient;
    private MediaStreamingManager              streamingManager;

    /**
     * 初始化SDK。
     * @param context
     *              - 应用上下文
     * @return - 返回0代表初始化成功
     */
    public static int init(Context context) {
        return init(context, null);
    }

    /**
     * 初始化SDK，用户可指定自定义so库所在的路径。
     * @param context
     *              - 应用上下文，内部会转为ApplicationContext
     * @param libPath
     *              - 自定义so库的路径
     * @return - 返回0代表初始化成功
     */
    public static int init(Context context, String libPath) {
        return init(context, libPath, false);
    }

    /**
     * 初始化SDK，用户可以指定自定义so库所在的路径，并强制加载所有so库。
     * @param context
     *              - 应用上下文，内部会转为ApplicationContext
     * @param libPath
     *              - 自定义so库的路径
     * @param loadAll
     *              - 是否强制加载所有so库
     * @return - 返回0代表初始化成功
     */
    public static int init(Context context, String libPath, boolean loadAll) {
        Log.i(TAG, "init");
        // Does work only the first time. Later calls return SUCCESS at once, so a libPath or
        // loadAll given on a later call has no effect.
        if (!RTCNativeEngine.getInstance().isInitialized()) {
            StreamingEnv.init(context.getApplicationContext());
            // StreamingEnv is initialized before the native engine, both with the application
            // context; the native engine's result code is returned unchanged.
            return RTCNativeEngine.getInstance().init(context.getApplicationContext(), libPath, loadAll);
        }

        return RTCErrorCode.SUCCESS;
    }
    
    /**
     * 反初始化。
     */
    public static void deinit() {
        Log.i(TAG, "deinit");
        RTCNativeEngine.getInstance().deinit();
    }

    /**
     * 修改SDK加载的so库文件名。
     * @param defaultName
     *              - SDK默认加载的so库文件名
     * @param customName
     *              - 自定义的so文件名
     */
    public static void renameSharedLibrary(String defaultName, String customName) {
        RTCNativeEngine.getInstance().renameSharedLibrary(defaultName, customName);
    }

    /**
     * 构建RTCConferenceManager，基于音频，无视频能力。
     * @param context
     *              - 应用上下文
     */
    public RTCConferenceManager(Context context) {
        // An audio-only manager defaults to the software audio codec.
        this(context, AVCodecType.SW_AUDIO_CODEC);
    }

    /**
     * 构造一个纯音频的RTCConferenceManager，由开发者自己控制编码类型。
     * @param context
     *              - 应用上下文
     * @param encodingType
     *              - 音频的编码类型，只能为 HW_AUDIO_CODEC 或 SW_AUDIO_CODEC
     */
    public RTCConferenceManager(Context context, AVCodecType encodingType) {
        // Only the two audio codec types are accepted. Any other value, null included, throws
        // before the client or the streaming manager is created.
        if (encodingType == AVCodecType.HW_AUDIO_CODEC || encodingType == AVCodecType.SW_AUDIO_CODEC) {
            videoEnabled = false;
        } else {
            throw new IllegalArgumentException("Error, AVCodecType must be HW_AUDIO_CODEC or SW_AUDIO_CODEC in pure audio streaming !");
        }

        conferenceClient = new RTCConferenceClient();
        streamingManager = new MediaStreamingManager(context, encodingType);

        Log.i(TAG, "create RTCConferenceManager encodingType = " + encodingType);
    }

    /**
     * 构建一个采集音视频的RTCConferenceManager，基于视频，具备音频能力。默认软编视频和软编音频。
     * @param context
     *              - 应用上下文
     * @param previewView
     *              - 本地预览使用的GLSurfaceView
     */
    public RTCConferenceManager(Context context, GLSurfaceView previewView) {
        this(context, previewView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
    }

    /**
     * 构造一个采集音视频的RTCConferenceManager，由开发者自己控制编码类型。
     * @param context
     *              - 应用上下文
     * @param previewView
     *              - 本地预览使用的GLSurfaceView
     * @param encodingType
     *              - 音视频的编码类型，HW_VIDEO_WITH_HW_AUDIO_CODEC 和 HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC
     *                会被转为 HW_VIDEO_YUV_AS_INPUT_WITH_HW_AUDIO_CODEC
     */
    public RTCConferenceManager(Context context, GLSurfaceView previewView, AVCodecType encodingType) {
        if (previewView == null) {
            throw new IllegalArgumentException("Error, GLSurfaceView Cannot be null!");
        }

        // The two hardware video variants are rewritten, so HW_VIDEO_WITH_HW_AUDIO_CODEC reaches
        // MediaStreamingManager as HW_VIDEO_YUV_AS_INPUT_WITH_HW_AUDIO_CODEC. Every other value is
        // passed on unchanged.
        if (encodingType == AVCodecType.HW_VIDEO_WITH_HW_AUDIO_CODEC || encodingType == AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC) {
            encodingType = AVCodecType.HW_VIDEO_YUV_AS_INPUT_WITH_HW_AUDIO_CODEC;
        }

        // From here on, prepare requires a non-null CameraStreamingSetting.
        videoEnabled = true;

        conferenceClient = new RTCConferenceClient();

        streamingManager = new MediaStreamingManager(context, previewView, encodingType);

        Log.i(TAG, "create RTCConferenceManager encodingType = " + encodingType);
    }


    /**
     * 构建一个采集音视频的RTCConferenceManager，基于视频，具备音频能力。默认软编视频和软编音频。
     * @param context
     *              - 应用上下文
     * @param glSurfaceLayout
     *              - 美颜功能所使用的AspectFrameLayout。
     * @param previewView
     *              - 本地预览使用的GLSurfaceView
     * @deprecated Use {@link RTCConferenceManager#RTCConferenceManager(Context, GLSurfaceView)} instead.
     */
    @Deprecated
    public RTCConferenceManager(Context context, AspectFrameLayout glSurfaceLayout, GLSurfaceView previewView) {
        this(context, glSurfaceLayout, previewView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
    }

    /**
     * 构建一个采集音视频的RTCConferenceManager，由开发者自己控制编码类型。
     * @param context
     *              - 应用上下文
     * @param glSurfaceLayout
     *              - 美颜功能所使用的AspectFrameLayout。
     * @param previewView
     *              - 本地预览使用的GLSurfaceView
     * @param encodingType
     *              - 音视频的编码类型，HW_VIDEO_WITH_HW_AUDIO_CODEC 和 HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC
     *                会被转为 HW_VIDEO_YUV_AS_INPUT_WITH_HW_AUDIO_CODEC
     * @deprecated Use {@link RTCConferenceManager#RTCConferenceManager(Context, GLSurfaceView, AVCodecType)} instead.
     */
    @Deprecated
    public RTCConferenceManager(Context context, AspectFrameLayout glSurfaceLayout, GLSurfaceView previewView, AVCodecType encodingType) {
        if (previewView == null) {
            throw new IllegalArgumentException("Error, GLSurfaceView Cannot be null!");
        }

        if (encodingType == AVCodecType.HW_VIDEO_WITH_HW_AUDIO_CODEC || encodingType == AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC) {
            encodingType = AVCodecType.HW_VIDEO_YUV_AS_INPUT_WITH_HW_AUDIO_CODEC;
        }

        videoEnabled = true;

        conferenceClient = new RTCConferenceClient();

        // Same as the non-deprecated video constructor, except that glSurfaceLayout is also handed
        // to MediaStreamingManager.
        streamingManager = new MediaStreamingManager(context, glSurfaceLayout, previewView, encodingType);

        Log.i(TAG, "create RTCConferenceManager encodingType = " + encodingType);
    }

    /**
     * 设置Debug模式，默认为关闭。
     * @param enabled
     *              - true 开启debug模式，false 关闭debug模式
     */
    public void setDebugLoggingEnabled(boolean enabled) {
        // The streaming manager's native logging and the native engine's log level are switched
        // together, so both layers stay at the same verbosity.
        streamingManager.setNativeLoggingEnabled(enabled);
        if (enabled) {
            RTCNativeEngine.getInstance().setLogLevel("debug verbose");
        } else {
            RTCNativeEngine.getInstance().setLogLevel("debug error");
        }
        debugLoggingEnabled = enabled;
    }

    /**
     * 添加用于渲染远端视频流的Window。
     * @param videoWindow
     *             - RTCVideoWindow
     */
    public void addRemoteWindow(RTCVideoWindow videoWindow) {
        Log.i(TAG, "addRemoteWindow");

        conferenceClient.addRemoteWindow(videoWindow);
    }

    /**
     * 纯音频模式下准备采集
     * @param microphoneStreamingSetting
     *             - 设置MicrophoneStreamingSetting
     * @return
     *             - true 准备成功，false 准备失败
     */
    public boolean prepare(MicrophoneStreamingSetting microphoneStreamingSetting) {
        // Passes a null camera setting, so in a video-mode manager this overload throws
        // IllegalArgumentException.
        return prepare(null, microphoneStreamingSetting, null);
    }

    /**
     * 音视频模式下准备采集
     * @param cameraStreamingSetting
     *              - 设置CameraStreamingSetting，音视频采集必要配置
     * @param microphoneStreamingSetting
     *              - 设置MicrophoneStreamingSetting，麦克风采集配置
     * @return
     *             - true 准备成功，false 准备失败
     */
    public boolean prepare(CameraStreamingSetting cameraStreamingSetting, MicrophoneStreamingSetting microphoneStreamingSetting) {
        return prepare(cameraStreamingSetting, microphoneStreamingSetting, null);
    }

    /**
     * 准备采集音视频。<br/>
     * 音视频模式下 cameraStreamingSetting 不能为 null，纯音频模式下必须为 null。
     * @param cameraStreamingSetting
     *              - CameraStreamingSetting
     * @param microphoneStreamingSetting
     *              - 设置MicrophoneStreamingSetting，为 null 时使用默认配置
     * @param watermarkSetting
     *              - 设置WatermarkSetting，水印配置
     * @return
     *             - true 准备成功，false 准备失败
     */
    public boolean prepare(CameraStreamingSetting cameraStreamingSetting, MicrophoneStreamingSetting microphoneStreamingSetting, WatermarkSetting watermarkSetting) {
        Log.i(TAG, "prepare");

        // The setting must match the construction mode: video mode needs a camera setting, and
        // audio-only mode must not have one.
        if (videoEnabled && cameraStreamingSetting == null) {
            throw new IllegalArgumentException("CameraStreamingSetting can't be NULL !");
        } else if (!videoEnabled && cameraStreamingSetting != null) {
            throw new IllegalArgumentException("Pure audio streaming can not set CameraStreamingSetting !");
        }

        // Registers this object on every prepare, so state changes reach onStateChanged, where
        // READY sets previewReady.
        streamingManager.setStreamingStateListener(this);
        streamingManager.setStreamingSessionListener(this);

        // Kept so that onStateChanged can read the initial camera facing id when the state turns
        // READY.
        this.cameraStreamingSetting = cameraStreamingSetting;

        if (videoEnabled && cameraStreamingSetting != null) {
            // 只采集摄像头帧
            cameraStreamingSetting.setCaptureCameraFrameOnly(true);
            // Must be read before the next line clears it; the saved value is what
            // isEncodingMirrored uses for front-camera frames.
            frontCameraMirrored = cameraStreamingSetting.isFrontCameraMirror();
            // 内部统一设置为关闭，通过发布接口发送最终编码帧的时候将前置摄像头的镜像考虑进去
            cameraStreamingSetting.setFrontCameraMirror(false);

            // The preview callback is registered only in video mode; the app's preview callback is
            // reached through onPreviewFrame and is not registered directly.
            streamingManager.setStreamingPreviewCallback(this);
        }

        // 未指定时使用默认配置，并关闭蓝牙SCO
        if (microphoneStreamingSetting == null) {
            microphoneStreamingSetting = new MicrophoneStreamingSetting();
            microphoneStreamingSetting.setBluetoothSCOEnabled(false);
        }
        // 只采集音频帧
        microphoneStreamingSetting.setCaptureAudioFrameOnly(true);

        // Registered in both modes. The app's audio callback is chained from
        // onAudioSourceAvailable and is never handed to the streaming manager.
        streamingManager.setAudioSourceCallback(this);

        return streamingManager.prepare(cameraStreamingSetting, microphoneStreamingSetting, watermarkSetting, null);
    }

    /**
     * 销毁
     */
    public void destroy() {
        Log.i(TAG, "destroy");

        // Stops capture through the guarded methods, so pause and stopMicrophoneRecording run only
        // if capture was active; this also clears previewReady. Only after that are both owned
        // objects destroyed.
        stopVideoCapture();
        stopAudioCapture();
        streamingManager.destroy();
        conferenceClient.destroy();
    }

    /**
     * 连麦是否正在进行中
     * @return
     *              - true 连麦开始
     */
    public boolean isConferenceStarted() {
        return conferenceClient.isConferenceStarted();
    }

    /**
     * 设置连麦参数
     * @param conferenceOptions RTCConferenceOptions实例
     */
    public void setConferenceOptions(RTCConferenceOptions conferenceOptions) {
        Log.i(TAG, "setConferenceOptions");

        conferenceClient.setConferenceOptions(conferenceOptions);
    }

    /**
     * 加入一个连麦房间。
     * @param room
     *              - 连麦房间号
     * @param userId
     *              - 连麦时用户Id
     * @param token
     *              - 连麦鉴权Token
     * @param rtcStartConferenceCallback
     *              - RTCStartConferenceCallback
     */
    public void startConference(String room, String userId, String token, RTCStartConferenceCallback rtcStartConferenceCallback) {
        Log.i(TAG, "startConference...");

        conferenceClient.startConference(room, userId, token, rtcStartConferenceCallback);
    }

    /**
     * 退出连麦房间
     */
    public void stopConference() {
        Log.i(TAG, "stopConference...");

        conferenceClient.stopConference();
    }

    /**
     * 是否已启动视频采集
     * @return
     *        - true 启动视频采集，false 停止视频采集
     */
    public boolean isVideoCaptureStarted() {
        return videoCaptureStarted;
    }

    /**
     * 开始视频采集
     */
    public void startVideoCapture() {
        Log.i(TAG, "startVideoCapture");

        // Video capture starts by resuming the streaming manager. The flag is set after the call,
        // and a second call does nothing.
        if (!videoCaptureStarted) {
            streamingManager.resume();
            videoCaptureStarted = true;
        }
    }

    /**
     * 停止视频采集
     */
    public void stopVideoCapture() {
        Log.i(TAG, "stopVideoCapture");

        // Cleared even when capture was never started, so captureFrame fails with code 1 until the
        // next READY state.
        previewReady = false;

        if (videoCaptureStarted) {
            streamingManager.pause();
            videoCaptureStarted = false;
        }
    }

    /**
     * 是否已启动音频采集
     * @return
     *        - true 启动音频采集，false 停止音频采集
     */
    public boolean isAudioCaptureStarted() {
        return audioCaptureStarted;
    }

    /**
     * 开始音频采集
     */
    public void startAudioCapture() {
        Log.i(TAG, "startAudioCapture");

        if (!audioCaptureStarted) {
            // The microphone is started separately from the camera, so audio can run while video
            // is stopped and the other way round.
            streamingManager.startMicrophoneRecording();
            audioCaptureStarted = true;
        }
    }

    /**
     * 停止音频采集
     */
    public void stopAudioCapture() {
        Log.i(TAG, "stopAudioCapture");

        if (audioCaptureStarted) {
            streamingManager.stopMicrophoneRecording();
            audioCaptureStarted = false;
        }
    }

    /**
     * 发布本地视频
     * @return
     *         - 结果码
     */
    public int publishLocalVideo() {
        Log.i(TAG, "publishLocalVideo");
        // The conference client's result code is returned unchanged; the publish and subscribe
        // methods below do the same.
        return conferenceClient.publishLocalVideo();
    }

    /**
     * 取消发布本地视频
     * @return
     *         - 结果码
     */
    public int unpublishLocalVideo() {
        Log.i(TAG, "unpublishLocalVideo");
        return conferenceClient.unpublishLocalVideo();
    }

    /**
     * 发布本地音频
     * @return
     *         - 结果码
     */
    public int publishLocalAudio() {
        Log.i(TAG, "publishLocalAudio");
        return conferenceClient.publishLocalAudio();
    }

    /**
     * 取消发布本地音频
     * @return
     *         - 结果码
     */
    public int unpublishLocalAudio() {
        Log.i(TAG, "unpublishLocalAudio");
        return conferenceClient.unpublishLocalAudio();
    }

    /**
     * 订阅远端视频
     * @param userId
     *         - 待订阅的远端用户ID
     * @return
     *         - 结果码
     */
    public int subscribeRemoteVideo(String userId) {
        Log.i(TAG, "subscribeRemoteVideo: " + userId);
        return conferenceClient.subscribeRemoteVideo(userId);
    }

    /**
     * 取消订阅远端视频
     * @param userId
     *         - 待取消订阅的远端用户ID
     * @return
     *         - 结果码
     */
    public int unsubscribeRemoteVideo(String userId) {
        Log.i(TAG, "unsubscribeRemoteVideo: " + userId);
        return conferenceClient.unsubscribeRemoteVideo(userId);
    }

    /**
     * 设置采集音频是否静音。
     * @param enabled
     *         - true 静音，false 非静音
     * @return
     *        - true 设置成功，false 设置失败
     */
    public boolean mute(boolean enabled) {
        Log.i(TAG, "mute: " + enabled);

        // Mute is applied to local capture and to the conference client, but only the client's
        // result decides the return value: a code of 0 gives true, anything else false.
        streamingManager.mute(enabled);

        return conferenceClient.mute(enabled) == 0;
    }

    /**
     * 设置连麦期间扬声器是否静音
     * @param enabled
     *           - 连麦期间扬声器播放的音频是否静音
     * @return
     *        - true 设置成功，false 尚未进入连麦房间或设置失败
     */
    public boolean muteSpeaker(boolean enabled) {
        Log.i(TAG, "muteSpeaker: " + enabled);

        // Outside a conference this returns false without calling the client. Inside one, any code
        // other than -1 counts as success.
        if (isConferenceStarted()) {
            return conferenceClient.muteSpeaker(enabled) != -1;
        }

        return false;
    }

    /**
     * 连麦期间SpeakerMute状态询问
     * @return
     *        - true 扬声器被静音，false 扬声器没有被静音
     */
    public boolean isSpeakerMuted() {
        return conferenceClient.isSpeakerMuted();
    }

    /**
     * 连麦房间内参会者人数
     * @return
     *       - 连麦房间内参会人数
     */
    public int getParticipantsCount() {
        // Room queries and kicks pass the native engine's handle to the conference client.
        return conferenceClient.getParticipantsCount(RTCNativeEngine.getInstance().getNativeHandle());
    }

    /**
     * 获取连麦房间内参会者UserId列表
     * @return
     *      - 连麦房间内参会者UserId列表
     */
    public List<String> getParticipants() {
        return conferenceClient.getParticipants(RTCNativeEngine.getInstance().getNativeHandle());
    }

    /**
     * 踢出一个connector
     * @param userId
     *           - 对方的用户ID
     * @return
     *           - true 踢出成功，false 踢出失败
     */
    public boolean kickoutUser(String userId) {
        Log.i(TAG, "kickoutUser: " + userId);
        return conferenceClient.kickoutUser(RTCNativeEngine.getInstance().getNativeHandle(), userId);
    }

    /**
     * 踢出一个connector
     * @param clientId
     *           - 对方连麦ID
     * @return
     *           - true 踢出成功，false 踢出失败
     */
    public boolean kickoutUser(int clientId) {
        Log.i(TAG, "kickoutUser: " + clientId);
        // The numeric overload goes to kickoutClient, while the String overload goes to
        // kickoutUser.
        return conferenceClient.kickoutClient(RTCNativeEngine.getInstance().getNativeHandle(), clientId);
    }

    /**
     * 截取当前预览帧。
     * 预览未就绪时回调失败码 1，已有截图在处理中时回调失败码 2。
     * @param rtcFrameCapturedCallback
     *            - RTCFrameCapturedCallback
     */
    public void captureFrame(RTCFrameCapturedCallback rtcFrameCapturedCallback) {
        Log.i(TAG, "captureFrame");

        // Readiness is checked first, so while the preview is not ready the callback gets code 1
        // even if a capture is pending. Both failures are reported synchronously, before
        // returning.
        if (!previewReady) {
            rtcFrameCapturedCallback.onFrameCaptureFailed(1);
            return;
        }

        if (frameCapturer.isCapturing()) {
            rtcFrameCapturedCallback.onFrameCaptureFailed(2);
            return;
        }

        // Reached only with a ready preview and no capture in progress; the callback is handed to
        // frameCapturer, which is fed frames by onPreviewFrame.
        frameCapturer.requestCapture(true, rtcFrameCapturedCallback);
    }

    /**
     * 关闭闪光灯
     * @return
     *              - true 关闭成功，false 关闭失败
     */
    public boolean turnLightOff() {
        return streamingManager.turnLightOff();
    }

    /**
     * 开启闪光灯
     * @return
     *              - true 开启成功，false 开启失败
     */
    public boolean turnLightOn() {
        return streamingManager.turnLightOn();
    }

    /**
     * 通知Activity的方向发生变化
     */
    public void notifyActivityOrientationChanged() {
        streamingManager.notifyActivityOrientationChanged();
    }

    /**
     * 单击屏幕的处理，交给MediaStreamingManager
     * @param x
     *              - 单击位置的x坐标
     * @param y
     *              - 单击位置的y坐标
     */
    public void doSingleTapUp(int x, int y) {
        streamingManager.doSingleTapUp(x, y);
    }

    /**
     * 设置对焦区域指示器
     * @param parent
     *              - 指示器所在的ViewGroup
     * @param indicator
     *              - 指示器View
     */
    public void setFocusAreaIndicator(ViewGroup parent, View indicator) {
        streamingManager.setFocusAreaIndicator(parent, indicator);
    }

    /**
     * 设置zoom值
     * @param zoom
     *              - zoom值
     */
    public void setZoomValue(int zoom) {
        streamingManager.setZoomValue(zoom);
    }


    /**
     * 获取最大zoom值
     * @return
     *              - 最大zoom值，setZoomValue（）最大不应该超过该值
     */
    public int getMaxZoom() {
        return streamingManager.getMaxZoom();
    }

    /**
     * 获取当前正在设置的zoom值
     * @return
     *              - 当前zoom值
     */
    public int getZoom() {
        return streamingManager.getZoom();
    }

    /**
     * 是否支持zoom
     * @return
     *              - 是否支持视图缩放
     */
    public boolean isZoomSupported() {
        return streamingManager.isZoomSupported();
    }

    /**
     * 相机切换Front/Back
     * @param id
     *              - Front or Back
     * @return
     *              - true 切换成功，false 切换失败
     */
    public boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID id) {
        Log.i(TAG, "switchCamera " + id);
        // cameraFacingId changes only on success, so after a failed switch the encoding mirror
        // still follows the previous camera.
        if (!streamingManager.switchCamera(id)) {
            Log.e(TAG, "failed to switch camera !");
            return false;
        }

        cameraFacingId = id;

        return true;
    }

    /**
     * 切换显示窗口
     * @param previewToBottom
     *              - 切换到底部显示的GLSurfaceView
     * @param previewToUpper
     *              - 切换到顶部显示的GLSurfaceView
     */
    public void switchRenderView(GLSurfaceView previewToBottom, GLSurfaceView previewToUpper) {
        ViewGroup parentOfViewToBottom = (ViewGroup) previewToBottom.getParent();
        ViewGroup parentOfViewToUpper  = (ViewGroup) previewToUpper.getParent();

        // Layout params are read before the views are detached, so each view can take the other's
        // size and position.
        ViewGroup.LayoutParams paramsOfViewToBottom = previewToBottom.getLayoutParams();
        ViewGroup.LayoutParams paramsOfViewToUpper  = previewToUpper.getLayoutParams();

        Log.i(TAG, "switchRenderView paramsOfViewToBottom: w = " + paramsOfViewToBottom.width + "x" + paramsOfViewToBottom.height);
        Log.i(TAG, "switchRenderView paramsOfViewToUpper: w = " + paramsOfViewToUpper.width + "x" + paramsOfViewToUpper.height);

        // If either view has no parent, nothing is changed.
        if (parentOfViewToBottom != null && parentOfViewToUpper != null) {
            // Both views are detached first, because a View can have only one parent and addView
            // on a view that still has a parent throws.
            parentOfViewToBottom.removeView(previewToBottom);
            parentOfViewToUpper.removeView(previewToUpper);

            previewToBottom.setLayoutParams(paramsOfViewToUpper);
            previewToUpper.setLayoutParams(paramsOfViewToBottom);

            // Index 0 adds each view as the first child of its new parent, below its siblings in
            // drawing order.
            parentOfViewToBottom.addView(previewToUpper, 0);
            parentOfViewToUpper.addView(previewToBottom, 0);

            previewToBottom.setZOrderMediaOverlay(false);
            // The view that moved up is marked as a media overlay, so its surface is drawn above
            // the other GLSurfaceView.
            previewToUpper.setZOrderMediaOverlay(true);
        }
    }

    /*
     * 是否对编码做水平镜像
     */
    private boolean isEncodingMirrored() {
        // The front-camera mirror inverts the app's flag. For example, front camera with
        // frontCameraMirrored true: encodingMirrored false gives true, and true gives false. For
        // the back camera or a null facing id, encodingMirrored is returned as is.
        if (cameraFacingId == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT && frontCameraMirrored) {
            return !encodingMirrored;
        } else {
            return encodingMirrored;
        }
    }

    /**
     * 设置预览镜像
     * @param preview
     *          - 是否镜像预览，true 镜像
     * @return
     *          - true 设置成功 false 设置失败
     */
    public boolean setPreviewMirror(boolean preview) {
        Log.i(TAG, "setPreviewMirror: " + preview);

        // Affects only the local preview; the encoding mirror is kept separately in
        // encodingMirrored.
        return streamingManager.setPreviewMirror(preview);
    }

    /**
     * 设置编码是否水平镜像。
     * @param encode
     *          - true 镜像
     * @return
     *          - 总是返回 true
     */
    public boolean setEncodingMirror(boolean encode) {
        Log.i(TAG, "setEncodingMirror: " + encode);

        // Only stored; it takes effect on the next frame pushed by onPreviewFrame, through
        // isEncodingMirrored.
        encodingMirrored = encode;
        return true;
    }

    /**
     * 获取各路流的统计信息
     * @return
     *          - 统计信息
     */
    public HashMap<String, RTCStreamStats> getStreamStats() {
        return conferenceClient.getStreamStats();
    }

    /**
     * 设置是否开启流统计
     * @param enabled
     *          - true 开启
     */
    public void setStreamStatsEnabled(boolean enabled) {
        conferenceClient.setStreamStatsEnabled(enabled);
    }


    /*
     * 以下是美颜、滤镜使用的接口
     */

    /**
     * 设置滤镜类型
     * @param filterType
     *             - 见VIDEO_FILTER_TYPE
     */
    public final void setVideoFilterType(CameraStreamingSetting.VIDEO_FILTER_TYPE filterType) {
        streamingManager.setVideoFilterType(filterType);
    }

    /**
     * 设置美颜参数
     * @param faceBeautySetting
     *              - 见FaceBeautySetting
     */
    public final void updateFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting faceBeautySetting) {
        streamingManager.updateFaceBeautySetting(faceBeautySetting);
    }

    /**
     * 视频预览大小的自定义选择
     * @param rtcCameraParamSelectListener
     *              - RTCCameraParamSelectListener
     */
    public final void setCameraParamSelectListener(RTCCameraParamSelectListener rtcCameraParamSelectListener) {
        // Stored here and consulted in onPreviewSizeSelected when the camera asks for a preview
        // size.
        cameraParamSelectListener = rtcCameraParamSelectListener;
    }

    /*
     * RTC相关监听器
     */

    /**
     * 设置RTCRemoteWindowEventListener
     * @param remoteWindowEventListener
     *              - RTCRemoteWindowEventListener
     */
    public final void setRemoteWindowEventListener(RTCRemoteWindowEventListener remoteWindowEventListener) {
        conferenceClient.setRemoteWindowEventListener(remoteWindowEventListener);
    }

    /**
     * 连麦房间用户事件监听器
     * @param rtcUserEventListener
     *              - RTCUserEventListener
     */
    public final void setUserEventListener(RTCUserEventListener rtcUserEventListener) {
        conferenceClient.setUserEventListener(rtcUserEventListener);
    }

    /**
     * 连麦状态监听器
     * @param rtcConferenceStateChangedListener
     *              - RTCConferenceStateChangedListener
     */
    public final void setConferenceStateListener(RTCConferenceStateChangedListener rtcConferenceStateChangedListener) {
        // The listener goes to the conference client and is also kept locally, because
        // onStateChanged forwards local capture states to it.
        conferenceClient.setConferenceStateListener(rtcConferenceStateChangedListener);
        conferenceStateListener = rtcConferenceStateChangedListener;
    }

    /*
     * 本地音视频相关监听器
     */

    /**
     * 预览帧数据监听器
     * @param streamingPreviewCallback
     *              - StreamingPreviewCallback
     */
    public final void setStreamingPreviewCallback(StreamingPreviewCallback streamingPreviewCallback) {
        // Only stored; this manager stays registered with the streaming manager and passes each
        // frame on from onPreviewFrame.
        this.streamingPreviewCallback = streamingPreviewCallback;
    }

    /**
     * 远端音频事件监听器
     * @param rtcRemoteAudioEventListener
     *              - RTCRemoteAudioEventListener
     */
    public final void setRemoteAudioEventListener(RTCRemoteAudioEventListener rtcRemoteAudioEventListener) {
        conferenceClient.setRemoteAudioEventListener(rtcRemoteAudioEventListener);
    }

    /**
     * 本地视频纹理回调
     * @param surfaceTextureCallback
     *              - SurfaceTextureCallback
     */
    public final void setSurfaceTextureCallback(SurfaceTextureCallback surfaceTextureCallback) {
        streamingManager.setSurfaceTextureCallback(surfaceTextureCallback);
    }

    /**
     * 采集到的音频数据回调
     * @param audioSourceCallback
     *              - AudioSourceCallback
     */
    public final void setAudioSourceCallback(AudioSourceCallback audioSourceCallback) {
        // Only stored; onAudioSourceAvailable calls it for every buffer, before any conference
        // check.
        this.audioSourceCallback = audioSourceCallback;
    }

    // rtc related callbacks

    /**
     * 音量大小监听器
     * @param rtcAudioLevelCallback
     *              - RTCAudioLevelCallback
     */
    public final void setAudioLevelCallback(RTCAudioLevelCallback rtcAudioLevelCallback) {
        conferenceClient.setAudioLevelCallback(rtcAudioLevelCallback);
    }

    /**
     * 媒体订阅回调
     * @param rtcMediaSubscribeCallback
     *              - RTCMediaSubscribeCallback
     */
    public final void setMediaSubscribeCallback(RTCMediaSubscribeCallback rtcMediaSubscribeCallback) {
        conferenceClient.setMediaSubscribeCallback(rtcMediaSubscribeCallback);
    }

    /**
     * 远端视频帧回调
     * @param rtcRemoteVideoFrameCallback
     *              - RTCRemoteVideoFrameCallback
     */
    public void setRemoteVideoFrameCallback(RTCRemoteVideoFrameCallback rtcRemoteVideoFrameCallback) {
        conferenceClient.setRemoteVideoFrameCallback(rtcRemoteVideoFrameCallback);
    }

    /**
     * 设置是否监听音频采集的音量大小
     * @param isOn
     *              - true 开启音频采集的音量大小监听，false 关闭音频采集的音量大小监听
     * @return
     *              - 结果码
     */
    public final int setAudioLevelMonitorEnabled(boolean isOn) {
        return conferenceClient.setAudioLevelMonitorEnabled(isOn);
    }

    /**
     * 本地采集的预览帧，连麦进行中时送入编码
     */
    @Override
    public boolean onPreviewFrame(byte[] data, int width, int height, int rotatedDegrees, int fmt, long tsInNanoTime) {
        // Logs only when the size changes, not on every frame.
        if (previewWidth != width || previewHeight != height) {
            Log.i(TAG, "onPreviewFrame " + width + " x " + height + ", " + rotatedDegrees + ", " + fmt);
            previewWidth  = width;
            previewHeight = height;
        }

        if (streamingPreviewCallback != null) {
            // The app callback's return value is ignored; whether a frame is pushed depends only
            // on the conference state.
            streamingPreviewCallback.onPreviewFrame(data, width, height, rotatedDegrees, fmt, tsInNanoTime);
        }

        // Fed before the conference check, so frameCapturer receives frames whether or not a
        // conference has started.
        frameCapturer.updateFrame(data, width, height, rotatedDegrees, fmt);

        if (debugLoggingEnabled) {
            Log.v(TAG, "input video " + width + " x " + height + ", " + rotatedDegrees + ", " + fmt + ", timestamp = " + tsInNanoTime);
        }

        // Returns false while there is no conference and true once the frame has been pushed.
        if (!isConferenceStarted()) {
            return false;
        }

        // The native side gets an int flag: 1 for NV21 and 0 for every other format.
        int isNV21 = fmt == PLFourCC.FOURCC_NV21 ? 1 : 0;

        // The whole array length is passed as the frame size, and the mirror is recomputed per
        // frame, so camera switches and mirror changes apply from the next frame.
        conferenceClient.pushVideoFrame(data, data.length, width, height, rotatedDegrees, isEncodingMirrored(), isNV21, tsInNanoTime);

        return true;
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        // Ignores the offered ranges and always returns -1.
        return -1;
    }

    /*
     * 摄像头预览尺寸选择回调
     */
    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        // Without a listener this returns null and makes no choice of its own.
        if (cameraParamSelectListener != null) {
            return cameraParamSelectListener.onPreviewSizeSelected(list);
        }

        return null;
    }

    @Override
    public boolean onRecordAudioFailedHandled(int i) {
        return false;
    }

    @Override
    public boolean onRestartStreamingHandled(int i) {
        return false;
    }

    /**
     * 采集到的音频数据，连麦进行中时送入编码
     */
    @Override
    public void onAudioSourceAvailable(ByteBuffer srcBuffer, int size, long tsInNanoTime, boolean eof) {
        // The app callback gets the buffer before this method reads from it.
        if (audioSourceCallback != null) {
            audioSourceCallback.onAudioSourceAvailable(srcBuffer, size, tsInNanoTime, eof);
        }

        if (debugLoggingEnabled) {
            Log.v(TAG, "input audio timestamp = " + tsInNanoTime);
        }

        if (!isConferenceStarted()) {
            return;
        }

        // For example, repeated 2048-byte buffers reuse one array, and a following 1024-byte
        // buffer causes a new allocation.
        if (audioBuffer == null || audioBuffer.length != size) {
            audioBuffer = new byte[size];
        }

        // Copies exactly size bytes and advances srcBuffer's position; ByteBuffer.get throws
        // BufferUnderflowException if fewer bytes remain.
        srcBuffer.get(audioBuffer, 0, size);

        // Sample rate 44100 and 1 channel are passed as fixed values, whatever the microphone
        // setting was.
        conferenceClient.pushAudioFrame(audioBuffer, size, 44100, 1, tsInNanoTime);
    }

    /**
     * 本地流状态监听器
     */
    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        Log.i(TAG, "onStateChanged: " + streamingState);

        switch (streamingState) {
            case READY:
                // The initial facing id comes from the setting given to prepare; only switchCamera
                // changes it after that.
                if (videoEnabled && cameraStreamingSetting != null) {
                    cameraFacingId = cameraStreamingSetting.getCameraFacingId();
                }
                previewReady = true;

                // All three forwarded states pass RTCErrorCode.SUCCESS as the code; only the state
                // value tells them apart.
                if (conferenceStateListener != null) {
                    conferenceStateListener.onConferenceStateChanged(RTCConferenceState.READY, RTCErrorCode.SUCCESS);
                }
                break;
            case OPEN_CAMERA_FAIL:
                if (conferenceStateListener != null) {
                    conferenceStateListener.onConferenceStateChanged(RTCConferenceState.OPEN_CAMERA_FAIL, RTCErrorCode.SUCCESS);
                }
                break;
            case AUDIO_RECORDING_FAIL:
                if (conferenceStateListener != null) {
                    conferenceStateListener.onConferenceStateChanged(RTCConferenceState.AUDIO_RECORDING_FAIL, RTCErrorCode.SUCCESS);
                }
                break;
            // Every other streaming state is only logged.
            default:
                break;
        }
    }
}
