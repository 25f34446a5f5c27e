/*
 * Mapping function that turns a ThemeStyle into the app background it gives for the held
 * RenditionActivity; any other input fails the cast.
 */
package app.video.actions;

import com.prinorix.videorecording.ui.RenditionActivity;

import app.config.ThemeStyle;

import h.a.j0.g_2;

public final class RenditionMapper implements g_2 {
    public final RenditionActivity activity;

    public RenditionMapper(RenditionActivity act) {
        activity = act;
    }

    @Override
    public Object apply(Object o) {
        ThemeStyle t = (ThemeStyle) o;
        return t.getAppBackground(activity);
    }
}
