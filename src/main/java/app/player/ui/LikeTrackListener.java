/*
 * Handles a tap on a RadioFragment's like box. The tap is first offered to sendStateCommand as
 * "like". Only when that returns false and the box is checked does it build a radio_like request
 * from the registered parameters, carrying the current track's id and the station name as
 * provider, and queue it. The answer is routed through EmptyCallback to LikeResponseListener.
 */
package app.player.ui;

import android.view.View;

import com.prinorix.app.App;

import app.api.request.AdTracker;
import app.api.request.ContentApi;
import app.api.request.call.RequestBuilder;
import app.api.request.call.EmptyCallback;
import app.config.RequestParams;
import app.radio.PlaybackState;
import app.radio.RadioManager;
import app.ui.gesture.AnimationUtils2;

import timber.log.Timber;

public final class LikeTrackListener implements AnimationUtils2.ViewCallback {

    public final RadioFragment owner;

    public LikeTrackListener(RadioFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClicked(View view) {
        RadioFragment owner = this.owner;
        Timber.d("likeTrack");
        if (!owner.sendStateCommand("like")) {
            if (owner.likeCheckBox.isChecked()) {
                Timber.d("requestRadioLike");
                RadioManager manager = (RadioManager) PlaybackState.getStreamManager();
                LikeResponseListener listener = new LikeResponseListener(owner);
                // With no current track, no request is sent.
                if (PlaybackState.getCurrentTrack() != null) {
                    String id = PlaybackState.getCurrentTrack().getId();
                    ContentApi api = App.instance.component.api;
                    String provider = manager.getStationName();
                    ContentApi tracker = (ContentApi) api;
                    RequestParams params = tracker.paramsRegistry.get("radio_like");
                    RequestBuilder request = tracker.executor.newRequest(params);
                    request.params.put("track_id", String.valueOf(id));
                    request.params.put("provider", provider);
                    EmptyCallback handler = new EmptyCallback(listener);
                    // prepare runs on the builder after its parameters are set and before it is
                    // queued.
                    tracker.prepare("radio_like", request);
                    tracker.executor.enqueue(request, handler);
                }
            }
        }
    }
}
