/*
 * Fragment pager adapter over a list of content items: i builds a SliderPageFragment for the item
 * at the position and c gives the page count, which is the list's size. LevelConsumer reuses items
 * and overrides both.
 */
package app.ui.gesture.slider;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import app.model.ContentItem;
import e.o.b.g0;

/**
 * Pages of a featured slider, one per item, each showing the item's picture.
 */
public class SliderPagerAdapter extends g0 {
    public final List<ContentItem> items;

    public SliderPagerAdapter(FragmentManager fragmentManager, List<ContentItem> items) {
        // With this behaviour only the current page's fragment reaches the resumed state.
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is kept as given, not copied.
        this.items = items;
    }

    @Override
    public Fragment i(int position) {
        return SliderPageFragment.newInstance(items.get(position));
    }

    @Override
    public int c() {
        return items.size();
    }
}
