/*
 * Receives an ad manager result and prepares playback of the stored video from the result's URL.
 * The url string is parsed into a Uri and handed, together with the video, to
 * VideoHelper.prepareMediaSource. Only the url argument is read.
 */
package app.playback.video;

import android.net.Uri;

import app.core.AdsManager;
import app.model.Video;
import video.cue.Cue;

import java.util.Objects;

public final class UriResultCallback implements AdsManager.ResultCallback {

    public final VideoHelper helper;
    public final Video video;

    public UriResultCallback(VideoHelper videoHelper, Video video) {
        this.helper = videoHelper;
        this.video = video;
    }

    @Override // app.core.AdsManager.ResultCallback
    public final void onResult(String source, String url, Cue cue, int index, AdsManager.Options options) {
        VideoHelper videoHelper = this.helper;
        Video video = this.video;
        Objects.requireNonNull(videoHelper);
        videoHelper.prepareMediaSource(Uri.parse(url), video);
    }
}
