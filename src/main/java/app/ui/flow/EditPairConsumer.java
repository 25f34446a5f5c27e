/*
 * Callback built with a section name and a page name and given the main activity. It looks up the
 * section in the remote config by name and navigates to it.
 */
package app.ui.flow;

import com.prinorix.ui.CODESMainActivity;

import app.config.Section2;
import app.core.RemoteConfigManager;
import h.a.j0.d_2;

/**
 * Opens a section named by the first string on the page named by the second, as a section link
 * with a page does (SearchResultConsumer). An unknown section is ignored.
 */
public final class EditPairConsumer implements d_2 {
    public final String sectionName;
    public final String pageName;

    public EditPairConsumer(String sectionName, String pageName) {
        this.sectionName = sectionName;
        this.pageName = pageName;
    }

    @Override
    public final void accept(Object o) {
        CODESMainActivity activity = (CODESMainActivity) o;
        // The name lookup happens when the callback runs, not when it is built.
        Section2 section = RemoteConfigManager.findSectionByName(sectionName).j(null);
        if (section != null) {
            // findPageIndex turns the page name into the index that navigateToSection expects.
            activity.navigateToSection(section, RemoteConfigManager.findPageIndex(section, pageName));
        }
    }
}
