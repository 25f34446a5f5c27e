/*
 * Runnable that holds a callback and a media list so the list can be handed over on whichever
 * thread runs it.
 */
package app.ui.helpers;

import java.util.List;

/**
 * Hands the list of images found on the device to the callback, on the provider's handler.
 */
public final class DeliverImagesRunnable implements Runnable {
    public final VideoProvider.VideoListCallback callback;
    public final List list;

    public DeliverImagesRunnable(VideoProvider.VideoListCallback callback, List list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public final void run() {
        // The list goes to onMediaLoaded as given.
        callback.onMediaLoaded(list);
    }
}
