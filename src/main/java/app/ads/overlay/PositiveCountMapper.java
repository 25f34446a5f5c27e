/*
 * Maps an AdsManager to true when A() on its processor returns more than zero; PlaybackFragment2
 * uses it when deciding on the loop help overlay.
 */
package app.ads.overlay;

import app.core.AdsManager;
import h.a.j0.g_2;

public final class PositiveCountMapper implements g_2 {
    public static final PositiveCountMapper INSTANCE = new PositiveCountMapper();

    @Override
    public final Object apply(Object t) {
        return ((AdsManager) t).getProcessor().A() > 0L;
    }

}
