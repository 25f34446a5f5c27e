package app.api.request.call;

/**
 * Something registered on the API client that adds to the requests of certain names before they
 * are sent (the client's "disposables", applied by ContentApi.enqueueRequest).
 */
public interface DisposableItem {

    /** True when this item adds to the request of that name. */
    boolean isFor(String requestName);

    /** Adds what this item carries to the request. */
    void applyTo(RequestBuilder builder);
}
