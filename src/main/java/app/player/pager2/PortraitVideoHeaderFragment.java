/*
 * Portrait header that shows the video inside a ViewPager filled by SectionPagerAdapter. The pager
 * starts hidden. startPlayback builds a fresh adapter for the current video and posts
 * FragmentRefreshTask. onPlaybackStopped drops the adapter, and updatePagerVisibility then falls
 * back to playerContainer1. The fragment is its own page listener, added in onViewCreated and
 * removed in onDestroyView. Selecting a page other than the player fades the pager out, with
 * NavigationTrackTask as the fade callback.
 */
package app.player.pager2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.config.UiHelper;

import java.util.List;

public class PortraitVideoHeaderFragment extends HostFragment implements ViewPager.OnPageChangeListener {

    public static final int DEFAULT_INDEX = 0;

    public ViewPager pager;
    public SectionPagerAdapter pagerAdapter;

    @Override
    public void onViewCreated(View v, Bundle bundle) {
        super.onViewCreated(v, bundle);

        pager = v.findViewById(R.id.pager_video);
        pager.addOnPageChangeListener(this);

        pager.setVisibility(View.GONE);
        // The session items holder is read once here, not observed.
        h.a.t itemsHolder = App.instance.component.getSessionManager().getItemsHolder();

        ResultDispatcher itemsConsumer = new ResultDispatcher(this);
        Object holder = itemsHolder.a;
        // ResultDispatcher receives the holder's a field only when it is non-null. A null value
        // dispatches nothing.
        if (holder != null) {
            itemsConsumer.accept(holder);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentGroup, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_portrait_video_header, parentGroup, false);
    }

    @Override
    public void onDestroyView() {
        // pager is null if onViewCreated never ran, so the guard avoids a NullPointerException.
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onPlaybackFocus(boolean b) {
        if (b) {
            // Only gaining focus restores opacity, and only when the pager is not already fully
            // opaque. Losing focus changes nothing here.
            if (pager.getAlpha() != 1.0f)
                UiHelper.fadeView(pager, 1.0f, 0L, null);
        }
    }

    @Override
    public void startPlayback() {
        // getChildFragmentManager throws when the fragment is not attached. When it is not added,
        // super.startPlayback is skipped too.
        if (isAdded()) {
            pagerAdapter = new SectionPagerAdapter(getChildFragmentManager(), video);
            // The refresh task is posted rather than run directly, so it runs on a later pass of
            // the pager's message queue, after the adapter is assigned.
            pager.post(new FragmentRefreshTask(this));
            super.startPlayback();
        }
    }

    @Override
    public void onPlaybackStopped() {
        state = State.STOPPED;
        pagerAdapter = null;
        updatePagerVisibility();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selecting the player page does nothing.
        if (position == SectionPagerAdapter.PLAYER_INDEX) {
            return;
        }

        // Any other page fades the pager to transparent over 1000 ms, with NavigationTrackTask for
        // that position handed to the fade. With three pages, these are positions 0 and 2.
        UiHelper.fadeView(pager, 0.0f, 1000L, new NavigationTrackTask(this, position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public final void updatePagerVisibility() {
        // The adapter is set before the visibility check, so a null adapter also detaches the
        // pager's pages.
        pager.setAdapter(pagerAdapter);

        // The pager shows only with an adapter and PAGE_COUNT above PLAYER_INDEX. Both constant
        // pairs, 1 > 0 and 3 > 1, pass, so the adapter's presence decides. The player container is
        // shown in the opposite case.
        if (pagerAdapter == null || SectionPagerAdapter.PAGE_COUNT <= SectionPagerAdapter.PLAYER_INDEX) {
            pager.setVisibility(View.GONE);
            playerContainer1.setVisibility(View.VISIBLE);
        } else {
            pager.setVisibility(View.VISIBLE);
            pager.setCurrentItem(SectionPagerAdapter.PLAYER_INDEX);
            playerContainer1.setVisibility(View.GONE);
        }
    }
}
