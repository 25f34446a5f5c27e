/*
 * Builds a ColorMatrixColorFilter by chaining up to three 4x5 color matrices onto an identity
 * matrix: a hue rotation, a brightness offset, then a saturation scale. Each stage is added only
 * when its mapped input is non-zero, so neutral inputs leave the identity in place. The stages are
 * post-concatenated in that order, so the filter applies hue first, then lightness, then
 * saturation.
 */
package app.ui.gesture;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Utility for building color matrices that can perform basic hue, saturation, and lightness (HSL)
 * operations.
 */
public class ColorMatrixUtil {
    /**
     * Luminance weights that the hue rotation rows are built around.
     */
    private static final float R_LUM = 0.213f;
    private static final float G_LUM = 0.715f;
    private static final float B_LUM = 0.072f;

    public static ColorFilter createColorFilter(float hue, float saturation, float lightness) {
        ColorMatrix cm = new ColorMatrix();

        // Degrees are reduced mod 360, clamped to [-180, 180] and converted to radians. For
        // example, 90 gives PI/2, 270 is clamped to 180 and gives PI, and -30 stays -30 and gives
        // -PI/6.
        hue = clamp(hue % 360, 180f) / 180f * (float) Math.PI;
        // A hue of zero, or any multiple of 360, skips the rotation; at zero, cos is 1 and sin is
        // 0, which would make this matrix the identity anyway.
        if (hue != 0) {
            float cosVal = (float) Math.cos((double) hue);
            float sinVal = (float) Math.sin((double) hue);
            float[] mat = new float[25];
            mat[0] = R_LUM + (cosVal * (1 - R_LUM)) + (sinVal * (-R_LUM));
            mat[1] = G_LUM + (cosVal * (-G_LUM)) + (sinVal * (-G_LUM));
            mat[2] = B_LUM + (cosVal * (-B_LUM)) + (sinVal * (1 - B_LUM));
            mat[3] = 0;
            mat[4] = 0;
            mat[5] = R_LUM + (cosVal * (-R_LUM)) + (sinVal * 0.143f);
            mat[6] = G_LUM + (cosVal * (1 - G_LUM)) + (sinVal * 0.140f);
            mat[7] = B_LUM + (cosVal * (-B_LUM)) + (sinVal * (-0.283f));
            mat[8] = 0;
            mat[9] = 0;
            mat[10] = R_LUM + (cosVal * (-R_LUM)) + (sinVal * (-(1 - R_LUM)));
            mat[11] = G_LUM + (cosVal * (-G_LUM)) + (sinVal * G_LUM);
            mat[12] = B_LUM + (cosVal * (1 - B_LUM)) + (sinVal * B_LUM);
            mat[13] = 0;
            mat[14] = 0;
            mat[15] = 0;
            mat[16] = 0;
            mat[17] = 0;
            mat[18] = 1;
            mat[19] = 0;
            mat[20] = 0;
            mat[21] = 0;
            mat[22] = 0;
            mat[23] = 0;
            mat[24] = 1;
            cm.postConcat(new ColorMatrix(mat));
        }

        // Lightness is scaled by 100 and clamped to [-100, 100]; for example, 0.5 becomes 50 and 2
        // becomes 100.
        lightness = clamp(lightness * 100, 100);
        if (lightness != 0) {
            float brightness = (float) lightness;
            float[] mat = new float[25];
            mat[0] = 1;
            mat[1] = 0;
            mat[2] = 0;
            mat[3] = 0;
            // The offset column adds the same amount to red, green and blue on the 0 to 255
            // channel scale, so 50 brightens each channel by 50; alpha is untouched.
            mat[4] = brightness;
            mat[5] = 0;
            mat[6] = 1;
            mat[7] = 0;
            mat[8] = 0;
            mat[9] = brightness;
            mat[10] = 0;
            mat[11] = 0;
            mat[12] = 1;
            mat[13] = 0;
            mat[14] = brightness;
            mat[15] = 0;
            mat[16] = 0;
            mat[17] = 0;
            mat[18] = 1;
            mat[19] = 0;
            mat[20] = 0;
            mat[21] = 0;
            mat[22] = 0;
            mat[23] = 0;
            mat[24] = 1;
            cm.postConcat(new ColorMatrix(mat));
        }

        // A saturation of exactly 1.0 skips this stage entirely.
        if (saturation != 1.0) {
            // Mapped as saturation*100-130 and clamped to [-100, 100]: 0.5 gives -80, 1.5 gives
            // 20, 2.0 gives 70, and 0 gives -130, which is clamped to -100.
            saturation = clamp(saturation * 100 - 130, 100);
            if (saturation != 0) {
                if (saturation > 0) {
                    // Only positive values are tripled, and this happens after clamping, so 20
                    // becomes 60 and the maximum becomes 300.
                    saturation *= 3;
                }
                // Scale ranges from 0 to 4. For example, -80 gives 0.2 and 60 gives 1.6; a scale
                // of 1 would be the identity.
                float scale = saturation / 100 + 1;
                // Each row mixes (1-scale) of the weighted gray with scale times its own channel;
                // at scale 0 every row equals the weights, giving grayscale.
                float sr = (1 - scale) * 0.3086f;
                float sg = (1 - scale) * 0.6094f;
                float sb = (1 - scale) * 0.082f;
                float[] mat = new float[25];
                mat[0] = sr + scale;
                mat[1] = sg;
                mat[2] = sb;
                mat[3] = 0;
                mat[4] = 0;
                mat[5] = sr;
                mat[6] = sg + scale;
                mat[7] = sb;
                mat[8] = 0;
                mat[9] = 0;
                mat[10] = sr;
                mat[11] = sg;
                mat[12] = sb + scale;
                mat[13] = 0;
                mat[14] = 0;
                mat[15] = 0;
                mat[16] = 0;
                mat[17] = 0;
                mat[18] = 1;
                mat[19] = 0;
                mat[20] = 0;
                mat[21] = 0;
                mat[22] = 0;
                mat[23] = 0;
                mat[24] = 1;
                cm.postConcat(new ColorMatrix(mat));
            }
        }

        return new ColorMatrixColorFilter(cm);
    }

    /**
     * Limits value to [-range, range]; for example, clamp(250, 180) is 180 and clamp(-250, 180) is
     * -180.
     */
    public static float clamp(float value, float range) {
        return Math.min(range, Math.max(-range, value));
    }
}
