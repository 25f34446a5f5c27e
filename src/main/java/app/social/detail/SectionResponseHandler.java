/*
 * Applies a fetched section to a category screen. It stores any non-null section, updates the
 * title only while the view exists, shows the section when it has entries and clears loading in
 * every case.
 */
package app.social.detail;

import com.prinorix.network.exception.DataRequestException;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.config.Section2;

import java.util.Objects;

public final class SectionResponseHandler implements ProfileCallback {
    public final CategoryDetailFragment fragment;

    public SectionResponseHandler(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        CategoryDetailFragment categoryFragment = this.fragment;
        int requestId = CategoryDetailFragment.categoryRequestId;
        Objects.requireNonNull(categoryFragment);
        try {
            Section2 pagerSection = (Section2) response.getResult();
            if (pagerSection != null) {
                categoryFragment.section = pagerSection;
                String newTitle = pagerSection.getTitle();
                // Without a view, the toolbar cannot be updated, so the title is left alone here
                // even though section has already changed.
                if (categoryFragment.getView() != null) {
                    categoryFragment.title = newTitle;
                    categoryFragment.updateToolBar();
                }

                if (pagerSection.getEntries() != null && !pagerSection.getEntries().isEmpty()) {
                    categoryFragment.showDefaultSection();
                }
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
        } finally {
            // In finally, so a null result or a DataRequestException also ends loading.
            categoryFragment.hideLoading();
        }
    }
}
