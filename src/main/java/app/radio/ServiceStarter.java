/*
 * Holds a service and its start intent. attachAndStart gives the service a player from the cast
 * controller before handling the intent, so the player exists when the intent is processed.
 */
package app.radio;

import android.content.Intent;

import com.prinorix.app.App;
import com.prinorix.radio.RadioService;

public final class ServiceStarter implements RadioPlayer.PlayerListener {
    public final RadioService service;
    public final Intent intent;

    public ServiceStarter(RadioService radioService, Intent intent) {
        service = radioService;
        this.intent = intent;
    }

    public final void attachAndStart() {
        service.player = App.instance.component.getCastController().createPlayer(service);
        service.handleIntent(intent);
    }
}
