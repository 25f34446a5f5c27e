/*
 * Generic callback interface that parsed requests use to report their ApiResponse outcome.
 */
package app.api.request;

/**
 * Receives the parsed answer of a request, on the callback's executor (the main thread unless
 * set otherwise).
 */
public interface ProfileCallback<T> {
    void onResponse(ApiResponse<T> response);
}
