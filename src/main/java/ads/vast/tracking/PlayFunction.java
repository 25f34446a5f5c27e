/*
 * Maps any AppConfig2 to Boolean.FALSE after calling a flag check on it; ExoVastPlayer derives
 * interactive from the result.
 */
package ads.vast.tracking;

import app.config.AppConfig2;

public final class PlayFunction implements h.a.j0.g_2 {
    public static final PlayFunction INSTANCE = new PlayFunction();

    @Override
    public final Object apply(Object obj) {
        ((AppConfig2) obj).isInnovidEnabled();
        return Boolean.FALSE;
    }
}
