/*
 * Maps a slider adapter to the content item at the owner fragment's current pager position;
 * startAutoScroll uses it to fill the slider's title and description.
 */
package app.player.pager;

import app.model.ContentItem;
import app.ui.gesture.slider.SliderPagerAdapter;

import h.a.j0.g_2;

public final class CurrentItemMapper implements g_2 {

	public final FeaturedSliderFragment owner;

	public CurrentItemMapper(final FeaturedSliderFragment owner) {
		this.owner = owner;
	}

	@Override
	public final Object apply(final Object obj) {
		SliderPagerAdapter a = (SliderPagerAdapter) obj;
		int currentItem = owner.pager.getCurrentItem();
		// The pager position is used directly as the list index, so it must stay within the
		// adapter's items or get throws IndexOutOfBoundsException.
		return (ContentItem) a.items.get(currentItem);
	}
}
