/*
 * Decides how a Video chosen from a menu is played on the main activity: inline, through
 * playVideo, or not at all with an error when it has no stream URL. It first closes the TV menu
 * section. It then gathers the activity's fragment and player state, two inline-playback config
 * flags and the video's own flags. Finally it walks an ordered chain of rules in which the first
 * match wins. The MenuPresenter is used here only for its config.
 */
package app.ui.flow;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.prinorix.ui.CODESMainActivity;
import com.starmedia.lava.R;

import app.config.AppConfig2;
import app.config.UiHelper;
import app.deeplink.Router;
import app.model.Video;
import app.playback.PlaybackManager;

import h.a.j0.d_2;

public final class ContentRouter implements d_2 {
    public final MenuPresenter presenter;
    public final Video video;

    public ContentRouter(MenuPresenter presenter, Video video) {
        this.presenter = presenter;
        this.video = video;
    }

    @Override
    public final void accept(Object o) {
        MenuPresenter presenter = this.presenter;
        Video video = this.video;
        CODESMainActivity activity = (CODESMainActivity) o;
        activity.popSectionFragment("TVMenuFragment");
        boolean assetsShown = activity.isFragmentShown("BaseAssetsFragment");
        // Both config flags are read with Boolean.FALSE passed as the fallback. inlineEnabled
        // matters only while the assets screen is hidden, and inlineAllowed only while the player
        // is hidden.
        h.a.t inlineFlag = presenter.config.f(AppConfig2::isInlinePlaybackEnabled);
        Boolean fallback = Boolean.FALSE;
        boolean inlineEnabled = (Boolean) inlineFlag.j(fallback);
        boolean inlineAllowed = (Boolean) presenter.config.f(AppConfig2::isInlinePlaybackAllowed).j(fallback);
        boolean playerShown = activity.isPlayerShown();
        // hasRelated starts at 1 and drops to 0 when the video has no related items or is null.
        int hasRelated = 1;
        int openDetail = 0;
        boolean inlineOnly;
        boolean externalPlayer;
        boolean fullscreenOnly;
        boolean networkUrl;
        if (video != null) {
            // Launch parameters of the form "detail=1" request the detail view
            if (!TextUtils.isEmpty(video.getLaunchParams())) {
                // Only the first "=" pair counts. "detail=1" sets openDetail, while "detail=0",
                // "detail" and "foo=1" leave it 0; anything after a second "=" is ignored.
                String[] parts = video.getLaunchParams().split("=");
                if (parts.length > 1) {
                    String key = parts[0];
                    String value = parts[1];
                    if (key.equals("detail") && value.equals("1")) {
                        openDetail = 1;
                    } else {
                        openDetail = 0;
                    }
                } else {
                    openDetail = 0;
                }
            } else {
                openDetail = 0;
            }
            // A missing stream URL ends routing with an error message before any playback call is
            // made.
            if (TextUtils.isEmpty(video.getStreamUrl())) {
                UiHelper.showError(activity, R.string.error_opening_video);
                return;
            }
            inlineOnly = video.isInlineOnly();
            externalPlayer = video.isExternalPlayer();
            fullscreenOnly = video.isFullscreenOnly();
            // A linear video is forced to fullscreen while linear playback is already active. This
            // rules out the detail branch and the network-URL inline branch below.
            if (video.matchesVideoType("linear") && PlaybackManager.instance.isLinearActive()) {
                fullscreenOnly = true;
            }
            networkUrl = URLUtil.isNetworkUrl(video.getStreamUrl());
            if (video.getRelatedItems() == null || video.getRelatedItems().size() <= 0) {
                hasRelated = 0;
            }
        } else {
            hasRelated = 0;
            inlineOnly = false;
            externalPlayer = false;
            fullscreenOnly = false;
            networkUrl = false;
        }
        // Player mode overrides every other rule: the assets section is removed and the video goes
        // to playVideo.
        if (Router.isPlayerMode()) {
            activity.popSectionFragment("BaseAssetsFragment");
            activity.playVideo(video);
        } else if (openDetail != 0 && !fullscreenOnly && !externalPlayer) {
            video.setLaunchParams(null);
            activity.playVideoInline(video);
        } else if (externalPlayer) {
            activity.playVideo(video);
        } else if (inlineOnly && !playerShown) {
            activity.playVideoInline(video);
        } else if (networkUrl && (!video.matchesVideoType("linear") || !PlaybackManager.instance.isLinearActive())
                && ((inlineEnabled || hasRelated != 0) && !assetsShown || (inlineAllowed || hasRelated != 0) && !playerShown) && !fullscreenOnly) {
            activity.playVideoInline(video);
        } else {
            activity.playVideo(video);
        }
    }
}
