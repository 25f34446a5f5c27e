/*
 * Opens a section in the activity after removing the TVMenuFragment. Layout-only sections that
 * were not reached from the menu get a VideoSectionFragment; all others go to the content manager.
 * The drawer menu's selected link is then set to the section.
 */
package app.ui.flow;

import app.config.Section2;
import app.drawer.MainDrawerMenu;
import app.section.VideoSectionFragment;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;

import h.a.j0.d_2;

public final class PlaybackResultConsumer implements d_2 {
    public final CODESMainActivity activity;
    public final boolean fromMenu;

    public PlaybackResultConsumer(CODESMainActivity activity, boolean fromMenu) {
        this.activity = activity;
        this.fromMenu = fromMenu;
    }

    @Override
    public void accept(Object o) {
        activity.popSectionFragment("TVMenuFragment");
        Section2 section = (Section2) o;
        // Example: a layout-only section with fromMenu false takes the child-fragment path, while
        // fromMenu true always takes the content-manager path.
        if (section.isLayoutOnly() && !fromMenu) {
            activity.openAsChildFragment(new VideoSectionFragment(), section.getTitle());
            activity.playbackViewModel.setSection(section);
        } else {
            // BaseAssetsFragment is removed only on this path, before the content manager opens
            // the section.
            activity.popSectionFragment("BaseAssetsFragment");
            activity.getContentManager().openSection(section);
        }
        ((MainDrawerMenu) App.instance.component.getMenu())
                .selectedLink = section.getSection();
    }
}
