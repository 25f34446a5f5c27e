/*
 * Holds either a page or an error, never both. Every getter runs checkSuccess first, so reading
 * the page throws for a transport error or for an error inside the page. getData, getResult and
 * getResponse behave alike.
 */
package app.api.request;

import com.prinorix.network.exception.DataRequestException;

import app.cache.PagedResponse;
import app.model.Visitable;

/**
 * Outcome of a request that answers with a page of content items. A page that carries an error
 * object counts as failed too.
 */
public class DataResponse<T extends Visitable> {

    private final PagedResponse<T> response;
    private final DataRequestException error;

    public DataResponse(PagedResponse<T> response) {
        this.response = response;
        this.error = null;
    }

    public DataResponse(DataRequestException error) {
        this.response = null;
        this.error = error;
    }

    public PagedResponse<T> getData() throws DataRequestException {
        checkSuccess();
        return response;
    }

    public PagedResponse<T> getResult() throws DataRequestException {
        return getData();
    }

    public PagedResponse<T> getResponse() throws DataRequestException {
        return getData();
    }

    /**
     * An exception from the request wins over the page. With neither set, nothing is thrown and
     * getData returns null.
     */
    public void checkSuccess() throws DataRequestException {
        if (error != null) {
            throw error;
        }
        if (response != null && response.hasError()) {
            String message = response.getError().getMessage();
            // Falls back to the page's own message when the error object has none.
            throw new DataRequestException(message != null ? message : response.getMessage());
        }
    }
}
