/*
 * Ties a GLSurfaceView to a VideoRenderer for one conference video and holds where that video sits
 * in the mixed picture. The overlay rect is kept either in pixels or as fractions of the frame,
 * never both, and each change is announced through OverlayRectCallback. As the renderer's
 * callback, it repacks every I420 frame into a tightly packed buffer. It then hands that buffer to
 * FrameCallback tagged with the surface view's id.
 */
package com.qiniu.pili.droid.rtcstreaming;

import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.View;

import cn.priladex.avd.FakeVideoCapturer;
import cn.priladex.avd.VideoRenderer;

/**
 * 视频画面渲染配置类，用于记录连麦时视频渲染的目标窗口信息。
 */
public class RTCVideoWindow implements VideoRenderer.Callbacks {
    private GLSurfaceView glSurfaceView;
    private VideoRenderer renderer;
    private View parentView;
    private RectF relativeMixOverlayRect;
    private Rect absoluteMixOverlayRect;
    private OverlayRectCallback overlayRectCallback;
    private FrameCallback frameCallback;

    private byte[] frameData;
    private byte[] yuvOutput;

    public RTCVideoWindow(GLSurfaceView glSurfaceView) {
        this(null, glSurfaceView);
    }

    public RTCVideoWindow(View parentView, GLSurfaceView glSurfaceView) {
        this.parentView = parentView;
        this.glSurfaceView = glSurfaceView;
        this.renderer = new VideoRenderer(glSurfaceView);
        this.renderer.setScalingType(VideoRenderer.ScalingType.Scale_Aspect_Full);
        // Capture is enabled so captureImage can save the rendered picture.
        this.renderer.enableCapture(true);
        this.renderer.setCallbacks(this);
        // Media-overlay Z order is the default; setZOrderMediaOverlay and setZOrderOnTop can
        // change it later.
        this.glSurfaceView.setZOrderMediaOverlay(true);
    }

    public void release() {
        if (renderer != null) {
            renderer.dispose();
        }
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        if (glSurfaceView != null) {
            glSurfaceView.setZOrderMediaOverlay(isMediaOverlay);
        }
    }

    public void setZOrderOnTop(boolean onTop) {
        if (glSurfaceView != null) {
            glSurfaceView.setZOrderOnTop(onTop);
        }
    }

    /**
     * 设置此控件矩形变更的回调
     */
    public void setOverlayRectCallback(OverlayRectCallback callback) {
        overlayRectCallback = callback;
    }

    public void setFrameCallback(FrameCallback callback) {
        frameCallback = callback;
    }

    /**
     * 设置绝对座标值
     */
    public void setAbsolutetMixOverlayRect(int x, int y, int width, int height) {
        // Negative values throw and zero passes.
        if (x < 0 || y < 0 || width < 0 || height < 0) {
            throw new IllegalArgumentException("the param must > 0 !");
        }

        relativeMixOverlayRect = null;
        // Width and height become right and bottom edges: (10, 20, 100, 50) gives right 110 and
        // bottom 70. The relative rect is cleared first, so getters return exactly one non-null
        // rect.
        absoluteMixOverlayRect = new Rect(x, y, width + x, height + y);
        Log.d("RTCVideoWindow", "setAbsolutetMixOverlayRect " + absoluteMixOverlayRect.left + "," +
                absoluteMixOverlayRect.top + "," + absoluteMixOverlayRect.width() + "," + absoluteMixOverlayRect.height());
        if (overlayRectCallback != null) {
            overlayRectCallback.onOverlayRectChanged(this);
        }
    }

    /**
     * 设置相对座标值，各参数取值范围为 0.0 ~ 1.0
     */
    public void setRelativeMixOverlayRect(float x, float y, float width, float height) {
        // Each value is checked alone, so x + width may pass 1.0; x 0.8 with width 0.5 gives right
        // 1.3.
        if (x < 0f || x > 1.0 || y < 0f || y > 1.0 || width < 0f || width > 1.0 || height < 0f || height > 1.0) {
            throw new IllegalArgumentException("the param must between 0.0 ~ 1.0 !");
        }

        absoluteMixOverlayRect = null;
        relativeMixOverlayRect = new RectF(x, y, width + x, height + y);
        Log.d("RTCVideoWindow", "setRelativeMixOverlayRect " + relativeMixOverlayRect.left + "," +
                relativeMixOverlayRect.top + "," + relativeMixOverlayRect.width() + "," + relativeMixOverlayRect.height());
        if (overlayRectCallback != null) {
            overlayRectCallback.onOverlayRectChanged(this);
        }
    }

    public VideoRenderer getRenderer() {
        return this.renderer;
    }

    public View getParentView() {
        return this.parentView;
    }

    public GLSurfaceView getGLSurfaceView() {
        return this.glSurfaceView;
    }

    public void setVisibility(int visibility) {
        if (parentView != null) {
            parentView.setVisibility(visibility);
        }

        glSurfaceView.setVisibility(visibility);
    }

    public Rect getAbsoluteMixOverlayRect() {
        return absoluteMixOverlayRect;
    }

    public RectF getRelativeMixOverlayRect() {
        return relativeMixOverlayRect;
    }

    public int captureImage(String filePath, int quality) {
        return renderer.captureImage(filePath, quality);
    }

    //  用于远端视频的回调，获取远端视频数据
    public interface FrameCallback {
        void onFrame(int id, byte[] data, int width, int height, long timestamp);
    }

    //  矩形覆盖区域的变更回调
    public interface OverlayRectCallback {
        void onOverlayRectChanged(RTCVideoWindow window);
    }

    @Override
    public void renderFrame(VideoRenderer.I420Frame i420Frame) {
        // With no FrameCallback, frames are only drawn and no copy is made.
        if (frameCallback == null) {
            return;
        }

        // Buffers are reallocated only when the frame size changes. The same yuvOutput array is
        // passed to onFrame each time and is overwritten by the next frame.
        if (frameData == null) {
            frameData = new byte[i420Frame.dataLength()];
        } else if (frameData.length != i420Frame.dataLength()) {
            frameData = new byte[i420Frame.dataLength()];
        }

        if (yuvOutput == null) {
            yuvOutput = new byte[i420Frame.width * i420Frame.height * 3 / 2];
        } else if (yuvOutput.length != i420Frame.width * i420Frame.height * 3 / 2) {
            yuvOutput = new byte[i420Frame.width * i420Frame.height * 3 / 2];
        }

        //  将YUV的数据从i420中重新组装出来
        i420Frame.copyToArray(frameData, FakeVideoCapturer.FourccType.ft_I420.ordinal());

        int inputIndex = 0;
        int outputIndex = 0;
        // Row starts step by the Y stride but only width bytes are copied, which drops any
        // padding. For 640x480 with stride 672, this copies 480 rows of 640 bytes, 307200 in all.
        int strides = i420Frame.yuvStrides[0];
        int length = i420Frame.width;

        //  拷贝Y分量
        for (int i = 0; i < i420Frame.height; i++) {
            inputIndex = i * strides;
            for (int j = inputIndex; j < inputIndex + length; j++) {
                yuvOutput[outputIndex++] = frameData[j];
            }
        }

        strides = i420Frame.yuvStrides[1];
        // Chroma is read as height rows of width/2 bytes starting right after the Y plane. For
        // 640x480 that is 153600 bytes, filling the 460800-byte buffer exactly.
        length = i420Frame.width/2;

        //  拷贝UV
        for (int i = 0; i < i420Frame.height ; i++) {
            //  到下方分量的起始处
            inputIndex = i420Frame.height * i420Frame.yuvStrides[0];
            inputIndex += i * strides;
            for (int j = inputIndex; j < inputIndex + length; j++) {
                yuvOutput[outputIndex++] = frameData[j];
            }
        }

        // The id sent is the GLSurfaceView's view id, which tells windows apart in one shared
        // callback.
        frameCallback.onFrame(glSurfaceView.getId(), yuvOutput, i420Frame.width, i420Frame.height, i420Frame.pts);
    }

    @Override
    public void setSize(int width, int height) {
    }
}
