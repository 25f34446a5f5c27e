/*
 * Click listener that calls closeScreen on its BaseItemFragment, the same exit onViewCreated takes
 * when no item was passed.
 */
package app.player.pager;

import android.view.View;

/**
 * Closes the item details and returns to the row.
 */
public final class CloseItemClickListener implements View.OnClickListener {
	public final BaseItemFragment fragment;

	public CloseItemClickListener(final BaseItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		fragment.closeScreen();
	}
}
