/*
 * Turns the featured slider into a looping carousel backed by a LevelConsumer adapter, with
 * padded, transformed pages. onPageSelected watches the adapter's first and last marker positions:
 * on reaching one, it jumps without animation near the other end and then animates one step
 * inward. isAdjusting marks these programmatic moves, so the listener does not react to its own
 * jumps. updateItems ends by animating to the adapter's last position.
 */
package app.player.pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.starmedia.lava.R;

import app.model.ContentItem;
import app.ui.gesture.slider.LevelConsumer;
import app.ui.gesture.slider.SliderPagerAdapter;
import app.ui.widget.transform.SliderPageTransformer;

import java.util.List;

public class LoopingSliderFragment extends FeaturedSliderFragment {

	public static final int NONE = 0;

	public SliderPageTransformer pageTransformer;
	public boolean isAdjusting;

	@Override
	public void onPageScrollStateChanged(int state) {
		super.onPageScrollStateChanged(state);
	}

	@Override
	public void onPageSelected(int position) {
		// With one page or none there is nothing to loop, and the timer is not restarted either.
		if (adapter.getCount() <= 1) {
			return;
		}

		if (!isAdjusting) {
			// Both jumps run inside isAdjusting, so the nested onPageSelected calls skip this
			// block. For example, with first 0 and last 7, selecting 0 jumps to 5 and slides to 6,
			// and selecting 5 jumps to 0 and slides to 1.
			if (position == ((LevelConsumer) adapter).first) {
				isAdjusting = true;
				pager.setCurrentItem(Math.max(((LevelConsumer) adapter).last - 2, 0), false);
				pager.setCurrentItem(Math.max(((LevelConsumer) adapter).last - 1, 0), true);
				isAdjusting = false;
			}

			if (position == Math.max(((LevelConsumer) adapter).last - 2, 0)) {
				isAdjusting = true;
				pager.setCurrentItem(((LevelConsumer) adapter).first, false);
				pager.setCurrentItem(Math.min(((LevelConsumer) adapter).first + 1, adapter.getCount() - 1), true);
				isAdjusting = false;
			}
		}

		startAutoScroll();
	}

	@Override
	public int screenWidth() {
		// The pager height set in the base onViewCreated follows this theme-derived width instead
		// of the display width.
		return themeMaybe
				.f(SliderWidthMapper.INSTANCE)
				.j(LevelConsumer.DEFAULT_WIDTH);
	}

	@Override
	public SliderPagerAdapter createAdapter(List<ContentItem> items) {
		return new LevelConsumer(getChildFragmentManager(), items);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_featured, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		int padding = (int) getActivity().getResources().getDimension(R.dimen.pager_padding);

		// Vertical padding only; together with the page transformer it leaves space around each
		// page.
		pager.setPadding(0, padding, 0, padding);
		pager.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		pageTransformer = new SliderPageTransformer();
		pager.setPageTransformer(false, pageTransformer);
		// The layout listener holds this fragment, so it can react whenever the pager's bounds
		// change.
		pager.addOnLayoutChangeListener(new LayoutChangeListener(this));
	}

	@Override
	public void setScrollDuration(int duration) {
		// Only the 100 ms drag speed is raised, to 250 ms; the 1000 ms idle speed passes through
		// unchanged.
		if (duration == 100) {
			duration = 250;
		}
		super.setScrollDuration(duration);
	}

	@Override
	public void updateItems(List<ContentItem> items) {
		super.updateItems(items);

		// The base method may have returned early; this check keeps the jump off a detached
		// fragment, and isAdjusting stops the loop logic from treating the move as a wrap.
		if (isAdded()) {
			isAdjusting = true;
			pager.setCurrentItem(((LevelConsumer) adapter).last, true);
			isAdjusting = false;
		}
	}
}
