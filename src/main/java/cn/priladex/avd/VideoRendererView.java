/*
 * Draws I420 video frames into a GLSurfaceView with OpenGL ES 2.0 and converts YUV to RGB in a
 * fragment shader. Frames reach the inner YuvImageRenderer through renderFrame on any thread. They
 * are copied into one reusable frame and put in a one-slot queue, and requestRender makes
 * onDrawFrame upload the three planes as luminance textures and draw a quad. layoutVideo turns the
 * video size, view size and scaling type into a region on a 0..100 grid. setRenderRegion then
 * turns that region into clip-space vertices after applying the stored zoom (lastScale), pan
 * (lastOffsetX/Y), mirroring and orientation turn. renderFrame, draw, layoutVideo and onRotation
 * all take the monitor of the yuvImageRenderer object.
 */
package cn.priladex.avd;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.OrientationEventListener;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Acts as the GLSurfaceView renderer: onSurfaceCreated, onSurfaceChanged and onDrawFrame run on
 * the GL thread, while the setters, the orientation listener and renderFrame can run on other
 * threads.
 */
class VideoRendererView implements GLSurfaceView.Renderer {
    private final String TAG = "VideoRendererView";

    /**
     * Set by the constructor and nulled by dispose; renderFrame checks it for null before
     * requesting a render.
     */
    private GLSurfaceView surface = null;
    /**
     * Set on the GL thread once onSurfaceCreated has built the textures; dispose clears it.
     */
    private boolean onSurfaceCreatedCalled = false;
    /**
     * Scale_Fill stretches the picture over the whole view, Scale_Aspect_Full fills the view and
     * crops the overflow, and any other value letterboxes with black bars.
     */
    VideoRenderer.ScalingType scalingType;
    private YuvImageRenderer yuvImageRenderer = null;
    private int program = 0;
    /**
     * The frame last taken off the queue by draw; its planes are uploaded on each draw while it is
     * non-null.
     */
    private VideoRenderer.I420Frame frameFromQueue = null;

    /**
     * Read by setRenderRegion to flip the vertices; the inner setMirror writes it.
     */
    private boolean ismirror = false;

    /**
     * Video size and rotation from the last internalSetSize; a zero size makes layoutVideo fill
     * the whole view.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;
    private int rotationDegree = 0;

    /**
     * Gates onDrawFrame; onStop clears it and onRsume sets it.
     */
    boolean isCanShow = true;

    /**
     * offsetX, offsetY and scale are one-shot steps that the next layout consumes, while the last*
     * fields hold the zoom and pan built up so far.
     */
    private float offsetX = 0;
    private float offsetY = 0;
    private float scale = 0;
    private float lastOffsetX = 0;
    private float lastOffsetY = 0;
    private float lastScale = 0;
    /**
     * Recomputed by every aspect-keeping layout through getMinScale; scaleM clamps lastScale to it
     * when zooming out.
     */
    private float minScale = 0;
    private float maxScale = 3;

    public VideoRenderer.Callbacks getRendererCallback() {
        return yuvImageRenderer;
    }

    public GLSurfaceView getSurface() {
        return surface;
    }

    /**
     * Calls must follow GLSurfaceView's order, with setEGLContextClientVersion before setRenderer.
     * ismirror is stored before the YuvImageRenderer is built because its constructor already lays
     * out vertices that read it. The orientation listener is created but stays disabled until
     * setAutoRotation(true) or setRotation(true).
     */
    public VideoRendererView (
            GLSurfaceView surface,
            boolean ismirror) {
        Tlog.i(TAG, "VideoRendererView, begin, surface=" + surface
                + ",ismirror=" + ismirror);
        this.surface = surface;
        this.ismirror = ismirror;

        if (Build.VERSION.SDK_INT >= 11)
            surface.setPreserveEGLContextOnPause(true);
        surface.setEGLContextClientVersion(2);
        surface.setRenderer(this);
        // Draws happen only after requestRender, which renderFrame and refresh call.
        surface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        yuvImageRenderer = new YuvImageRenderer();

        if (onSurfaceCreatedCalled) {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            this.surface.queueEvent(new Runnable() {
                @Override
                public void run() {
                    yuvImageRenderer.createTextures(program);
                    countDownLatch.countDown();
                }
            });
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }

        Context appContext;
        Context context = surface.getContext();

        // The listener gets the application context when one exists; a null context is passed
        // through as is.
        if (context != null)
            appContext = context.getApplicationContext();
        else
            appContext = context;

        orientationListener = new OrientationEventListener(appContext) {
            @Override
            public void onOrientationChanged(int orientation) {

                // After dispose the renderer is null, so late orientation events are ignored.
                if (yuvImageRenderer == null)
                    return;

                synchronized (yuvImageRenderer) {
                    yuvImageRenderer.onRotation (orientation);
                }
            }
        };

        setScalingType (VideoRenderer.ScalingType.Scale_Aspect_Full);
        Tlog.d(TAG, "VideoRendererView, end yuvImageRenderer="+yuvImageRenderer);
    }

    public void setScalingType (VideoRenderer.ScalingType scalingType){
        this.scalingType = scalingType;
    }

    public VideoRenderer.ScalingType getScalingType() {
        return scalingType;
    }

    /**
     * Pans in clip units, where the whole view spans 2, so a raw pan of 7 moves the picture by
     * half the view width.
     */
    public void setOffset (float offsetX, float offsetY) {
        // setScale clears its zoom step after its layout, so scale is 0 here and a raw 14
        // becomes 2.
        this.offsetX = offsetX/7 * (scale+1);
        this.offsetY = offsetY/7 * (scale+1);
        // A zero step keeps adjustScale from running as for a zoom, except at a quarter turn,
        // where it clamps anyway.
        this.scale = 0;

        layoutVideo (false);
        // The pan is applied once; later relayouts keep lastOffsetX/Y without adding it again.
        this.offsetX = 0;
        this.offsetY = 0;
    }

    /**
     * Offsets are zeroed because scaleM adds the step to lastScale only when no pan is pending.
     * For example, a step of 0.5 with lastScale 0 gives 0.5, which enlarges every coordinate by a
     * factor of 1.5.
     */
    public void setScale (float scale) {
        this.scale = scale;
        this.offsetX = 0;
        this.offsetY = 0;

        layoutVideo (false);
        // The step is applied once; later relayouts keep lastScale without adding it again.
        this.scale = 0;
    }

    public void setMaxScale (float scale) {
        this.maxScale = scale;
    }

    /**
     * Returns the lastScale at which one region edge lands exactly on the view border: the bottom
     * edge when blackInWidth is set, otherwise the right edge. With y 10 and height 80, minRate is
     * -0.8, then 1.25, and the result is 0.25 (0.8 × 1.25 = 1). A cropped region with x -25 and
     * width 150 gives -1/3 (1.5 × 2/3 = 1).
     */
    private float getMinScale (int x, int y, int width, int height) {
        float minRate = 0;

        if (blackInWidth) {
            minRate = (50 - y - height)/ 50.f;
            minRate = -1 / minRate;
        } else {
            minRate = -(x + width - 50) / 50.f;
            minRate = -1 / minRate;
        }

        return minRate - 1;
    }

    boolean isRotation = false;
    /**
     * Set by each aspect-keeping branch of layoutVideo before getMinScale is called; getMinScale
     * and adjustScale read it to pick which axis to check.
     */
    boolean blackInWidth = true;

    public boolean isAutoRotation() {
        return isRotation;
    }

    /**
     * Stores the flag and enables or disables the listener; onRsume calls this with the saved flag
     * to restore rotation tracking after onStop.
     */
    public void setAutoRotation(boolean rt) {
        if(!rt) {
            // Resets the index and lays the picture out upright at once.
            yuvImageRenderer.idxRotation = 0;
            layoutVideo (false);
        }

        isRotation = rt;

        if (null == orientationListener)
            return;

        if (rt) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * Delegates to the inner setMirror, which ignores an unchanged value and otherwise lays out
     * again while keeping zoom and pan.
     */
    public void setMirror (boolean mirror) {
        if (yuvImageRenderer == null)
            return;

        yuvImageRenderer.setMirror(mirror);
    }

    public boolean getMirror () {
        if (yuvImageRenderer == null)
            return false;

        return yuvImageRenderer.getMirror();
    }

    /**
     * Works on a 0..100 grid over the view, where values below 0 or above 100 run past the edges.
     * resetVertex is true after a size or surface change and discards the stored zoom and pan; pan
     * and zoom steps pass false to keep them.
     */
    private void layoutVideo (boolean resetVertex) {
        int width = surface.getWidth();
        int height = surface.getHeight();

        // An unknown video or view size falls back to the whole view and clears zoom and pan.
        if ((0 >= videoWidth) || (0 >= videoHeight) || (0 >= width)
                || (0 >= height)) {
            // 将视频渲染到全屏(Scale_Fill)
            synchronized (yuvImageRenderer) {
                yuvImageRenderer.setRenderRegion(0, 0, 100, 100, true);
            }
            return;
        }

        // 考虑方向
        synchronized (yuvImageRenderer) {
            // Returning inside the synchronized block still releases the lock; Fill also passes
            // true, so it drops any zoom and pan.
            if (VideoRenderer.ScalingType.Scale_Fill == scalingType) {
                yuvImageRenderer.setRenderRegion(0, 0, 100, 100, true);
                return;
            }

            // With auto rotation at a quarter turn, width and height swap, so the test and sizes
            // below use the view as the turned picture sees it.
            if (isAutoRotation()
                    && (1 == yuvImageRenderer.idxRotation || 3 == yuvImageRenderer.idxRotation)) {
                int rotatedWidth = height;
                height = width;
                width = rotatedWidth;
            }

            // Compares videoWidth/videoHeight with width/height by cross-multiplying, with no
            // division. For a 640x480 video in a 1080x1920 view, 1228800 ≥ 518400, so the video is
            // relatively wider and this branch runs.
            if (videoWidth * height >= videoHeight * width) {
                if (VideoRenderer.ScalingType.Scale_Aspect_Full == scalingType) { // 按长边缩放, 超出部分裁剪
                    blackInWidth = false;

                    // For 640x480 in 1080x1920, displayWidth is 122880000/518400, truncated to
                    // 237, and leftX is (100-237)/2 = -68. The picture spans -68..169 and is
                    // cropped at both sides.
                    int displayWidth = 100 * videoWidth * height / (videoHeight * width);
                    int leftX = (100 - displayWidth) / 2;
                    minScale = getMinScale (leftX, 0, displayWidth, 100);

                    yuvImageRenderer.setRenderRegion(leftX, 0, displayWidth, 100, resetVertex);

                    Tlog.v(TAG, "YuvImageRenderer.layoutVideo, " + leftX + "," + 0 + ","
                            + displayWidth + "," + 100 + " video:"
                            + videoWidth + "x" + videoHeight + " view:"
                            + width + "x" + height + ",dev:"
                            + yuvImageRenderer.idxRotation);
                } else { // 按短边缩放, 空白部分填充黑色
                    blackInWidth = false;

                    // For 640x480 in 1080x1920, 51840000/1228800 truncates to 42, so paddingHeight
                    // is 58, leftY is 29 and displayHeight is 42, leaving bars above and below.
                    int paddingHeight = 100 - 100 * videoHeight * width / (videoWidth * height);
                    int leftY = paddingHeight / 2;
                    int displayHeight = 100 - paddingHeight;
                    minScale = getMinScale (0, leftY, 100, displayHeight);

                    yuvImageRenderer.setRenderRegion(0, leftY, 100, displayHeight, resetVertex);

                    Tlog.v(TAG, "YuvImageRenderer.layoutVideo, 0," + leftY + ","
                            + 100 + "," + displayHeight + "," + 100 + " video:"
                            + videoWidth + "x" + videoHeight + " view:"
                            + width + "x" + height + ",dev:"
                            + yuvImageRenderer.idxRotation);
                }
            } else {
                if (VideoRenderer.ScalingType.Scale_Aspect_Full == scalingType) { // 按长边缩放, 超出部分裁剪
                    blackInWidth = true;

                    // The transposed case of the cropping branch: the height overflows, and leftY
                    // is negative by half the excess.
                    int displayHeight = 100 * videoHeight * width / (videoWidth * height);
                    int leftY = (100 - displayHeight) / 2;
                    minScale = getMinScale (0, leftY, 100, displayHeight);

                    yuvImageRenderer.setRenderRegion(0, leftY, 100,
                            displayHeight, resetVertex);

                    Tlog.v(TAG, "YuvImageRenderer.layoutVideo, 0," + leftY + ","
                            + 100 + "," + displayHeight + "," + 100 + " video:"
                            + videoWidth + "x" + videoHeight + " view:"
                            + width + "x" + height + ",dev:"
                            + yuvImageRenderer.idxRotation);
                } else { // 按短边缩放, 空白部分填充黑色
                    blackInWidth = true;

                    // The transposed case of the letterbox branch: bars go left and right, and
                    // leftX is half the padding.
                    int paddingWidth = 100 - 100 * videoWidth * height / (videoHeight * width);
                    int leftX = paddingWidth / 2;
                    int displayWidth = 100 - paddingWidth;
                    minScale = getMinScale (leftX, 0, displayWidth, 100);

                    yuvImageRenderer.setRenderRegion(leftX, 0, displayWidth,
                            100, resetVertex);

                    Tlog.v(TAG, "YuvImageRenderer.layoutVideo, " + leftX + "," + 0 + ","
                            + displayWidth + "," + 100 + " video:"
                            + videoWidth + "x" + videoHeight + " view:"
                            + width + "x" + height + ",dev:"
                            + yuvImageRenderer.idxRotation);
                }
            }
        }
    }

    /**
     * Passes each vertex position through unchanged and hands the texture coordinate to the
     * fragment shader.
     */
    private final String VERTEX_SHADER_STRING = "varying vec2 interp_tc;\n"
            + "attribute vec4 in_pos;\n" + "attribute vec2 in_tc;\n\n"
            + "void main() {\n" + "  gl_Position = in_pos;\n"
            + "  interp_tc = in_tc;\n" + "}\n";
    /**
     * Samples one byte per plane from units 0, 1 and 2 (bound in onSurfaceCreated), shifts the
     * chroma samples by 0.5 so they center on zero, then mixes them into RGB with alpha 1.
     */
    private final String FRAGMENT_SHADER_STRING = "precision mediump float;\n"
            + "varying vec2 interp_tc;\n\n" + "uniform sampler2D y_tex;\n"
            + "uniform sampler2D u_tex;\n" + "uniform sampler2D v_tex;\n\n"
            + "void main() {\n" + "  float y = texture2D(y_tex, interp_tc).r;\n"
            + "  float u = texture2D(u_tex, interp_tc).r - 0.5;\n"
            + "  float v = texture2D(v_tex, interp_tc).r - 0.5;\n"
            + "  gl_FragColor = vec4(y + 1.403 * v, "
            + "                      y - 0.344 * u - 0.714 * v, "
            + "                      y + 1.77 * u, 1);\n" + "}\n";

    /**
     * Per-stream state: the three plane textures, one reusable frame with a one-slot queue, the
     * current vertex buffer and frame statistics.
     */
    private class YuvImageRenderer implements VideoRenderer.Callbacks {
        /**
         * Holds -1 until createTextures fills it with glGenTextures.
         */
        private int[] yuvTextures = { -1, -1, -1 };
        /**
         * renderFrame sets it true when it accepts a frame of the expected size; refresh clears
         * it, and draw skips uploading and drawing while it is false.
         */
        boolean seenFrame;
        LinkedBlockingQueue<VideoRenderer.I420Frame> frameToRenderQueue;
        private int program;
        /**
         * Rebuilt by every setRenderRegion and read by draw.
         */
        private FloatBuffer textureVertices;
        /**
         * Region edges in clip space before zoom, pan, mirror and turn are applied.
         */
        float xLeft;
        float yTop;
        float xRight;
        float yBottom;

        /**
         * Fixed texture corners in the same vertex order as setRenderRegion's array: top-left,
         * bottom-left, top-right, bottom-right get (0,0), (0,1), (1,0), (1,1), so the first row of
         * each plane lands at the top.
         */
        private FloatBuffer textureCoords;
        private int idxRotation = 0;
        private int framesReceived;

        private int framesDropped;

        private int framesRendered;

        private long startTimeNs;

        private long drawTimeNs;

        private long copyTimeNs;

        /**
         * Created at the current size by internalSetSize or refresh, then filled by copyFrom in
         * renderFrame; it is the object offered to the queue.
         */
        private VideoRenderer.I420Frame frameToRender;

        // 0=0,1=90...
        private int[][] rotation_matrix = new int[][] { { 0, 1, 2, 3, 4, 5, 6, 7 },
                { 2, 3, 6, 7, 0, 1, 4, 5 }, { 6, 7, 4, 5, 2, 3, 0, 1 },
                { 4, 5, 0, 1, 6, 7, 2, 3 } };

        /**
         * Maps listener degrees to an index: (225,315] gives 1, (135,225] gives 2, (45,135] gives
         * 3, and anything else gives 0, including values above 315 and -1 for an unknown
         * orientation. For example, 270 gives 1 and 90 gives 3. A relayout happens only when the
         * index changes.
         */
        public void onRotation(int orientation) {

            int tmpIdx = 0;

            if (orientation <= 315) {
                if (orientation > 225) {
                    tmpIdx = 1;
                } else if (orientation > 135) {
                    tmpIdx = 2;
                } else if (orientation > 45) {
                    tmpIdx = 3;
                } else {
                    tmpIdx = 0;
                }
            }

            if (tmpIdx != idxRotation) {
                idxRotation = tmpIdx;
                layoutVideo (false);
            }
        }

        private YuvImageRenderer() {

            // -1 means no frame has been timed yet; draw stores the time of the first frame here.
            this.startTimeNs = -1L;
            this.textureCoords = directNativeFloatBuffer(new float[] { 0.0f,
                    0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f });
            Tlog.v(TAG, "YuvImageRenderer.Create");
            // Capacity 1, so at most one frame waits for the GL thread.
            this.frameToRenderQueue = new LinkedBlockingQueue<>(1);

            setRenderRegion(0, 0, 100, 100,true);
        }

        /**
         * Maps the grid to clip space with (p-50)/50, with y inverted. Region (-68,0,237,100)
         * gives xLeft -2.36, xRight 2.38, yTop 1 and yBottom -1. The vertices then get zoom about
         * the view center, the stored pan, edge clamping, pending pan, mirroring and the turn, in
         * that order. The four vertices form a triangle strip.
         */
        private void setRenderRegion(int startX, int startY, int sizeWidth,
                int sizeHeight, boolean resetVertex) {

            xLeft = (startX - 50) / 50.0f;
            yTop = (50 - startY) / 50.0f;
            xRight = (startX + sizeWidth - 50) / 50.0f;
            yBottom = (50 - startY - sizeHeight) / 50.0f;

            float[] vs = new float[] {
                    xLeft, yTop, xLeft, yBottom, xRight, yTop, xRight, yBottom };

            // Negates the pending pan on the mirrored axis so the drag follows the flipped
            // picture; at index 2 neither axis is flipped.
            if (ismirror) {
                if (0 == idxRotation) {
                    offsetX = -offsetX;
                }

                if (1 == idxRotation || 3 == idxRotation) {
                    offsetY = -offsetY;
                }
            }

            Tlog.i(TAG, "setRenderRegion, xLeft=" + xLeft + ",yTop=" + yTop
                    + ",xRight=" + xRight + ",yBottom=" + yBottom
                            + ",videoWidth=" + videoWidth
                            + ",videoHeight=" + videoHeight
                            + ",offsetX=" + offsetX
                            + ",offsetY=" + offsetY
                            + ",scale=" + scale);

            // Drops the zoom and pan built up so far before they are applied below.
            if (resetVertex) {
                lastOffsetX = 0;
                lastOffsetY = 0;
                lastScale = 0;
            }

            // Zooming before translating keeps the zoom centered on the view rather than on the
            // panned picture.
            vs = scaleM (vs);
            vs = translateM(vs, lastOffsetX, lastOffsetY);

            vs = adjustScale (vs);
            // 调整偏移
            vs = adjustOffset (vs);

            // Negating both x pairs also swaps left and right, which flips the texture
            // horizontally: left -1.2 and right 0.8 become left 1.2 and right -0.8. At quarter
            // turns the y pairs are flipped instead, because the turn below moves that axis to the
            // screen's x.
            if (ismirror) {
                if (0 == idxRotation) {
                    vs[0] = vs[2] = -vs[0];
                    vs[4] = vs[6] = -vs[4];
                }
                if (1 == idxRotation || 3 == idxRotation) {
                    vs[1] = vs[5] = -vs[1];
                    vs[3] = vs[7] = -vs[3];
                }
            }

            Tlog.i(TAG, "setRenderRegion2, xLeft=" + vs[0] + ",yTop=" + vs[1]
                    + ",xRight=" + vs[4] + ",yBottom=" + vs[3]+ ",ismirror="+ismirror+",idxRotation="+idxRotation);

            // The turn runs after all clamping, so the clamping always works on the unturned
            // layout.
            if (0 != idxRotation) {
                float[] rtVertext = new float[vs.length];

                for (int i = 0; i < vs.length; i++)
                    rtVertext[rotation_matrix[idxRotation][i]] = vs[i];
                vs = rtVertext;
            }

            // Replaces the buffer that the next draw hands to glVertexAttribPointer.
            textureVertices = directNativeFloatBuffer(vs);
        }

        /**
         * 视频缩放时调整顶点
         */
        private float[] adjustScale(float[] vs) {
            // Shifts the picture, keeping its size, so an edge that has come inside the view moves
            // back to the border, and stores the new center in lastOffsetX/Y. For example, left
            // -1.5 and right 0.7 become left -1.2 and right 1, and lastOffsetX becomes -0.1.
            if (0 != scale || idxRotation == 1 || idxRotation == 3) { // 正在缩放或竖屏模式
                if (blackInWidth) {
                    if ((vs[0] > 1.0f && vs[4] < -1.0f)) { // 黑边在宽边, 防止出现黑边
                    } else {
                        if (vs[4] < 1.0f && vs[0] < -1.0f) { // 移动到相反方向时
                            vs[0] = vs[2] = vs[0] - vs[4] + 1.0f;
                            vs[6] = vs[4] = 1.0f;
                            lastOffsetX = (vs[4] + vs[0]) / 2;
                        }
                        if (vs[0] > -1.0f && vs[4] > 1.0f) { // 移动到相反方向时
                            vs[4] = vs[6] = vs[4] - vs[0] - 1.0f;
                            vs[2] = vs[0] = -1.0f;
                            lastOffsetX = (vs[4] + vs[0]) / 2;
                        }
                    }

                    if ((vs[1] > 1.0f && vs[3] < -1.0f)) { // 黑边在宽边, 防止出现黑边
                    } else {
                        // Puts the top edge on 1 and keeps the height: top 0.8 and bottom -1.4
                        // become 1 and -1.2. lastOffsetY is stored as the negated center, 0.1,
                        // because translateM subtracts it.
                        if (vs[1] < 1.0) {
                            vs[3] = vs[7] = vs[3] - vs[1] + 1.0f;
                            vs[1] = vs[5] = 1.0f;
                            lastOffsetY = -(vs[3] + vs[1]) / 2;
                        }
                        if (vs[3] > -1.0) {
                            vs[1] = vs[5] = vs[1] - vs[3] - 1.0f;
                            vs[3] = vs[7] = -1.0f;
                            lastOffsetY = -(vs[3] + vs[1]) / 2;
                        }
                    }
                } else {
                    if ((vs[1] > 1.0f && vs[3] < -1.0f)) { // 黑边在长边, 防止出现黑边
                    } else {
                        if (vs[1] < 1.0 && vs[3] < -1.0) { // 上越界,下越界 显示宽度不足时
                            vs[3] = vs[7] = vs[3] - vs[1] + 1.0f;
                            vs[1] = vs[5] = 1.0f;
                            lastOffsetY = -(vs[3] + vs[1]) / 2;
                        }
                        if (vs[3] > -1.0 && vs[1] > 1.0) { // 下越界,上越界 显示宽度不足时
                            vs[1] = vs[5] = vs[1] - vs[3] - 1.0f;
                            vs[3] = vs[7] = -1.0f;
                            lastOffsetY = -(vs[3] + vs[1]) / 2;
                        }
                    }

                    if ((vs[4] > 1.0f && vs[0] < -1.0f)) { // 黑边在长边, 防止出现黑边
                    } else {
                        // Same shift on x in the other layout, run whenever the right edge is
                        // inside the view.
                        if (vs[4] < 1.0f) { // 左越界, 显示宽度不足时
                            vs[0] = vs[2] = vs[0] - vs[4] + 1.0f;
                            vs[6] = vs[4] = 1.0f;
                            lastOffsetX = (vs[4] + vs[0]) / 2;
                        }
                        if (vs[0] > -1.0f) { // 右越界, 显示宽度不足时
                            vs[4] = vs[6] = vs[4] - vs[0] - 1.0f;
                            vs[2] = vs[0] = -1.0f;
                            lastOffsetX = (vs[4] + vs[0]) / 2;
                        }
                    }
                }
            }
            return vs;
        }

        /**
         * 视频平移时调整顶点
         */
        private float[] adjustOffset(float[] vs) {
            // A pan is folded into lastOffsetX/Y only while the edge that would move inward still
            // lies beyond the view. At a quarter turn a zero offset enters its axis's branches too.
            if (offsetX > 0 || (1 == idxRotation || 3 == idxRotation) && offsetX == 0) { // 向右移动
                if (vs[0] < -1.0) { // 左越界
                    if (vs[0] >= -1.0) {
                        vs[4] = vs[6] = vs[4] - vs[0] + 1.0f;
                        vs[0] = vs[2] = 1.0f;
                    } else {
                        // Adds the pending pan to the stored pan, which translateM adds to every
                        // x. A positive value moves the picture right, and this only happens while
                        // the left edge is still past -1.
                        lastOffsetX = offsetX + lastOffsetX;
                    }
                }
            } else if (offsetX < 0 || (1 == idxRotation || 3 == idxRotation) && offsetX == 0) { // 向左移动
                if (vs[4] > 1.0) { // 右越界
                    if (vs[4] <= 1.0) {
                        vs[0] = vs[2] = vs[0] - vs[4] - 1.0f;
                        vs[6] = vs[4] = -1.0f;
                    } else {
                        lastOffsetX = offsetX + lastOffsetX;
                    }
                }
            }
            if (offsetY > 0 || (1 == idxRotation || 3 == idxRotation) && offsetY == 0) { // 向上移动
                if (vs[1] > 1.0) { // 上越界
                    if (vs[1] <= 1.0) {
                        vs[3] = vs[7] = vs[3] - vs[1] + 1.0f;
                        vs[1] = vs[5] = 1.0f;
                    } else {
                        // translateM subtracts lastOffsetY, so a positive pending pan moves the
                        // picture down, and only while its top edge is still past 1.
                        lastOffsetY = offsetY + lastOffsetY;
                    }
                }
            } else if (offsetY < 0 || (1 == idxRotation || 3 == idxRotation) && offsetY == 0) { // 向下移动
                if (vs[3] < -1.0) { // 下越界
                    if (vs[3] >= -1.0) {
                        vs[1] = vs[5] = vs[1] - vs[3] - 1.0f;
                        vs[7] = vs[3] = -1.0f;
                    } else {
                        lastOffsetY = offsetY + lastOffsetY;
                    }
                }
            }

            return vs;
        }

        /**
         * 缩放时，改变顶点位置
         */
        public float[] scaleM (float[] vs) {
            // The limit is tested before the step is added: lastScale 2.8 plus a step of 0.5 gives
            // 3.3, and the next zoom-in sets it to maxScale 3.
            if (offsetX == 0 && offsetY == 0) { // 缩放
                if (scale > 0) { // 放大
                    if(lastScale >= maxScale) {
                        lastScale = maxScale;
                    } else {
                        lastScale = scale + lastScale;
                    }
                } else if (scale < 0) { // 缩小
                    if(lastScale <= minScale) {
                        lastScale = minScale;
                    } else {
                        lastScale = scale + lastScale;
                    }
                }
            }
            // Multiplies every coordinate by 1+lastScale about the clip origin: at 0.5 an edge at
            // 1 moves to 1.5, and negative values shrink the picture toward the center.
            for (int i=0; i < 8; i++) {
                vs[i] = vs[i] + vs[i] * lastScale;
            }
            return vs;
        }

        /**
         * @param vs 顶点数据
         * @param offsetX 偏移X
         * @param offsetY 偏移Y
         */
        public float[] translateM(float[] vs, float offsetX, float offsetY) {
            // Even slots hold x and odd slots hold y in the vertex array.
            for (int i=0; i < 8; i++) {
                if (i % 2 == 0) {
                    vs[i] = vs[i] + offsetX;
                } else {
                    vs[i] = vs[i] - offsetY;
                }
            }
            return vs;
        }

        /**
         * Needs the current GL context, so it runs on the GL thread from onSurfaceCreated. It
         * creates three placeholder 128x128 luminance textures on units 0 to 2, and draw sets the
         * real sizes on each upload. Clamp-to-edge wrapping and non-mipmap filtering are what ES
         * 2.0 requires for textures whose sides are not powers of two, which is common for video
         * planes.
         */
        private void createTextures(int program) {

            Tlog.v(TAG, "  YuvImageRenderer.createTextures");
            this.program = program;
            GLES20.glGenTextures(3, this.yuvTextures, 0);

            for (int i = 0; i < 3; ++i) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.yuvTextures[i]);
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, 128, 128, 0,
                        GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, null);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            }

            VideoRendererView.this.checkNoGLES2Error();
        }

        /**
         * Queues an empty frame at the current size and clears seenFrame. The next draw then drops
         * that frame and returns after onDrawFrame's glClear, leaving the view black until
         * renderFrame accepts a frame again. Chroma strides are half the width, as in I420.
         */
        public void refresh() {
            int width = videoWidth;
            int height = videoHeight;

            int strides[] = { width, width / 2, width / 2 };
            synchronized (this.frameToRenderQueue) {
                this.frameToRenderQueue.poll();
                this.frameToRender = new VideoRenderer.I420Frame(0, width,
                        height, 0, strides, (ByteBuffer[]) null);
            }
            this.frameToRenderQueue.offer(this.frameToRender);
            VideoRendererView.this.surface.requestRender();
            this.seenFrame = false;
            Tlog.d(TAG, "set seenFrame to false in refresh function.");
        }

        /**
         * Runs on the GL thread under the renderer lock held by onDrawFrame; renderFrame is
         * synchronized on the same object. At most one frame is taken from the queue per call. The
         * last frame stays in frameFromQueue, so a draw with an empty queue uploads the previous
         * planes again.
         */
        private void draw() {
            long startTimeNs = System.nanoTime();

            if (!this.seenFrame) {
                // Drops the empty frame refresh queued, so the next renderFrame is not skipped.
                this.frameToRenderQueue.poll();
                return;
            }

            boolean renderFrame = false;

            synchronized (this.frameToRenderQueue) {
                // Check if a new frame has arrived. Only post EGL calls on the
                // render thread if it is necessary.
                if (this.frameToRenderQueue.size() > 0) {
                    renderFrame = true;
                    VideoRendererView.this.frameFromQueue = this.frameToRenderQueue
                            .peek();
                    this.frameToRenderQueue.poll();
                }

                if ((VideoRendererView.this.frameFromQueue != null)
                        && (this.startTimeNs == -1L)) {
                    this.startTimeNs = startTimeNs;
                }

                for (int i = 0; i < 3; ++i) {
                    // Chroma planes are half size in both directions: a 640x480 frame uploads Y at
                    // 640x480 and U and V at 320x240.
                    int w = i == 0 ? this.frameToRender.width
                            : this.frameToRender.width / 2;
                    int h = i == 0 ? this.frameToRender.height
                            : this.frameToRender.height / 2;

                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);

                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.yuvTextures[i]);

                    if (VideoRendererView.this.frameFromQueue != null)
                        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, w, h, 0,
                                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE,
                                VideoRendererView.this.frameFromQueue.yuvPlanes[i]);
                }
            }

            // Positions and texture coordinates are two tightly packed floats per vertex, so the
            // stride is 0.
            int posLocation = GLES20.glGetAttribLocation(this.program, "in_pos");
            GLES20.glEnableVertexAttribArray(posLocation);
            GLES20.glVertexAttribPointer(posLocation, 2,
                    GLES20.GL_FLOAT, false, 0, this.textureVertices);

            int tcLocation = GLES20.glGetAttribLocation(this.program, "in_tc");
            GLES20.glEnableVertexAttribArray(tcLocation);
            GLES20.glVertexAttribPointer(tcLocation, 2,
                    GLES20.GL_FLOAT, false, 0, this.textureCoords);

            // Four strip vertices form two triangles covering the quad.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(posLocation);
            GLES20.glDisableVertexAttribArray(tcLocation);

            VideoRendererView.this.checkNoGLES2Error();

            // Only draws that uploaded a new frame are counted; statistics are logged every 150 of
            // them.
            if (renderFrame) {
                ++this.framesRendered;
                this.drawTimeNs += System.nanoTime() - startTimeNs;

                if (this.framesRendered % 150 == 0)
                    logStatistics();
            }
        }

        /**
         * FPS is frames × 1e9 / elapsed ns, so 150 frames in 5e9 ns give 30. Average draw and copy
         * times are in microseconds, and the count check keeps those divisions from dividing by
         * zero.
         */
        private void logStatistics() {
            long timeNs = System.nanoTime() - this.startTimeNs;

            Tlog.v("VideoRendererView", "Frames received: " + this.framesReceived
                            + ". Dropped: " + this.framesDropped + ". Rendered: "
                            + this.framesRendered);

            if ((this.framesReceived > 0) && (this.framesRendered > 0)) {
                double timeSec = timeNs;
                Tlog.v("VideoRendererView",
                        "Duration: " + (int) (timeSec / 1000000) + " ms. FPS: "
                                + (float) this.framesRendered * 1E09 / timeSec);

                Tlog.v("VideoRendererView",
                        "Draw time: "
                                + (int) (this.drawTimeNs / (1000 * this.framesRendered))
                                + " us. Copy time: "
                                + (int) (this.copyTimeNs / (1000 * this.framesReceived))
                                + " us");
            }
        }

        /**
         * Writes the outer ismirror and lays out again without resetting zoom or pan.
         */
        public void setMirror (boolean isMirror) {
            if (ismirror == isMirror) {
                return;
            }
            ismirror = isMirror;
            layoutVideo(false);
        }

        public boolean getMirror () {
            return ismirror;
        }

        /**
         * Sets the outer flag and switches the listener like setAutoRotation, but leaves
         * idxRotation and the layout as they are.
         */
        public void setRotation(boolean isRotation) {

            if (null == orientationListener)
                return;

            VideoRendererView.this.isRotation = isRotation;

            if (isRotation) {
                orientationListener.enable();
            } else {
                orientationListener.disable();
            }
        }

        @Override
        public void setSize(int width, int height) {
            // The force flag makes an unchanged size still rebuild the frame and reset zoom and
            // pan.
            internalSetSize(width, height, 0, true);
        }

        private void internalSetSize(int width, int height, int rotation,
                boolean bForce) {

            // Without force, an unchanged size and rotation keep the current frame and layout.
            if (!bForce && (width == videoWidth && height == videoHeight && rotation == rotationDegree)) {
                return;
            }

            Tlog.v(TAG, new StringBuilder().append("YuvImageRenderer.setSize: ")
                    .append(width).append(" x ").append(height).append(" : ")
                    .append(rotation).append(ismirror?", mirror":"no mirror").toString());

            // Strides are aligned to 4, the frame keeps the real width
            int strideWidth = width;
            if ((width % 4) != 0) {
                // Width 638 gets align 2 and stride 640, so the chroma strides are 320.
                int align = (width % 4 == 0) ? 0 : 4 - (width % 4);
                strideWidth = width + align;
            }

            int strides[] = { strideWidth, strideWidth / 2, strideWidth / 2 };

            synchronized (this.frameToRenderQueue) {
                // Drops any frame still queued at the old size before the reusable frame is
                // replaced.
                this.frameToRenderQueue.poll();
                this.frameToRender = new VideoRenderer.I420Frame(
                        0, width, height, rotation, strides, (ByteBuffer[]) null);
            }

            videoWidth = width;
            videoHeight = height;


            rotationDegree = rotation;

            layoutVideo (true);
        }

        // This can be called on any thread, so we defer the work to the
        // rendering
        // thread.
        @Override
        public synchronized void renderFrame(VideoRenderer.I420Frame frame) {
            // Timing starts before the checks, and framesReceived counts every call, including
            // frames that are rejected.
            long startTimeNs = System.nanoTime();
            this.framesReceived ++;

            // After dispose the surface is null and frames are ignored.
            if (VideoRendererView.this.surface == null)
                return;

            // Each row of a plane must fit its stride: a 640-wide frame needs strides of at least
            // 640, 320 and 320.
            if ((frame.yuvStrides[0] < frame.width)
                    || (frame.yuvStrides[1] < frame.width / 2)
                    || (frame.yuvStrides[2] < frame.width / 2)) {
                Tlog.e(TAG, "Incorrect strides "
                        + frame.yuvStrides[0] + ", "
                        + frame.yuvStrides[1] + ", "
                        + frame.yuvStrides[2]);
                return;
            }

            // frameToRender is null until setSize or refresh has run, so the first frame only sets
            // the size and is counted as dropped.
            if (this.frameToRender == null) {
                setSize(frame.width, frame.height);
                this.framesDropped++;
                return;
            }

            // A size change rebuilds the frame and the layout, and that frame is not drawn.
            if ((frame.width != frameToRender.width) || (frame.height != this.frameToRender.height)) {
                setSize(frame.width, frame.height);
                Tlog.d(TAG, "Wrong frame size " + frame.width + " x " + frame.height);
                return;
            }
            // Set before the queue check, so draw resumes even when this frame is then skipped.
            this.seenFrame = true;

            // Skip this frame while the previous one has not been drawn yet.
            if (this.frameToRenderQueue.size() > 0) {
                this.framesDropped++;
                return;
            }

            // Copies into the reusable frame, offers it to the one-slot queue and asks the GL
            // thread for a draw.
            frameToRender.copyFrom(frame);
            this.copyTimeNs += (System.nanoTime() - startTimeNs);
            this.frameToRenderQueue.offer(frameToRender);
            VideoRendererView.this.surface.requestRender();
        }
    }

    /**
     * Logs msg as an error when cond is false and otherwise does nothing; execution continues
     * either way.
     */
    private void abortUnless(boolean cond, String msg) {
        if (!cond)
            Tlog.e(TAG, msg);
    }

    private void checkNoGLES2Error() {
        // glGetError returns and clears one error flag per call, so only that one error is
        // reported.
        int error = GLES20.glGetError();
        abortUnless(error == GLES20.GL_NO_ERROR, new StringBuilder().append("GLES20 error: ")
                .append(error).toString());
    }

    /**
     * GL reads vertex data only from a direct buffer in native byte order, 4 bytes per float. flip
     * sets position 0 and the limit to the array length, so GL reads from the start. Calling flip
     * through Buffer links to the method that every Java version has.
     */
    private FloatBuffer directNativeFloatBuffer(float[] array) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(array.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(array);
        ((Buffer) buffer).flip();
        return buffer;
    }

    /**
     * Compiles the source, logs the info log if compiling fails, and attaches the shader. Deleting
     * it afterwards only marks it, because GL keeps an attached shader alive until it is detached
     * or the program is deleted.
     */
    private void addShaderTo(int type, String source, int program) {
        int[] result = { 0 };
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, result, 0);

        abortUnless(result[0] == GLES20.GL_TRUE, new StringBuilder()
                .append(GLES20.glGetShaderInfoLog(shader)).append(", source: ")
                .append(source).toString());
        GLES20.glAttachShader(program, shader);
        GLES20.glDeleteShader(shader);
        checkNoGLES2Error();
    }

    /**
     * Assigned once in the constructor; onStop, setAutoRotation, setRotation and dispose switch
     * it.
     */
    private final OrientationEventListener orientationListener;

    public void onStop() {
        // Stops drawing and orientation updates, but keeps isRotation so onRsume can restore
        // rotation tracking.
        isCanShow = false;

        if (null == orientationListener ) {
            return;
        }
        orientationListener.disable();
    }

    public void onRsume(){
        isCanShow = true;
        // With the flag false this also resets idxRotation and lays the picture out upright.
        setAutoRotation(isRotation);
    }

    /**
     * Clears the references so renderFrame and onDrawFrame return early from then on.
     */
    public void dispose() {
        if (null != orientationListener ) {
            orientationListener.disable();
        }
        onSurfaceCreatedCalled = false;
        surface = null;
        yuvImageRenderer = null;
        frameFromQueue = null;
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        Tlog.v("VideoRendererView", "VideoRendererGui.onSurfaceCreated");

        // Runs on the GL thread each time a context is created, and builds the one program used
        // for every draw.
        this.program = GLES20.glCreateProgram();
        addShaderTo(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER_STRING, this.program);
        addShaderTo(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER_STRING, this.program);

        GLES20.glLinkProgram(this.program);
        int[] result = { 0 };
        result[0] = 0;
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, result, 0);
        abortUnless(result[0] == GLES20.GL_TRUE, GLES20.glGetProgramInfoLog(this.program));
        // glUseProgram is not called again; draw relies on this program staying current, and
        // samplers y_tex, u_tex and v_tex read texture units 0, 1 and 2.
        GLES20.glUseProgram(this.program);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, "y_tex"), 0);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, "u_tex"), 1);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, "v_tex"), 2);

        // The renderer lock is held while the textures are created and the flag is set.
        synchronized (yuvImageRenderer) {
            yuvImageRenderer.createTextures(program);
            onSurfaceCreatedCalled = true;
        }

        checkNoGLES2Error();
        // Sets the black that glClear paints outside the quad, which forms the letterbox bars.
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        Tlog.v("VideoRendererView",
                new StringBuilder().append("VideoRendererGui.onSurfaceChanged: ")
                        .append(width).append(" x ").append(height).append("  ")
                        .toString());

        // The viewport covers the whole surface; layoutVideo reads the size from the surface view
        // and resets zoom and pan.
        GLES20.glViewport(0, 0, width, height);
        layoutVideo(true);
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        if( !isCanShow) {
            return;
        }

        // After dispose the renderer is null and draws are skipped.
        if (yuvImageRenderer == null)
            return;

        // Clearing comes before draw, so anything the quad does not cover, or a draw that returns
        // early, stays black.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        synchronized (yuvImageRenderer) {
            yuvImageRenderer.draw();
        }
    }

    /**
     * Delegates to the inner refresh.
     */
    public void refresh () {
        yuvImageRenderer.refresh();
    }
}
