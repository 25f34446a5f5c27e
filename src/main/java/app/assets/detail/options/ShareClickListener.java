/*
 * Opens the share dialog for the fragment's video. requireContext throws if the fragment is not
 * attached.
 */
package app.assets.detail.options;

import android.view.View;

import app.config.UiHelper;

public final class ShareClickListener implements View.OnClickListener {
    public final VideoInfoFragment fragment;

    public ShareClickListener(VideoInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        UiHelper.showShareDialog(fragment.requireContext(), fragment.video);
    }
}
