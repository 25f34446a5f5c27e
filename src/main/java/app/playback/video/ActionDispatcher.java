/*
 * Relays an incoming action string to the service's controller: it wraps the string in a new
 * ActionConsumer and hands that consumer the value held in the holder returned by getController.
 */
package app.playback.video;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import h.a.j0.d_2;

public final class ActionDispatcher implements d_2 {

    public final PlaybackServiceImpl service;

    public ActionDispatcher(PlaybackServiceImpl playbackServiceImpl) {
        this.service = playbackServiceImpl;
    }

    @Override
    public final void accept(Object obj) {

        h.a.t controllerHolder = this.service.getController();
        ActionConsumer consumer = new ActionConsumer((String) obj);
        Object controller = controllerHolder.a;
        // With no value held, the action is dropped.
        if (controller != null) {
            consumer.accept(controller);
        }
    }
}
