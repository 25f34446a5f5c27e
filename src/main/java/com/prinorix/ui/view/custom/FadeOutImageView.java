/*
 * Image view drawn dimmed, through half alpha and a color filter, whose picture fades to
 * transparent toward its right side. Each draw renders the image into a cached offscreen bitmap
 * and paints that bitmap through a gradient mask.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class FadeOutImageView extends AppCompatImageView {

    public Paint fadePaint;
    public Bitmap fadeBitmap;
    public Canvas fadeCanvas;

    public FadeOutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAlpha(0.5F);
        setColorFilter(0x88000000);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Renders the image into an offscreen 16:9 bitmap and draws it through a horizontal fade mask
        int width = getWidth();
        int height = getHeight();
        if (width > 0 && height > 0) {
            if (fadeCanvas == null) {
                // Made once from the first canvas and reused after that. Width is height / 9 * 16
                // with the division done first, so 720 gives 1280 and 100 gives 176.
                fadeBitmap = Bitmap.createBitmap((canvas.getHeight() / 9 * 16), canvas.getHeight(), Bitmap.Config.ARGB_8888);
                fadeCanvas = new Canvas(fadeBitmap);
            }
            super.onDraw(fadeCanvas);

            if (fadePaint == null) {
                fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // Opaque up to 70% of the bitmap width, then fading to transparent at the right
                // edge; SRC_IN keeps bitmap pixels only as far as the gradient's alpha allows.
                LinearGradient gradient = new LinearGradient(0, 0, fadeBitmap.getWidth(), 0, new int[]{Color.BLACK, Color.BLACK, 0x0}, new float[]{0F, 0.7F, 1F}, Shader.TileMode.MIRROR);
                BitmapShader bitmapShader = new BitmapShader(fadeBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                ComposeShader shader = new ComposeShader(gradient, bitmapShader, PorterDuff.Mode.SRC_IN);
                fadePaint.setShader(shader);
            }
            canvas.drawRect(
                    0,
                    0,
                    fadeBitmap.getWidth(),
                    fadeBitmap.getHeight(),
                    fadePaint
            );
        } else {
            // With zero width or height the image draws directly and no offscreen bitmap is made.
            super.onDraw(canvas);
        }
    }
}
