/*
 * Carries out ImageLoader on the object that init takes from f.e.a.c.d(context), together with one
 * BorderedRoundTransform built at the same time. Until init has run, every load returns at once
 * because glide is null. Most loads start a request from glide, set its Q to the source and T to
 * true, optionally chain options, and end with u(into); the resource loads start from o(id)
 * instead. The callback variants replace the request's R with a new list holding only their own
 * listener, and loadBitmapAsync hands a target to t instead of a view.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;

import f.e.a.g_2;
import f.e.a.h_2;
import f.e.a.l.f_2;
import f.e.a.l.k_2;
import f.e.a.p.h.i_2;

import java.util.ArrayList;

/**
 * Glide implementation for loading remote images,
 * drawables and resources.
 */
public class GlideImageLoader implements ImageLoader {
    
    public h_2 glide;
    /**
     * Built once in init and shared by loadResource, loadRounded and loadWithCallback, so those
     * three draw the same 10 pixel inset with a 7 pixel white stroke and square corners.
     */
    public k_2<Bitmap> transformation;
    
    @Override
    public void init(Context context) {
        glide = f.e.a.c.d(context);
        // Arguments in order: radius 0, borderWidth 10, strokeColor opaque white, strokeWidth 7.
        // Calling init again replaces both fields.
        transformation = new BorderedRoundTransform(context, 0, 10, 0xFFFFFFFF, 7);
    }
    
    @Override
    public void loadPlain(String url, ImageView into) {
        // Each load has this same guard, so a call made before init does nothing and no callback
        // is ever told.
        if (glide == null)
            return;
        
        g_2 request = glide.m();
        request.Q = url;
        request.T = true;
        request.u(into);
    }
    
    @Override
    public void loadBitmap(Bitmap bitmap, ImageView into) {
        if (glide == null)
            return;
        
        g_2 request = glide.m();
        request.Q = bitmap;
        request.T = true;
        request.a(f.e.a.p.e_2.s(f.e.a.l.m.k_2.a_4))
                .a(f.e.a.p.e_2.r(new f_2<>(new j.b.a.a.c(0xAA000000), new j.b.a.a.b(15, 1))))
                .u(into);
    }
    
    @Override
    public void loadResource(int id, ImageView into) {
        if (glide == null)
            return;
        
        // Resource loads use the shared border transformation; loadResourceDirect makes the same
        // load without it.
        glide.o(id)
                .a(f.e.a.p.e_2.r(transformation))
                .u(into);
    }
    
    @Override
    public void loadRounded(String url, ImageView into, int pixels) {
        if (glide == null)
            return;
        
        // pixels reaches only i(pixels); the border drawn by the shared transformation keeps its
        // radius of 0 whatever pixels is.
        g_2 request = glide.m();
        request.Q = url;
        request.T = true;
        ((g_2) request.a(f.e.a.p.e_2.r(transformation))
                .i(pixels))
                .u(into);
    }
    
    @Override
    public void loadRotated(String source, int angle, ImageView into) {
        if (glide == null)
            return;
        
        // Rotation starts from glide.l() rather than glide.m(), and each call makes a new
        // RotateTransform, so each angle gets its own digest key.
        g_2 request = glide.l();
        request.Q = source;
        request.T = true;
        request.a(f.e.a.p.e_2.r(new RotateTransform(angle)))
                .u(into);
    }
    
    @Override
    public void loadResized(String url, ImageView into, int width, int height) {
        if (glide == null)
            return;
        
        g_2 request = glide.m();
        request.Q = url;
        request.T = true;
        ((g_2) request.h(width, height))
                .u(into);
    }
    
    @Override
    public void loadWithCallback(String url, ImageView into, int placeholder, ImageLoadCallback callback) {
        if (glide == null)
            return;
        
        g_2 request = glide.l();
        request.Q = url;
        request.T = true;
        g_2 transformed = request.a(f.e.a.p.e_2.r(transformation));
        
        // Each listener method forwards to callback when it is non-null and returns false in every
        // case; with a null callback only the plain load into the view remains.
        f.e.a.p.d_2 listener = new f.e.a.p.d_2() {
    
            @Override
            public boolean a(GlideException e, Object model, i_2 target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onError(e);
                }
                return false;
            }
    
            @Override
            public boolean b(Object resource, Object model, i_2 target, f.e.a.l.a dataSource, boolean isFirstResource) {
                // The cast expects the request from glide.l() to deliver a Bitmap; any other
                // resource type throws ClassCastException here.
                Bitmap bitmap = (Bitmap) resource;
                if (callback != null) {
                    callback.onBitmapLoaded(bitmap);
                }
                return false;
            }
        };
        
        // R is replaced rather than appended to, so the list ends up holding this one listener and
        // any listener set on R before is dropped.
        transformed.R = null;
        ArrayList list = new ArrayList<>();
        transformed.R = list;
        list.add(listener);
        transformed.u(into);
    }
    
    @Override
    public void loadBlurred(String url, ImageView into, int radius) {
        if (glide == null)
            return;
        
        g_2 request = glide.m();
        request.Q = url;
        request.T = true;
        request.a(f.e.a.p.e_2.r(new f_2<>(new j.b.a.a.b(25, 1), new j.b.a.a.c(0x77000000))))
                .u(into);
    }
    
    @Override
    public void loadPlaceholder(String url, ImageView into, int placeholder) {
        if (glide == null)
            return;
        
        g_2 request = glide.m();
        request.Q = url;
        request.T = true;
        ((g_2) request.e(placeholder))
                .u(into);
    }
    
    @Override
    public void loadWithListener(String url, ImageView into, ImageLoadCallback callback) {
        if (glide == null)
            return;
        
        // Same listener wiring as loadWithCallback, but with no transformation added and no
        // placeholder argument.
        g_2 request = glide.l();
        request.Q = url;
        request.T = true;
        
        f.e.a.p.d_2 listener = new f.e.a.p.d_2() {
    
            @Override
            public boolean a(GlideException e, Object model, i_2 target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onError(e);
                }
                return false;
            }
    
            @Override
            public boolean b(Object resource, Object model, i_2 target, f.e.a.l.a dataSource, boolean isFirstResource) {
                Bitmap bitmap = (Bitmap) resource;
                if (callback != null) {
                    callback.onBitmapLoaded(bitmap);
                    return false;
                }
                return false;
            }
        };
        
        request.R = null;
        ArrayList list = new ArrayList<>();
        request.R = list;
        list.add(listener);
        request.u(into);
    }
    
    @Override
    public void loadBitmapAsync(String url, ImageLoadCallback callback) {
        if (glide == null)
            return;
        
        g_2 request = glide.l();
        request.Q = url;
        request.T = true;
        // No view is involved: the anonymous target's b forwards the loaded bitmap, i does
        // nothing, and nothing on this path calls callback.onError.
        request.t(new f.e.a.p.h.c() {
                    @Override
                    public void b(Object resource, f.e.a.p.i.b transition) {
                        Bitmap bitmap = (Bitmap) resource;
                        if (callback != null)
                            callback.onBitmapLoaded(bitmap);
                    }
    
                    @Override
                    public void i(Drawable placeholder) {
                
                    }
                }, null, request, f.e.a.r.e_2.a);
    }
    
    @Override
    public void loadResourceDirect(int id, ImageView into) {
        if (glide == null)
            return;
        
        // Plain resource load, without the shared transformation that loadResource adds.
        glide.o(id)
                .u(into);
    }
    
    @Override
    public void stop() {
    
    }

    /**
     * Shows the bitmap blurred and darkened, with the same fixed blur as loadBlurred.
     */
    @Override
    public void blur(Bitmap bitmap, ImageView into) {
        // A null bitmap is dropped before any request is built, in addition to the usual init
        // guard.
        if (glide == null || bitmap == null)
            return;

        g_2 request = glide.m();
        request.Q = bitmap;
        request.T = true;
        request.a(f.e.a.p.e_2.r(new f_2<>(new j.b.a.a.b(25, 1), new j.b.a.a.c(0x77000000))))
                .u(into);
    }
}
