/*
 * A stateless mapping from the click link's scheme to a string resource id. Schemes are compared
 * exactly, so "Show" gives learn_more, and so does a link with no scheme, because getScheme is
 * null and equals fails.
 */
package app.ads.fragment;

import android.net.Uri;

import com.starmedia.lava.R;

import h.a.j0.g_2;

/**
 * The label of the ad's link button for its click link: "watch now" for a show, "play now" for a
 * game, "learn more" for anything else.
 */
public final class DurationMapper implements g_2<Uri, Integer> {
    public static final DurationMapper INSTANCE = new DurationMapper();

    @Override
    public final Integer apply(Uri uri) {
        if ("show".equals(uri.getScheme())) {
            return R.string.watch_now;
        } else if ("game".equals(uri.getScheme())) {
            return R.string.play_now;
        }
        return R.string.learn_more;
    }
}
