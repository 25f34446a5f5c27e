/*
 * Looks up a section by the captured asset id through remote config and, when one is found, opens
 * it with a PlaybackResultConsumer on the activity it receives.
 */
package app.ui.flow;

import com.prinorix.ui.CODESMainActivity;

import app.core.RemoteConfigManager;

import h.a.j0.d_2;

public final class LoadAndPlayConsumer implements d_2 {
    public final String assetId;
    public final boolean autoPlay;

    public LoadAndPlayConsumer(String assetId, boolean autoPlay) {
        this.assetId = assetId;
        this.autoPlay = autoPlay;
    }

    @Override
    public void accept(Object o) {
        CODESMainActivity activity = (CODESMainActivity) o;
        h.a.t section = RemoteConfigManager.findSectionByName(assetId);
        // autoPlay becomes the consumer's fromMenu flag, so true always opens the section through
        // the content manager and never through a VideoSectionFragment.
        PlaybackResultConsumer consumer = new PlaybackResultConsumer(activity, autoPlay);
        Object value = section.a;
        // When no section matches, nothing happens.
        if (value != null) {
            consumer.accept(value);
        }
    }
}
