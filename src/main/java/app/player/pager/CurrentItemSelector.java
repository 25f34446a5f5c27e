/*
 * Maps a SliderPagerAdapter to the Visitable at the featured slider pager's current position, so
 * the result follows whichever page is showing when apply runs.
 */
package app.player.pager;

import app.model.Visitable;
import app.ui.gesture.slider.SliderPagerAdapter;

import h.a.j0.g_2;

public final class CurrentItemSelector implements g_2 {
    public final FeaturedSliderFragment fragment;
    public CurrentItemSelector(FeaturedSliderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object o) {
        return (Visitable) ((SliderPagerAdapter)o).items.get(this.fragment.pager.getCurrentItem());
    }
}
