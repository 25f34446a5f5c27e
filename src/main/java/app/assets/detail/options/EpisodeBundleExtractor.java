/*
 * Function object that returns the Serializable stored under "param_episode" in a Bundle, or null
 * when the key is absent.
 */
package app.assets.detail.options;

import android.os.Bundle;

public final class EpisodeBundleExtractor implements h.a.j0.g_2 {
    public static final EpisodeBundleExtractor instance = new EpisodeBundleExtractor();

    @Override public Object apply(Object o) {
        Bundle bundle = (Bundle) o;
        return bundle.getSerializable("param_episode");
    }
}
