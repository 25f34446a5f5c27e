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
}
