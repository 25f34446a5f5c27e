package app.player.pager;

import android.view.View;

/**
 * Same forwarding as FragmentClickListener, for a second view.
 */
public final class FragmentClickListenerB implements View.OnClickListener {

	public final BaseItemFragment fragment;

	public FragmentClickListenerB(final BaseItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		fragment.onActionClick();
	}
}
