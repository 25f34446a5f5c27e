/*
 * Given the display config, replaces the locator's cast controller with a new NoOpCastManager when
 * isVizbeeIdSet returns true and the current controller is not already one, null included.
 * Otherwise it leaves the controller unchanged.
 */
package app.session;

import app.cast.CastController;
import app.config.AppConfig2;
import f.f.stubs.NoOpCastManager;

import h.a.j0.d_2;

public final class ActiveSessionConsumer implements d_2 {
    public final ServiceLocator locator;

    public ActiveSessionConsumer(ServiceLocator locator) {
        this.locator = locator;
    }

    @Override
    public final void accept(Object o) {
        AppConfig2 config = (AppConfig2) o;
        if (config.isVizbeeIdSet()) {
            CastController cacheStore = locator.cacheStore;
            if (!(cacheStore instanceof NoOpCastManager) || cacheStore == null) {
                locator.cacheStore = null;
                locator.cacheStore = new NoOpCastManager();
            }
        }
    }
}
