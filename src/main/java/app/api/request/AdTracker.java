/*
 * Declares callback interfaces and method signatures only. An answer carries the request id, so
 * one callback can serve several requests, and a failure also carries the URL.
 */
package app.api.request;

import app.api.request.call.RequestBuilder;
import app.model.ContentItem;
import com.prinorix.entity.VAST;

/**
 * The API client as the service locator hands it out (ContentApi implements it).
 */
public interface AdTracker {

    /**
     * Lets the request decorators registered for that request name add what they carry.
     */
    void prepare(String requestName, RequestBuilder builder);

    /**
     * Answer of a plain GET of an arbitrary URL (sendGeneralRequest).
     */
    interface fragment {
        void onSuccess(int requestId, String body);

        void onFailure(int requestId, String message, String url);
    }

    /** Same answer under the name other callers implement. */
    interface Callback extends fragment {
    }

    /**
     * Registers an ad event (shown, clicked...) of the item playing, with the seconds watched.
     */
    void registerAdEvent(ContentItem item, VAST vast, String eventType, String eventTypeKey, String pingbackKey, int seconds);
}
