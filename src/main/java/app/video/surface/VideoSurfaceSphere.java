/*
 * Draws decoded video frames on the inside of a sphere with OpenGL ES 2.0. The player decodes into
 * a Surface built on a SurfaceTexture whose external texture this view samples. Each new frame
 * sets frameAvailable and requests a render, and onDrawFrame then latches the frame and draws the
 * mesh through matrices built from yaw, pitch, roll and fieldOfView. Touches and forwarded
 * gestures only change those volatile values, so GL calls stay on the GL thread. Surface events
 * are posted to the main thread with isSurfaceView false.
 */
package app.video.surface;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import app.gestures.SurfaceGestures;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Surface for 360 (monoscopic, equirectangular) video: the picture is drawn on the inside of a
 * sphere seen from its centre. Dragging (or turning the device, through the player view) turns
 * the view, scaling narrows or widens the field of view, and resetOrientation (or a tap gesture
 * from the player view) looks straight ahead again.
 */
public class VideoSurfaceSphere extends GLSurfaceView implements VideoSurface, GLSurfaceView.Renderer,
        SurfaceTexture.OnFrameAvailableListener, SurfaceGestures.Controller {

    /**
     * Latitude bands and longitude segments of the mesh; each cell becomes two triangles, so 32 x
     * 64 cells give 12288 vertices.
     */
    public static final int STACKS = 32;
    public static final int SLICES = 64;
    /**
     * Distance from the viewer to every mesh point; the far clipping plane is set to twice this so
     * the whole sphere stays visible.
     */
    public static final float RADIUS = 50f;
    public static final float MIN_FOV = 30f;
    public static final float MAX_FOV = 100f;
    /** Degrees turned per pixel dragged. */
    public static final float DRAG_DEGREES_PER_PIXEL = 0.1f;

    public static final String VERTEX_SHADER =
            "uniform mat4 uMvpMatrix;\n"
                    + "uniform mat4 uTexMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTexCoord;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = uMvpMatrix * aPosition;\n"
                    + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
                    + "}\n";
    /**
     * Samples the external texture that frames are latched into; such textures need the OES
     * extension and samplerExternalOES instead of sampler2D.
     */
    public static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "uniform samplerExternalOES uTexture;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(uTexture, vTexCoord);\n"
                    + "}\n";

    public VideoSurfaceListener surfaceListener;
    public VideoSurfaceTouchListener touchListener;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;

    /** Where the viewer looks, in degrees, and the vertical field of view. */
    public volatile float yaw = 0f;
    /**
     * Pitch is clamped to -85..85 degrees so the view never reaches a pole, while yaw and roll are
     * kept below 360 in magnitude by the remainder in onDrag.
     */
    public volatile float pitch = 0f;
    public volatile float roll = 0f;
    /**
     * These values are written by touch and gesture calls on the main thread and read on the GL
     * thread in every frame.
     */
    public volatile float fieldOfView = 75f;

    public SurfaceTexture surfaceTexture;
    public Surface surface;
    /**
     * Set when the decoder has queued a frame and cleared when onDrawFrame latches it, so each
     * queued frame is latched once.
     */
    public volatile boolean frameAvailable = false;
    public int textureId;
    public int program;
    public FloatBuffer vertices;
    public FloatBuffer texCoords;
    public int vertexCount;
    public float aspect = 1f;
    public final float[] projection = new float[16];
    public final float[] view = new float[16];
    public final float[] mvp = new float[16];
    public final float[] texMatrix = new float[16];

    public VideoSurfaceSphere(Context context) {
        super(context);
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes the detector report the down event as handled, so
                // onTouchEvent returns true and the view keeps getting the rest of the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The picture follows the finger, so the view turns the other way.
                onDrag(distanceX * DRAG_DEGREES_PER_PIXEL, -distanceY * DRAG_DEGREES_PER_PIXEL, 0f);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return touchListener != null && touchListener.onSingleTapUp(e);
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                VideoSurfaceSphere.this.onScale(detector.getCurrentSpanX() - detector.getPreviousSpanX(),
                        detector.getCurrentSpanY() - detector.getPreviousSpanY(), detector.getScaleFactor());
                return true;
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setSurfaceListener(VideoSurfaceListener listener) {
        this.surfaceListener = listener;
    }

    @Override
    public void setSingleTouchListener(VideoSurfaceTouchListener listener) {
        this.touchListener = listener;
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event because each result is stored before the OR, so a scale
        // gesture does not starve the scroll and tap detector. GLSurfaceView's own handling runs
        // only when neither detector used the event.
        boolean scaled = scaleDetector.onTouchEvent(event);
        boolean gesture = gestureDetector.onTouchEvent(event);
        return scaled || gesture || super.onTouchEvent(event);
    }

    @Override
    public void onDrag(float dX, float dY, float plusX) {
        // Example: yaw 350 plus 20 gives 370 % 360 = 10; a negative sum keeps its sign, so -370
        // becomes -10.
        yaw = (yaw + dX) % 360f;
        pitch = Math.max(-85f, Math.min(85f, pitch + dY));
        roll = (roll + plusX) % 360f;
        requestRender();
    }

    @Override
    public void onScale(float dScaleX, float dScaleY, float scale) {
        if (scale > 0f) {
            // Spreading the fingers gives a factor above 1 and narrows the view: 75 / 1.5 = 50
            // degrees, while 75 / 0.5 = 150 is clamped to 100. The positive check keeps a zero or
            // negative factor out of the division.
            fieldOfView = Math.max(MIN_FOV, Math.min(MAX_FOV, fieldOfView / scale));
            requestRender();
        }
    }

    @Override
    public void onTap() {
        resetOrientation();
    }

    @Override
    public void resetOrientation() {
        yaw = 0f;
        pitch = 0f;
        roll = 0f;
        requestRender();
    }

    // ---- rendering (GL thread) ----

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the GL thread each time an EGL context is created, so the texture, program and
        // mesh are all rebuilt for that context.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        // Video frames must go into an external OES texture, which accepts only clamp-to-edge
        // wrapping; linear filtering smooths the stretched picture.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        program = buildProgram();
        buildSphere();
        Matrix.setIdentityM(texMatrix, 0);

        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
        final Surface created = new Surface(surfaceTexture);
        surface = created;
        // The listener is called on the main thread, and the local copy ensures it gets the
        // Surface made in this call even if the field changes before the post runs.
        mainHandler.post(() -> {
            if (surfaceListener != null) {
                surfaceListener.onSurfaceCreated(created, false);
            }
        });
    }

    @Override
    public void onSurfaceChanged(GL10 gl, final int width, final int height) {
        GLES20.glViewport(0, 0, width, height);
        // A zero height would divide by zero, so 1 is used instead.
        aspect = height == 0 ? 1f : (float) width / height;
        mainHandler.post(() -> {
            if (surfaceListener != null) {
                surfaceListener.onSurfaceChanged(width, height, false);
            }
        });
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // At most one new frame is latched per draw, and updateTexImage must run here with this
        // context current. Without a new frame the last latched image is drawn again at the
        // current orientation.
        if (frameAvailable && surfaceTexture != null) {
            frameAvailable = false;
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(texMatrix);
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // A near plane of 0.1 and a far plane of 100 keep the whole sphere, whose points all lie
        // 50 from the viewer, inside the frustum.
        Matrix.perspectiveM(projection, 0, fieldOfView, aspect, 0.1f, RADIUS * 2f);
        Matrix.setIdentityM(view, 0);
        // rotateM multiplies on the right, so the view is roll x pitch x yaw and a vertex turns by
        // yaw first, then pitch, then roll. Pitch therefore always turns about the viewer's own
        // sideways axis.
        Matrix.rotateM(view, 0, roll, 0f, 0f, 1f);
        Matrix.rotateM(view, 0, pitch, 1f, 0f, 0f);
        Matrix.rotateM(view, 0, yaw, 0f, 1f, 0f);
        Matrix.multiplyMM(mvp, 0, projection, 0, view, 0);

        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvpMatrix"), 1, false, mvp, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        // This may be called off the GL thread, so only the flag is set here and the frame is
        // latched in onDrawFrame.
        frameAvailable = true;
        requestRender();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mainHandler.post(() -> {
            if (surfaceListener != null) {
                surfaceListener.onSurfaceDestroyed();
            }
        });
        // GLSurfaceView's own handling runs first. Then the decoder Surface and the SurfaceTexture
        // are released and cleared, so getSurface returns null and onDrawFrame skips latching.
        super.surfaceDestroyed(holder);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    /**
     * Triangles of a sphere around the viewer; the texture's x runs once round the equator and its
     * y from the top pole to the bottom one (the equirectangular layout).
     */
    public final void buildSphere() {
        // Six vertices per cell: 32 x 64 x 6 = 12288 vertices, which need 36864 position floats
        // and 24576 texture floats.
        vertexCount = STACKS * SLICES * 6;
        float[] positions = new float[vertexCount * 3];
        float[] coords = new float[vertexCount * 2];
        int p = 0;
        int c = 0;
        for (int stack = 0; stack < STACKS; stack++) {
            for (int slice = 0; slice < SLICES; slice++) {
                int[][] corners = {{stack, slice}, {stack + 1, slice}, {stack, slice + 1},
                        {stack, slice + 1}, {stack + 1, slice}, {stack + 1, slice + 1}};
                for (int[] corner : corners) {
                    // v runs from 0 at the top pole to 1 at the bottom, and u from 0 to 1 round
                    // the sphere. The last column (u = 1) repeats the first position, so the
                    // texture closes without a gap.
                    float v = (float) corner[0] / STACKS;
                    float u = (float) corner[1] / SLICES;
                    double theta = v * Math.PI;
                    double phi = u * 2 * Math.PI;
                    // theta is measured from the top pole (y = +50 at theta 0) and phi round the
                    // vertical axis. At phi 0 on the equator the point is (0, 0, -50), straight
                    // ahead of an unturned view, which looks along -z.
                    positions[p++] = (float) (RADIUS * Math.sin(theta) * Math.sin(phi));
                    positions[p++] = (float) (RADIUS * Math.cos(theta));
                    positions[p++] = (float) (-RADIUS * Math.sin(theta) * Math.cos(phi));
                    coords[c++] = u;
                    coords[c++] = 1f - v;
                }
            }
        }
        vertices = floatBuffer(positions);
        texCoords = floatBuffer(coords);
    }

    public static FloatBuffer floatBuffer(float[] values) {
        // Client-side vertex arrays for GLES20 must be direct buffers; native byte order and 4
        // bytes per float match what glVertexAttribPointer reads.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put leaves the position at the end, so it is reset for GL to read from the start.
        buffer.put(values).position(0);
        return buffer;
    }

    public static int buildProgram() {
        int vertexShader = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragmentShader = compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        return program;
    }

    public static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
