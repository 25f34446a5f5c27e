/*
 * Calls load on the AdsManager it receives; input of any other type makes the cast fail.
 */
package app.ads.overlay;

import app.core.AdsManager;
import h.a.j0.d_2;

public final class VideoListDelivery implements d_2 {
    public static final VideoListDelivery INSTANCE = new VideoListDelivery();

    @Override
    public final void accept(Object t) {
        ((AdsManager) t).load();
    }

}
