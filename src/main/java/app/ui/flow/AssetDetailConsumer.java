/*
 * Bound to one main activity, and hands each section it receives to that activity's content
 * manager to open.
 */
package app.ui.flow;

import com.prinorix.ui.CODESMainActivity;

import app.config.Section2;

import h.a.j0.d_2;

public final class AssetDetailConsumer implements d_2 {
    public final CODESMainActivity activity;

    public AssetDetailConsumer(CODESMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object section) {
        // Input that is not a Section2 throws ClassCastException before the content manager is
        // called.
        activity.getContentManager().openSection((Section2) section);
    }
}
