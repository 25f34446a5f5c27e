/*
 * Flat surface the player decodes straight into. SurfaceHolder callbacks go to the surface
 * listener as they arrive. Forwarded gestures zoom and pan the whole view through its scale and
 * translation properties, with zoom recording the current factor.
 */
package app.video.surface;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

/**
 * Flat video surface. Scaling zooms the picture (1x to 3x) around its centre, a drag moves a
 * zoomed picture within its edges, and a tap returns it to normal size.
 */
public class VideoSurfaceView extends SurfaceView implements VideoSurface, SurfaceHolder.Callback {

    public static final float MAX_ZOOM = 3.0f;

    public VideoSurfaceListener surfaceListener;
    public VideoSurfaceTouchListener touchListener;
    /**
     * Kept between 1 and MAX_ZOOM by onScale, and reset to 1 by onTap.
     */
    public float zoom = 1.0f;

    public VideoSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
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
        return getHolder().getSurface();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (surfaceListener != null) {
            // Called directly from the holder callback with no posting; isSurfaceView is true for
            // this flat view.
            surfaceListener.onSurfaceCreated(holder.getSurface(), true);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceChanged(width, height, true);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceDestroyed();
        }
    }

    @Override
    public void onDrag(float dX, float dY, float plusX) {
        // An unzoomed picture fills the view exactly, so there is nothing to pan.
        if (zoom <= 1.0f) {
            return;
        }
        // A zoomed picture may move by at most the part that lies outside the view.
        float maxX = getWidth() * (zoom - 1.0f) / 2f;
        float maxY = getHeight() * (zoom - 1.0f) / 2f;
        // Example: width 1000 at zoom 2 gives maxX 500, so a translation of 400 plus a drag of 200
        // stops at 500.
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + dX)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + dY)));
    }

    @Override
    public void onScale(float dScaleX, float dScaleY, float scale) {
        // Example: zoom 2 times a factor of 0.8 gives 1.6, and 2.5 times 1.5 = 3.75 is clamped to
        // 3.
        zoom = Math.max(1.0f, Math.min(MAX_ZOOM, zoom * scale));
        setScaleX(zoom);
        setScaleY(zoom);
        // Zooming out may leave the picture outside its new edges; a zero drag pulls it back.
        if (zoom == 1.0f) {
            setTranslationX(0f);
            setTranslationY(0f);
        } else {
            // With zoom now 1.6 and width 1000 the limit is 300, so a translation of 450 is pulled
            // back to 300.
            onDrag(0f, 0f, 0f);
        }
    }

    @Override
    public void onTap() {
        // Gives the same end state as scaling out to 1: no scale and no translation.
        zoom = 1.0f;
        setScaleX(1.0f);
        setScaleY(1.0f);
        setTranslationX(0f);
        setTranslationY(0f);
    }
}
