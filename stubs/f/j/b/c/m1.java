// Adapter: the default-method companion of ExoPlayer's Player.EventListener under the obfuscated name the app uses; each call runs the interface's default body, which in ExoPlayer is empty.
package f.j.b.c;

import java.util.List;

public final class m1 {

    private m1() {
    }

    /** onPlayerStateChanged */
    public static void l(l1.e_2 listener, boolean playWhenReady, int playbackState) {}

    /** onSeekProcessed */
    public static void o(l1.e_2 listener) {}

    /** onStaticMetadataChanged */
    public static void q(l1.e_2 listener, List metadataList) {}
}
