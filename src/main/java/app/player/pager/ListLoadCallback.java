/*
 * Handles the featured slider's list response: hides loading, pads a non-empty list into a looping
 * order and hands it to the fragment; for an empty list it logs the row title, and in both the
 * empty and failing cases it calls setSliderVisible(true).
 */
package app.player.pager;

import com.prinorix.network.exception.DataRequestException;

import app.api.request.DataCallback;
import app.api.request.DataResponse;
import app.cache.PagedResponse;
import app.model.ContentItem;

import h.a.t;

import java.util.List;
import timber.log.Timber;

public final class ListLoadCallback implements DataCallback {
    public final FeaturedSliderFragment fragment;
    public ListLoadCallback(FeaturedSliderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(DataResponse response) {
        try {
            this.fragment.hideLoading();
            List objects = ((PagedResponse) response.getData()).getObjects();
            if (objects.size() > 0) {
                ContentItem contentItem = (ContentItem) t.h(null).a;
                if (contentItem != null) {
                    objects.add(0, contentItem);
                }
                // wrap the list so it can loop: last item in front, first item at the end
                ContentItem contentItem2 = (ContentItem) objects.get(0);
                // Example: [A, B, C] becomes [C, A, B, C, A], so stepping past either end lands on
                // a copy of the item at the opposite end.
                objects.add(0, (ContentItem) objects.get(objects.size() - 1));
                objects.add(contentItem2);
                this.fragment.updateItems(((PagedResponse) response.getData()).getObjects());
                // The argument is true only when the fragment has no adapter or adapter.c()
                // returns 0; returning here skips the setSliderVisible(true) at the end.
                this.fragment.setSliderVisible(this.fragment.adapter == null || this.fragment.adapter.c() == 0);
                return;
            }
            FeaturedSliderFragment featuredSliderFragment = this.fragment;
            if (featuredSliderFragment.row != null) {
                Object[] objArr = {featuredSliderFragment.row.getTitle()};
                Timber.w("list objects for '%s' is empty", objArr);
            }
        } catch (DataRequestException e2) {
            e2.printStackTrace();
        }
        // Reached for an empty list and after getData throws DataRequestException.
        this.fragment.setSliderVisible(true);
    }
}
