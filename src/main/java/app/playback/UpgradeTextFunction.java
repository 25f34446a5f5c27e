/*
 * Maps a PlaybackActivity to its localized upgrade-to-premium text, read from resources through
 * the activity's getString.
 */
package app.playback;

import com.prinorix.playback.PlaybackActivity;
import com.starmedia.lava.R;

import h.a.j0.g_2;

public final class UpgradeTextFunction implements g_2 {
    public static final UpgradeTextFunction INSTANCE = new UpgradeTextFunction();

    @Override
    public final Object apply(Object obj) {
        return ((PlaybackActivity) obj).getString(R.string.upgrade_to_premium);
    }
}
