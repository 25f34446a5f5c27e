/*
 * Copies a bitmap into a same-sized output in which the picture is kept only inside a rounded
 * rectangle inset by borderWidth on every side, then outlines that rectangle with a stroke. The
 * constructor reads bitmapPool once from the context. b draws the resource's bitmap into an output
 * taken from that pool, or newly allocated when the pool yields null, and returns it together with
 * the pool. a feeds every drawing field into the digest.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import f.e.a.l.k_2;
import f.e.a.l.m.a0.d_2;
import f.e.a.l.m.v;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A round rectangle transformation that supports borders.
 */
public class BorderedRoundTransform implements k_2<Bitmap> {
    
    public d_2 bitmapPool;
    public int radius;
    public int borderWidth;
    /**
     * Zero, whether left as is or passed to the constructor, draws the stroke black, so a fully
     * transparent stroke colour cannot be chosen.
     */
    public int strokeColor = 0;
    public int strokeWidth;
    
    /**
     * All sizes are in pixels of the source bitmap, and radius serves both corner axes.
     */
    public BorderedRoundTransform(Context context, int radius, int borderWidth, int strokeColor, int strokeWidth) {
        super();
        this.bitmapPool = f.e.a.c.b(context).a_4;
        this.radius = radius;
        this.borderWidth = borderWidth;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }
    
    @Override
    public v<Bitmap> b(Context context, v<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        
        int width = source.getWidth();
        int height = source.getHeight();
        
        Bitmap result = this.bitmapPool.e(width, height, Bitmap.Config.ARGB_8888);
        
        if (result == null) {
            result =
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader has no matrix, so each pixel inside the shape takes the source pixel at the
        // same coordinates; CLAMP matters only where the shape would leave the source, which a
        // non-negative borderWidth never lets it do.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        
        // Example: a 100x80 source with borderWidth 10 gives the rectangle (10, 10, 90, 70),
        // leaving a 10 pixel margin of the output outside the fill.
        float right = width - this.borderWidth;
        float bottom = height - this.borderWidth;
        
        Paint strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        
        if (this.strokeColor != 0) {
            strokePaint.setColor(this.strokeColor);
        } else {
            strokePaint.setColor(Color.BLACK);
        }
        
        strokePaint.setStrokeWidth(this.strokeWidth);
        
        canvas.drawRoundRect(new RectF((float) this.borderWidth,
                (float) this.borderWidth, right, bottom), (float) this.radius, (float) this.radius, paint);
        
        // The stroke is drawn after the fill and centred on the same edge, so half of strokeWidth
        // covers the picture and half lies in the margin; with the loader's width 7, 3.5 pixels
        // fall each way.
        canvas.drawRoundRect(new RectF((float) this.borderWidth,
                (float) this.borderWidth, right, bottom), (float) this.radius, (float) this.radius, strokePaint);
        
        return f.e.a.l.o.b.d_2.c(result, this.bitmapPool);
    }
    
    /**
     * Writes the class id and every drawing parameter to the digest, so differently configured
     * instances produce different cache keys.
     */
    @Override
    public void a(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("app.image.BorderedRoundTransform:" + this.radius + ":" + this.borderWidth
                + ":" + this.strokeColor + ":" + this.strokeWidth).getBytes(StandardCharsets.UTF_8));
    }
}
