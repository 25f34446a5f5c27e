package app.core;

import app.config.AppConfig2;
import app.model.Video;

import app.core.media.WatchProgressStore;

import h.a.j0.g_2;

/**
 * Rx helper mapper to decide whether the preroll is skipped
 */
public final class ShouldPlayMapper implements g_2 {
    public final AdsManager owner;

    public ShouldPlayMapper(AdsManager instance){
        owner = instance;
    }

    @Override
    public Object apply(final Object o) {
        // Returns true when the preroll should be skipped.
        final Video item = (Video) o;
        // Skip on resume with saved progress, if configured
        boolean skipPreroll = (Boolean) RemoteConfigManager.observeDisplayConfig()
                .f(AppConfig2::isAdsSkipPrerollOnResume)
                .j(Boolean.FALSE) && WatchProgressStore.getProgress(item) > 0L;
        // Showcase player without preroll
        if(!skipPreroll){
            // Only reached when the resume rule did not skip; the showcase player skips unless its
            // preroll is enabled.
            skipPreroll = item.isUsingShowcasePlayer() && !item.isShowcasePrerollEnabled();
        }
        return skipPreroll;
    }
}
