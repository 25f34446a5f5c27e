/*
 * Maps the main activity to a layout size that ViewUtils2 computes from its current section and
 * content mode. Input of any other type throws ClassCastException.
 */
package app.playback;

import com.prinorix.ui.CODESMainActivity;

import app.ui.helpers.ViewUtils2;

import h.a.j0.g_2;

public final class MainActivityDataFunction implements g_2 {
    public static final MainActivityDataFunction INSTANCE = new MainActivityDataFunction();

    @Override
    public final Object apply(Object obj) {
        CODESMainActivity activity = (CODESMainActivity) obj;
        return ViewUtils2.computeLayoutSize(activity.currentSection, activity.contentMode);
    }
}
