/*
 * Callback for the section request from SearchRowsFragment.performSearch: it stores the returned
 * Section2, retitles the toolbar and rebuilds the rows, printing a DataRequestException instead.
 */
package app.search.row;

import com.prinorix.network.exception.DataRequestException;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.config.Section2;

import java.util.Objects;

public final class SearchResponseHandler implements ProfileCallback {
    public final SearchRowsFragment fragment;

    @Override
    public final void onResponse(ApiResponse response) {
        SearchRowsFragment fragment = this.fragment;
        int flag = SearchRowsFragment.DEFAULT_FLAG;
        Objects.requireNonNull(fragment);
        try {
            Section2 section = (Section2) response.getData();
            fragment.section = section;
            fragment.title = section.getTitle();
            fragment.updateToolBar();
            fragment.updateRows();
        } catch (DataRequestException e) {
            e.printStackTrace();
        } finally {
            // In finally so the progress shown by performSearch is hidden on success, on
            // DataRequestException and on any other exception.
            fragment.hideProgress();
        }
    }

    public SearchResponseHandler(SearchRowsFragment fragment) {
        this.fragment = fragment;
    }
}
