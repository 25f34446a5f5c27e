/*
 * Runs when the poll's ad controller arrives: it logs a poll-loaded event and tells the owning
 * fragment the session is ready. If no item has been selected yet, it builds and enqueues a
 * get_section request for the poll, and the response goes to PollLoadCallback. The request carries
 * the poll id, section "poll", the poll mode and, when a video is found from the player's ad
 * descriptor, that video's id and type as parent.
 */
package app.ads.overlay;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.ads.player.AdPlayer;
import app.ads.player.VideoAdController;
import app.analytics.FlurryTracker;
import app.api.request.ContentApi;
import app.api.request.ContentApi;
import app.cache.SectionMessages;
import app.api.request.call.RequestBuilder;
import app.api.request.call.TypedCallback;
import app.config.RequestParams;
import app.model.Video;
import video.cue.CuePoll;
import h.a.j0.d_2;

/**
 * Once the poll player is ready, requests the poll section unless a choice was already made
 */

public final class PollLoadConsumer implements d_2 {
    public final CuePollFragment owner;

    public PollLoadConsumer(CuePollFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object t) {
        CuePollFragment f = owner;
        VideoAdController adsManager = (VideoAdController) t;
        ((FlurryTracker) App.instance.component.getFlurry()).logEvent(R.string.event_poll_loaded);
        f.onSessionReady();
        if (f.selectedItem == null) {
            // The poll is copied to a local before clearState, and the id and mode below come from
            // that local rather than from f.cue.
            CuePoll cue = f.cue;
            f.clearState();
            h.a.t<Video> contentItem = f.getPlayerObservable().f(AdPlayer::getAdDescriptor);
            String parentId1 = null;
            String parentType1 = null;
            Video video = contentItem.j(null);
            if (video != null) {
                parentId1 = video.getPrimaryOrId();
                parentType1 = video.getTypeName();
            }
            String parentId = parentId1;
            String parentType = parentType1;
            ContentApi api = App.instance.component.contentApi;
            String pollId = cue.getPrimaryOrId();
            String pollMode = cue.getPollMode();
            PollLoadCallback callback = new PollLoadCallback(f);
            ContentApi client = (ContentApi) api;
            RequestParams requestParams = client.paramsFactory.create("get_section");
            RequestBuilder request = client.requestQueue.newRequest(requestParams);
            // String.valueOf turns a null id or mode into the text "null" instead of failing,
            // whereas the parent fields are added only when non-null.
            request.params.put("id", String.valueOf(pollId));
            request.params.put("section_id", "poll");
            request.params.put("poll_mode", String.valueOf(pollMode));
            if (parentId != null) {
                request.addParam("parent_id", parentId);
            }
            if (parentType != null) {
                request.addParam("parent_type", parentType);
            }
            TypedCallback responseCallback = new TypedCallback<>(SectionMessages.class, callback);
            // prepare runs on the request before it is enqueued, with the same endpoint name that
            // created its params.
            client.prepare("get_section", request);
            client.requestQueue.enqueue(request, responseCallback);
        }
    }
}
