/*
 * Calls showPagerSection on the given RowListFragment for every click on the view it is attached
 * to.
 */
package app.player.pager;

import android.view.View;

public final class SectionClickListenerC implements View.OnClickListener {

	public final RowListFragment section;

	public SectionClickListenerC(final RowListFragment section) {
		this.section = section;
	}

	@Override
	public final void onClick(final View v) {
		section.showPagerSection();
	}
}
