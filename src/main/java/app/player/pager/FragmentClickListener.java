package app.player.pager;

import android.view.View;

/**
 * Forwards a view click to the item fragment's action.
 */
public final class FragmentClickListener implements View.OnClickListener {

	public final BaseItemFragment fragment;

	public FragmentClickListener(final BaseItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		fragment.onActionClick();
	}
}
