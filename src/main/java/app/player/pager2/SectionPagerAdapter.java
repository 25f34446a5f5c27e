/*
 * Supplies the portrait header pager's pages. The player page holds a SimplePlaybackFragment for
 * the source video. Every other page holds a PageVideoHeaderFragment whose arguments carry its
 * position. Fragments from the superclass are tracked in a SparseArray by position and dropped
 * again when removed.
 */
package app.player.pager2;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import e.o.b.g0;

import app.model.Video;
import app.playback.SimplePlaybackFragment;
import app.subscription.SubscriptionPolicy;

public class SectionPagerAdapter extends g0 {

    public static final boolean IS_ENABLED = SubscriptionPolicy.INSTANCE.isRestricted();

    /**
     * Both constants are fixed once, at class load, from SubscriptionPolicy. Restricted gives one
     * page with the player at 0. Otherwise there are three pages with the player in the middle at
     * 1.
     */
    public static final int PAGE_COUNT = IS_ENABLED ? 1 : 3;
    public static final int PLAYER_INDEX = IS_ENABLED ? 0 : 1;

    public final Video source;
    public SparseArray<Fragment> fragments = new SparseArray<>();

    public SectionPagerAdapter(final androidx.fragment.app.FragmentManager fm, final Video playerSource) {
        super(fm, 1);
        source = playerSource;
    }

    @Override
    public int c() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment i(int position) {
        if (position == PLAYER_INDEX) {
            return SimplePlaybackFragment.newInstance(source,0);
        } else {
            Fragment fragment = new PageVideoHeaderFragment();
            Bundle args = new Bundle();
            // The position is stored boxed under the same "position" key that PositionArgExtractor
            // reads with getInt.
            args.putSerializable("position", position);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public Object e(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.e(container, position);
        // Each fragment returned by the superclass is recorded so a page's fragment can be looked
        // up by position.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // The entry is removed before delegating, so the array never holds a fragment for a page
        // that has been taken away.
        fragments.remove(position);
        super.a(container, position, object);
    }

}
