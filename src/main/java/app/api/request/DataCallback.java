/*
 * Callback interface through which paged content requests report success or failure.
 */
package app.api.request;

import app.model.Visitable;

/**
 * Receives a page of content items answered by a request, on the callback's executor.
 */
public interface DataCallback<T extends Visitable> {
    void onResponse(DataResponse<T> response);
}
