/*
 * parse returns the raw body unchanged and every success is ignored. Each DataRequestException is
 * logged through Timber at error level with the message "request failed".
 */
package app.api.request.call;

import com.prinorix.network.exception.DataRequestException;
import timber.log.Timber;

/**
 * For requests nobody waits for (events, counters): the answer is dropped, a failure is logged.
 */
public class VoidCallback extends HttpCallback<String> {

    @Override
    protected String parse(String body) {
        return body;
    }

    @Override
    protected void onSuccess(String result) {
    }

    @Override
    protected void onFailure(DataRequestException error) {
        Timber.e(error, "request failed");
    }
}
