/*
 * Reports a VAST fill outcome for a content item to the "register_vast_fill" endpoint. The item's
 * category sets the "type" request parameter. A JSON string built from the item, the pingback key,
 * the success flag and the ad list goes in "event_parameters". The request is enqueued under the
 * endpoint name and then executed with a VoidCallback.
 */
package app.core;

import com.prinorix.app.App;

import app.api.request.ContentApi;
import app.api.request.call.RequestBuilder;
import app.api.request.call.VoidCallback;
import app.config.RequestParams;

import app.util.json.JsonArray;
import app.util.json.JsonBuilder;

import h.a.j0.d_2;

import app.model.ContentItem;
import app.model.ContentType;

import java.util.List;

/**
 * Rx helper consumer to report the VAST fill result for an item
 */
public final class RegisterVastFillConsumer implements d_2 {
    public final String pingbackKey;
    public final boolean success;
    public final List ads;

    public RegisterVastFillConsumer(final String key, final boolean ok, final List adList){
        pingbackKey = key;
        success = ok;
        ads = adList;
    }

    @Override
    public void accept(final Object o) {
        final ContentItem item = (ContentItem) o;
        // Games and books are named as such, and every other item, for example a video, is
        // reported as "show".
        final String clazz = ContentType.GAME.matches(item) ? "game" :
                ContentType.BOOK.matches(item) ? "book" : "show";
        final ContentApi api = (ContentApi) App.instance.component.api;

        // The flag is sent as the string "1" or "0".
        String result = success ? "1" : "0";
        final RequestParams requestParams = api.endpoints.get("register_vast_fill");
        final RequestBuilder request = api.requestFactory.create(requestParams);
        request.params.put("type", clazz);
        final JsonBuilder json = new JsonBuilder();
        json.put("id", item.getId());
        // getTypeName must not be null. For example, "Video" becomes "video".
        json.put("type", item.getTypeName().toLowerCase());
        json.put("pingback_key", pingbackKey);
        json.put("success", result);
        // Ad fields are added only for a non-empty list. For example, three ads add the array and
        // num_ads "3". A null or empty list leaves both out.
        if(ads != null && ads.size() > 0){
            json.put("ads", new JsonArray(ads));
            json.put("num_ads", String.valueOf(ads.size()));
        }
        // Parent id and parent type are each included only when present.
        if(item.getParentId() != null){
            json.put("parent_id", item.getParentId());
        }
        if(item.getParentType() != null){
            json.put("parent_type", item.getParentType());
        }
        final String params = json.toString();

        request.params.put("event_parameters", String.valueOf(params));
        VoidCallback listener = new VoidCallback();
        api.enqueueRequest("register_vast_fill", request);
        api.requestFactory.execute(request, listener);
    }
}
