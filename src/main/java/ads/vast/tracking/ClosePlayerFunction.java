/*
 * Maps any AppConfig2 to Boolean.FALSE after calling a flag check on it; ExoVastPlayer uses the
 * result for its primary tracker and its ad URL check.
 */
package ads.vast.tracking;

import app.config.AppConfig2;

public final class ClosePlayerFunction implements h.a.j0.g_2 {
    public static final ClosePlayerFunction INSTANCE = new ClosePlayerFunction();

    @Override
    public final Object apply(Object obj) {
        ((AppConfig2) obj).isTruexEnabled();
        return Boolean.FALSE;
    }
}
