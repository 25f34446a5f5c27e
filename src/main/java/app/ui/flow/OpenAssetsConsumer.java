/*
 * On accept, pops the BaseAssetsFragment section from the main activity, then asks its content
 * manager to show the stored section.
 */
package app.ui.flow;

import com.prinorix.ui.CODESMainActivity;

import app.config.Section2;

import h.a.j0.d_2;

public final class OpenAssetsConsumer implements d_2 {
    public final Section2 section;

    public OpenAssetsConsumer(Section2 section2) {
        this.section = section2;
    }

    @Override
    public final void accept(Object obj) {
        CODESMainActivity activity = (CODESMainActivity) obj;
        activity.popSectionFragment("BaseAssetsFragment");
        activity.getContentManager().showSection(this.section);
    }
}
