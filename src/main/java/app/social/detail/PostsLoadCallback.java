/*
 * Passes a search reply's section to showContent and prints any request error; the loading state
 * ends in every case.
 */
package app.social.detail;

import com.prinorix.network.exception.DataRequestException;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.config.Section2;

public final class PostsLoadCallback implements ProfileCallback {
    public final SearchFragment fragment;

    public PostsLoadCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiResponse response) {
        try {
            // Unlike the other section callbacks here, this one passes a null section through
            // without a check.
            this.fragment.showContent((Section2) response.getData());
        } catch (DataRequestException e) {
            e.printStackTrace();
        } finally {
            this.fragment.hideLoading();
        }
    }
}
