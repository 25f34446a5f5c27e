/*
 * Opens the share dialog for the owning MediaItemFragment's item when tapped; requireContext
 * throws if that fragment is detached.
 */
package app.player.pager;

import android.view.View;

import app.config.UiHelper;

public final class RowOwnerClickListener implements View.OnClickListener {

	public final MediaItemFragment owner;

	public RowOwnerClickListener(MediaItemFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		MediaItemFragment owner = this.owner;
		UiHelper.showShareDialog(owner.requireContext(), owner.item);
	}

}
