package app.ui.flow;

import app.core.RemoteConfigManager;
import app.config.AppConfig2;
import app.config.Section2;

/**
 * Survives configuration changes. currentProfile starts out empty.
 */
public class ProfileViewModel extends e.r.b0 {

    public h.a.t<AppConfig2> profiles = RemoteConfigManager.observeDisplayConfig();

    public final e.r.s<Section2> currentProfile = new e.r.s<>();

    /**
     * Makes the section the current one for the fragments that share this view model.
     */
    public void setSection(Section2 section) {
        currentProfile.i(section);
    }

    /**
     * The video of the section's linear (header) player; a stopped player that is resumed plays it
     * again (LinearVideoStateObserver).
     */
    public final e.r.s<app.model.Video> currentVideo = new e.r.s<>();
}
