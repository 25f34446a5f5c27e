/*
 * Opens the remote-config section at a fixed index on the main activity after closing the TV menu
 * section. It then records that section's link as selectedLink on the drawer menu obtained from
 * the App component.
 */
package app.ui.flow;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.SplashActivity;

import app.config.Section2;
import app.core.RemoteConfigManager;
import app.events.ReloadConfigEvent;
import app.drawer.MainDrawerMenu;

import h.a.j0.d_2;

import java.util.List;
import org.greenrobot.eventbus.EventBus;

public final class SectionSelectConsumer implements d_2 {
    public final int index;

    public SectionSelectConsumer(int index) {
        this.index = index;
    }

    @Override
    public final void accept(Object target) {
        int index = this.index;
        CODESMainActivity activity = (CODESMainActivity) target;
        activity.popSectionFragment("TVMenuFragment");

        List<Section2> sections = RemoteConfigManager.getSections();
        // An empty section list restarts through SplashActivity and posts a ReloadConfigEvent. An
        // index past the end, such as 5 with three sections, does nothing.
        if (sections.isEmpty()) {
            SplashActivity.restart(activity);
            EventBus.getDefault().post(new ReloadConfigEvent());
        } else if (sections.size() > index) {
            Section2 section = sections.get(index);
            activity.openSection(section);

            ((MainDrawerMenu) App.instance.component.getDownloadQueue()).selectedLink = section.getSection();
        }
    }
}
