/*
 * Rotates a bitmap by a fixed number of degrees through a rotation matrix given to
 * Bitmap.createBitmap, which sizes the output to the bounding box of the turned image; zero
 * returns the input object itself. a feeds "rotate" plus the degrees into the digest, so each
 * angle is keyed apart.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import f.e.a.l.m.a0.d_2;

import java.security.MessageDigest;

/**
 * A transformation that rotates an Image by the specified degree.
 */
public class RotateTransform extends f.e.a.l.o.b.e_2 {
    
    public final int degrees;
    
    public RotateTransform(int degrees) {
        this.degrees = degrees;
    }
    
    @Override
    public void a(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("rotate" + degrees).getBytes());
    }
    
    @Override
    public Bitmap c(@NonNull d_2 pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if (degrees == 0) {
            return toTransform;
        }
        Matrix cropImageMatrix = new Matrix();
        cropImageMatrix.postRotate(degrees);
        // For 90 degrees, a 100x50 input comes out 50x100; filtering is on.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), cropImageMatrix, true);
    }
}
