package ads.vast.tracking;

import com.app.core.config.AppConfig;

/**
 * Reads the truex flag but always returns FALSE, so callers never see it enabled.
 */
public final class ClosePlayerFunction implements h.a.j0.g_2 {
    public static final ClosePlayerFunction INSTANCE = new ClosePlayerFunction();

    @Override
    public final Object apply(Object obj) {
        ((AppConfig) obj).isTruexEnabled();
        return Boolean.FALSE;
    }
}
