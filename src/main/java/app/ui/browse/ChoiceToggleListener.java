/*
 * Toggles a gallery item's selection when it is tapped. A selected item is deselected with a full
 * refresh. Adding a video is refused once anything is selected, adding a non-video is refused at
 * four selections, and refusals show a limit toast. Otherwise the item is added and only its own
 * position is refreshed.
 */
package app.ui.browse;

import android.view.View;

import com.starmedia.lava.R;

import app.config.UiHelper;
import app.model.media.MediaItem;

public final class ChoiceToggleListener implements View.OnClickListener {
    public final GalleryAdapter owner;
    public final int position;
    public final MediaItem source;

    public ChoiceToggleListener(GalleryAdapter owner, int position, MediaItem source) {
        this.owner = owner;
        this.position = position;
        this.source = source;
    }

    @Override
    public final void onClick(View view) {
        GalleryAdapter owner = this.owner;
        // The item is fetched from the adapter's list at the captured position, while the video
        // check uses source, which was captured when the listener was built.
        MediaItem item = owner.items.get(position);
        if (owner.selectedItems.contains(item)) {
            owner.selectedItems.remove(item);
            // Removal refreshes every row, while an addition below refreshes only this position.
            owner.notifyDataSetChanged();
        } else if (source.isVideo() && owner.selectedItems.size() >= 1) {
            // At most one video per post
            String quantityString = view.getContext().getResources()
                    .getQuantityString(R.plurals.warning_limit_videos, 1);
            UiHelper.showToast(view.getContext(),
                    view.getContext()
                    .getString(R.string.post_limited_to, 1, quantityString.toLowerCase()), 0);
        } else if (!source.isVideo() && owner.selectedItems.size() >= 4) {
            // At most four images per post
            String quantityString = view.getContext().getResources()
                    .getQuantityString(R.plurals.warning_limit_images, 4);
            UiHelper.showToast(view.getContext(),
                    view.getContext()
                    .getString(R.string.post_limited_to, 4, quantityString.toLowerCase()), 0);
        } else {
            // The four-item limit counts every selection. For example, with three items selected a
            // fourth image is added, and a fifth tap finds size 4 and gets the toast.
            owner.selectedItems.add(item);
            owner.notifyItemChanged(position);
        }
    }
}
