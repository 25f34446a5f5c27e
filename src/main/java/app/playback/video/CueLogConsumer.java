/*
 * Sends the logging request for a cue package through the app's AdTracker, which is used as a
 * ContentApi. A package with a URL is sent as a general request. Otherwise its CueParameters
 * become a request, and UiHelper.replaceEntryValue substitutes the playback position and watched
 * seconds into its values, including inside the JSON held under event_parameters. Nothing is sent
 * when there is no AdTracker, when there is neither a URL nor a definition, or when the parameter
 * map is empty.
 */
package app.playback.video;

import app.core.playback.video.PlaybackController;
import android.text.TextUtils;

import com.prinorix.app.App;

import app.api.request.AdTracker;
import app.api.request.ContentApi;
import app.api.request.call.RequestBuilder;
import app.api.request.call.EmptyCallback;
import app.config.UiHelper;
import app.model.cue.CueParameters;
import video.cue.CuePackageRequest;
import h.a.j0.d_2;
import timber.log.Timber;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class CueLogConsumer implements d_2 {

    public final PlaybackController controller;

    public CueLogConsumer(PlaybackController playbackController) {
        this.controller = playbackController;
    }

    @Override
    public final void accept(Object obj) {

        PlaybackController playbackController = this.controller;
        CuePackageRequest cuePackageRequest = (CuePackageRequest) obj;

        Timber.d("runLogCue");
        AdTracker adTracker = App.instance.component.adTracker;
        if (adTracker != null) {
            // A URL takes precedence: when both a URL and a definition are set, only the general
            // request goes out.
            if (!TextUtils.isEmpty(cuePackageRequest.getUrl())) {
                ((ContentApi) adTracker).sendGeneralRequest(1027, cuePackageRequest.getUrl(), new CueLogCallback(playbackController));
            } else if (cuePackageRequest.getDefinition() != null) {
                // Milliseconds are truncated to whole seconds; for example, a position of 90500 ms
                // becomes "90".
                String valueOf = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(playbackController.videoController.getPlaybackPosition()));
                VideoHelper video = playbackController.videoController;
                // Called before watchedSeconds is read, so the value sent is the one after this
                // update.
                video.accumulateWatchTime();
                String valueOf2 = String.valueOf(video.watchedSeconds);
                CueParameters cueParams = cuePackageRequest.getDefinition();
                CueLogResponseCallback cueLogCallback2 = new CueLogResponseCallback(playbackController);
                ContentApi api = (ContentApi) adTracker;
                RequestBuilder builder = api.requestFactory.createRequest(cueParams);
                Map<String, String> arrayMap = cueParams.getParameters();
                if (!arrayMap.isEmpty()) {
                    Map<String, String> arrayMap2 = UiHelper.replaceEntryValue(arrayMap, valueOf, valueOf2);
                    for (Map.Entry<String, String> next : arrayMap2.entrySet()) {
                        if (!next.getKey().equals("event_parameters")) {
                            builder.addParameter(next.getKey(), next.getValue());
                        } else {
                            // nested parameters are JSON: parse, substitute values, serialize again
                            String str = arrayMap2.get("event_parameters");
                            HashMap typeHolder = new HashMap<>();
                            Map parsed = api.gson.d(str, typeHolder.getClass());
                            // Put into builder.params directly rather than through addParameter.
                            builder.params.put("event_parameters", String.valueOf(api.gson.i(UiHelper.replaceEntryValue(parsed, valueOf, valueOf2))));
                        }
                    }
                    // Runs once, after every entry has been copied; the reply goes to a
                    // CueLogResponseCallback wrapped in an EmptyCallback.
                    api.requestFactory.execute(builder, new EmptyCallback(cueLogCallback2));
                }
            }
        }
    }
}
