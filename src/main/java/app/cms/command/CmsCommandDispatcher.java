/*
 * Listens on the event bus and answers each reload-configuration event by having the login service
 * fetch the server configuration again.
 */
package app.cms.command;

import com.prinorix.app.App;

import org.greenrobot.eventbus.Subscribe;

import app.events.ReloadConfigEvent;

/**
 * App-wide handler of commands posted on the event bus: a request to reload the configuration
 * fetches the server configuration again.
 */
public class CmsCommandDispatcher {

    /**
     * Receives events only while this object is registered with the event bus; the event's
     * contents are not read.
     */
    @Subscribe
    public void onReloadConfig(ReloadConfigEvent event) {
        App.instance.component.getLoginService().fetchConfiguration();
    }
}
