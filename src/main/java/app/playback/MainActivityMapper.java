/*
 * Stateless shared mapper: apply casts its argument to CODESMainActivity and throws
 * ClassCastException for other types.
 */
package app.playback;

import com.prinorix.ui.CODESMainActivity;

import h.a.j0.g_2;

public final class MainActivityMapper implements g_2 {

    public static final MainActivityMapper INSTANCE = new MainActivityMapper();

    @Override
    public Object apply(Object o) {
        return (CODESMainActivity) o;
    }
}
