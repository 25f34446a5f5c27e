/*
 * A shared stateless instance whose accept forwards its argument to PlaybackStopper.INSTANCE
 * unchanged; it adds no checks of its own.
 */
package app.core.playback.video;

import app.playback.video.PlaybackStopper;

import h.a.j0.d_2;

/**
 * Consumer of the playback service listener, applied by PlaybackController when the video state
 * changes; PlaybackStopper does the work.
 */
public final class ServiceListenerCaller implements d_2 {

    public static final ServiceListenerCaller INSTANCE = new ServiceListenerCaller();

    @Override
    public final void accept(Object service) {
        PlaybackStopper.INSTANCE.accept(service);
    }
}
