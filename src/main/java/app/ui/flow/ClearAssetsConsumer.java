/*
 * On accept, pops the BaseAssetsFragment section from the main activity passed in.
 */
package app.ui.flow;

import com.prinorix.ui.CODESMainActivity;

import h.a.j0.d_2;

public final class ClearAssetsConsumer implements d_2 {
    public static final ClearAssetsConsumer instance = new ClearAssetsConsumer();

    @Override
    public final void accept(Object obj) {
        ((CODESMainActivity) obj).popSectionFragment("BaseAssetsFragment");
    }
}
