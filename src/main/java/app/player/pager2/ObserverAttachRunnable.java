/*
 * Posted to the header's view by PlaybackStateObserver. It stores the session's SessionItemsHolder
 * on the fragment as nowPlaying. While a view exists, it registers MetadataTextBinder and
 * MetadataUpdateObserver against the view lifecycle owner.
 */
package app.player.pager2;

import com.prinorix.app.App;

import app.subscription.SessionItemsHolder;

public final class ObserverAttachRunnable implements Runnable {

    public final VideoHeaderFragment host;

    public ObserverAttachRunnable(VideoHeaderFragment f) {
        host = f;
    }

    @Override
    public final void run() {
        final VideoHeaderFragment fragment = host;

        final h.a.t ITEMS_HOLDER = App.instance.component.getSessionManager().getItemsHolder();
        fragment.nowPlaying = (SessionItemsHolder) ITEMS_HOLDER.j(null);

        // The posted task may run after the view is gone, and getViewLifecycleOwner throws without
        // a view. In that case nothing is registered.
        if (fragment.nowPlaying != null && fragment.getView() != null) {
            fragment.nowPlaying.e(fragment.getViewLifecycleOwner(), new MetadataTextBinder(fragment));
            App.instance.component.getPlaybackManager().currentItemData().e(fragment.getViewLifecycleOwner(), new MetadataUpdateObserver(fragment));
        }
    }
}
