/*
 * Bridges a text-fetch callback to a future, so callers can wait on or chain from the page body.
 * Neither path uses requestId.
 */
package app.api.request;

import com.prinorix.network.exception.DataRequestException;

/**
 * Completes the future with the fetched page text, or exceptionally when the fetch failed.
 */
public final class HtmlCallback implements AdTracker.fragment {
    public final ContentApi api;
    public final h.a.i0.a<String> future;

    public HtmlCallback(ContentApi api, h.a.i0.a future) {
        this.api = api;
        this.future = future;
    }

    @Override
    public void onSuccess(int requestId, String body) {
        future.e(body);
    }

    @Override
    public void onFailure(int requestId, String message, String url) {
        // The failure message carries the URL after ": ", so the exception shows which address
        // failed.
        future.completeExceptionally(new DataRequestException(message + ": " + url));
    }
}
