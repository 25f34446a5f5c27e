/*
 * Adapter for a looping slider: it reports three times as many pages as there are items and maps
 * each page back to an item by remainder. With 4 items there are 12 pages, first is 4 and last is
 * 8, so pages 4 to 7 are the middle copy; page 9 shows item 9 % 4 = 1.
 */
package app.ui.gesture.slider;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import app.model.ContentItem;

/**
 * Pages of a looping slider: the items are laid out three times in a row, so the slider can keep
 * moving in either direction; first and last mark the middle copy, the one the slider is brought
 * back into when it reaches a bound.
 */
public class LevelConsumer extends SliderPagerAdapter {

    /** Slider width when the theme sets none: the screen's width. */
    public static final int DEFAULT_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static final int COPIES = 3;

    public final int first;
    public final int last;

    public LevelConsumer(FragmentManager fragmentManager, List<ContentItem> items) {
        super(fragmentManager, items);
        // Both bounds are fixed from the list's size at construction.
        this.first = items.size();
        this.last = items.size() * 2;
    }

    @Override
    public Fragment i(int position) {
        return SliderPageFragment.newInstance(items.get(position % items.size()));
    }

    @Override
    public int c() {
        return items.size() * COPIES;
    }
}
