package app.player.pager;

import android.view.View;

/**
 * Same as SectionClickListener, for another view.
 */
public final class SectionClickListenerB implements View.OnClickListener {

	public final BaseRowFragment section;

	public SectionClickListenerB(final BaseRowFragment section) {
		this.section = section;
	}

	@Override
	public final void onClick(final View v) {
		section.showPagerSection();
	}
}
