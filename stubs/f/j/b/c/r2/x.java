// Adapter: the default-method companion of ExoPlayer's VideoListener under the obfuscated name the app uses; the call runs the interface's default body, which in ExoPlayer is empty.
package f.j.b.c.r2;

import f.j.b.c.l1;

public final class x {

    private x() {
    }

    /** onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio) */
    public static void a(l1.e_2 listener, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {}
}
