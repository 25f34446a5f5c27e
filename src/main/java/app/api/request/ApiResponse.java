/*
 * Built with exactly one of the two constructors; the field not given stays null, and a failure,
 * when present, is always thrown before any result is read. getData and get are aliases of
 * getResult, and validate and check are aliases of throwIfFailed.
 */
package app.api.request;

import com.prinorix.network.exception.DataRequestException;

/**
 * Outcome of a request whose body was parsed into one model object: either the result or the
 * failure. Every read of the result throws the failure instead when the request failed.
 */
public class ApiResponse<T> {

    private final T result;
    private final DataRequestException error;

    public ApiResponse(T result) {
        this.result = result;
        this.error = null;
    }

    public ApiResponse(DataRequestException error) {
        this.result = null;
        this.error = error;
    }

    /**
     * A success built with a null result returns null here, not an exception.
     */
    public T getResult() throws DataRequestException {
        throwIfFailed();
        return result;
    }

    public T getData() throws DataRequestException {
        return getResult();
    }

    public T get() throws DataRequestException {
        return getResult();
    }

    public void throwIfFailed() throws DataRequestException {
        if (error != null) {
            // The same stored exception object is thrown on every read.
            throw error;
        }
    }

    public void validate() throws DataRequestException {
        throwIfFailed();
    }

    public void check() throws DataRequestException {
        throwIfFailed();
    }
}
