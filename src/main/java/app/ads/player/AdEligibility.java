package app.ads.player;

import app.core.RemoteConfigManager;
import app.config.AppConfig2;
import app.model.ContentType;
import app.model.Video;
import app.subscription.UserSessionHolder;

/**
 * Ad playback capability helper.
 */
public final class AdEligibility {

    /**
     * Ads are playable for non-linear video when it has no cue points, the user is premium or AVOD
     * is allowed, and the content is audio or background audio is enabled.
     */
    public static boolean isAdPlayable(Video video) {
        final boolean isAudioEnabled = RemoteConfigManager.observeDisplayConfig()
                .f(AppConfig2::isVideoBackgroundAudioEnabled)
                .j(false);

        boolean enableAds = RemoteConfigManager.observeDisplayConfig()
                .f(AppConfig2::isVideoBackgroundAudioAllowAvod)
                .j(false);

        // video.hasCuePoints() is called without a null check, so a null video throws
        // NullPointerException here.
        boolean isLinearExperience = video != null && video.matchesVideoType("linear");

        // isLinearExperience is false for a null video, so the null case still reaches the
        // hasCuePoints call.
        return !isLinearExperience
                && (!video.hasCuePoints() || UserSessionHolder.isPremium() || enableAds)
                && (ContentType.AUDIO.matches(video) || isAudioEnabled);
    }

    /**
     * Playback of the video goes through the background playback service when it may go on
     * playing off screen.
     */
    public static boolean usesPlaybackService(Video video) {
        return isAdPlayable(video);
    }
}
