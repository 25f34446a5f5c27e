/*
 * Swaps the device media list into the form's gallery adapter in one step, clears its selection
 * and refreshes the whole grid.
 */
package app.columns;

import java.util.List;

import app.ui.helpers.VideoProvider;

/**
 * Receives the images or videos found on the device and shows them in the form's gallery, replacing
 * what it showed before.
 */
public final class MediaLoadCallback implements VideoProvider.VideoListCallback {
    public final CreateContentFragment fragment;

    public MediaLoadCallback(CreateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMediaLoaded(List items) {
        // When the media arrive before the gallery adapter is set, the result is dropped.
        if (fragment.galleryAdapter == null) {
            return;
        }
        fragment.galleryAdapter.items.clear();
        fragment.galleryAdapter.items.addAll(items);
        // The selection may name media that are no longer listed, so it starts over.
        fragment.galleryAdapter.selectedItems.clear();
        fragment.galleryAdapter.notifyDataSetChanged();
    }
}
