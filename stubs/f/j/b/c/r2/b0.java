// Adapter: ExoPlayer's VideoSize under the obfuscated name the app uses; wraps a com.google.android.exoplayer2.video.VideoSize.
package f.j.b.c.r2;

import com.google.android.exoplayer2.video.VideoSize;

public final class b0 {

    public final VideoSize real;
    /** width */
    public final int a;
    /** height */
    public final int b;
    /** pixelWidthHeightRatio */
    public final float d;

    public b0(VideoSize real) {
        this.real = real;
        this.a = real.width;
        this.b = real.height;
        this.d = real.pixelWidthHeightRatio;
    }
}
