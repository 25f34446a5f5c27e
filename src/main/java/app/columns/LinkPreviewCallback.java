/*
 * Stores the server's first preview object on the form, or null, warns with a toast when there is
 * none, and then enables the link controls again and redraws the preview.
 */
package app.columns;

import com.prinorix.network.exception.DataRequestException;
import com.starmedia.lava.R;

import app.api.request.DataCallback;
import app.api.request.DataResponse;
import app.config.UiHelper;
import feed.item.LinkItem;
import timber.log.Timber;

/**
 * Receives the preview the server made of the typed link (generate_link_preview) and shows it in
 * the form; the link field, disabled while the request ran, is enabled again either way.
 */
public final class LinkPreviewCallback implements DataCallback<LinkItem> {
    public final CreateContentFragment fragment;

    public LinkPreviewCallback(CreateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(DataResponse<LinkItem> response) {
        try {
            // A failed request surfaces as DataRequestException; an empty result leaves
            // linkPreview null and shows the same toast as a failure.
            fragment.linkPreview = (LinkItem) response.getResult().getFirstObject().j(null);
            if (fragment.linkPreview == null) {
                UiHelper.showShortToast(fragment.getContext(), R.string.post_link_preview);
            }
        } catch (DataRequestException e) {
            Timber.d(e);
            fragment.linkPreview = null;
            UiHelper.showShortToast(fragment.getContext(), R.string.post_link_preview);
        }
        // The answer can arrive after the form's view is gone; linkPreview is still stored, but
        // view fields are only touched while a view exists.
        if (fragment.getView() != null) {
            fragment.linkEdit.setEnabled(true);
            fragment.linkEdit.setAlpha(1.0f);
            fragment.refreshLinkButton.setEnabled(true);
            fragment.updatePreview();
        }
    }
}
