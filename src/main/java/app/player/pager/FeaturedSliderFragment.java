/*
 * Shows a section's content items as a horizontally paged, auto-advancing slider with an optional
 * title and description panel. onCreate reads the row and theme flags and builds a main-thread
 * handler and the advance task. onViewCreated sizes the pager, requests the section's items and
 * styles the details panel. updateItems installs a fresh adapter and starts the timer. Each page
 * selection and resume re-arms one delayed advance task, and pausing cancels it. When a scroll
 * settles on the first or last page, the pager jumps without animation to the matching inner page.
 */
package app.player.pager;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.api.request.DataHub;
import app.config.AppConfig2;
import app.config.Section;
import app.config.ThemeStyle;
import app.deeplink.Router;
import app.model.ContentItem;
import app.section.BaseFragment;
import app.ui.sections.pager.SectionFragment;
import app.ui.gesture.slider.SliderPagerAdapter;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils;
import app.ui.widget.scroll.FixedSpeedScroller;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class FeaturedSliderFragment extends BaseFragment
		implements
		ViewPager.OnPageChangeListener,
		View.OnClickListener
{

	public static final int NONE = 0;

	// region Fields

	// views
	public ViewPager pager;

	// adapter
	public SliderPagerAdapter adapter;

	// Scrolling handling
	public Handler handler;
	/**
	 * Built once in onCreate and posted with a delay by startAutoScroll; removeCallbacks needs
	 * this same instance to cancel it.
	 */
	public Runnable autoScrollTask;

	// row
	public Section row;

	// details views
	public TextView titleView;
	public TextView descriptionView;
	public LinearLayout detailsContainer;
	/**
	 * Read from the theme in onCreate; when false the title, description and container are hidden,
	 * and startAutoScroll never writes to them.
	 */
	public boolean detailsEnabled;
	public int titleColor;

	// endregion

	// region view

	public final void setSliderVisible(boolean isVisible) {
		// Besides toggling this fragment's root view, the method reports to a parent
		// SectionFragment, passing the negated flag to onRowFinished.
		if (getView() != null) {
			final View view = getView();
			final int visibility = isVisible ? View.GONE : View.VISIBLE;
			if (view != null) {
				view.setVisibility(visibility);
			}
		}
		if (getParentFragment() instanceof SectionFragment) {
			final SectionFragment parentFragment = (SectionFragment) getParentFragment();
			parentFragment.onRowFinished(!isVisible);
		}
	}

	public int screenWidth() {
		// Uses the system display metrics, so the result is the full display width in pixels, not
		// this fragment's width.
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public SliderPagerAdapter createAdapter(List<ContentItem> items) {
		// Uses the child fragment manager, which needs the fragment to be attached; updateItems
		// checks isAdded before calling this.
		return new SliderPagerAdapter(getChildFragmentManager(), items);
	}

	// endregion

	// region click handling

	/**
	 * Opens the object of the current page.
	 *
	 * @param v the clicked view
	 */
	@Override
	public void onClick(View v) {
		Timber.d("onClick");
		Object clicked = h.a.t.h(adapter)
				.f(new CurrentItemSelector(this))
				.f(ItemCaster.INSTANCE)
				.a(new ValidItemFilter(this))
				.a;
		// clicked stays null when there is no adapter or the chain yields nothing, and then no
		// route is opened.
		if (clicked != null) {
			ContentItem item = (ContentItem) clicked;
			Timber.d("openObject");
			Router.routeObject(item);
		}
	}

	// endregion

	// region lifecycle

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			row = (Section) getArguments().getSerializable("param_row");
		}

		detailsEnabled = themeMaybe
				.f(ThemeStyle::isSliderDetailsEnabled)
				.j(false);
		titleColor = themeMaybe
				.f(ThemeStyle::getSliderTextColor)
				.j(0);

		// Created in onCreate, before any view exists, so onPause and startAutoScroll can rely on
		// handler and task being non-null.
		handler = new Handler(Looper.getMainLooper());
		autoScrollTask = new PageAdvanceRunnable(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_featured, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		pager = (ViewPager) view.findViewById(R.id.horizontal_pager);
		if (pager != null) {
			int height;
			// Gives the pager a 16:9 height from the width, with integer division first; a 1080 px
			// width gives 1080 / 16 = 67, then 67 × 9 = 603.
			height = screenWidth() / 16 * 9;
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
			pager.setLayoutParams(params);
		}
		int SPEED = 1000;
		// Installs a 1000 ms scroller before any page change; onPageScrollStateChanged returns to
		// this same value once a scroll settles.
		setScrollDuration(SPEED);
		initSliderViews();
		DataHub requestExecutor = App.instance.services.requestExecutor;
		// Items are requested only when both the request executor and the row exist, starting at
		// offset 0; with neither there is no request and the pager stays empty.
		if (requestExecutor != null) {
			if (row != null) {
				ListLoadCallback callback = new ListLoadCallback(this);
				Section section = row;
				DataHub.RequestParams builder = new DataHub.RequestParams();
				builder.setOffset(0);
				requestExecutor.loadSection(section, builder, callback);
			}
		}
		titleView = (TextView) view.findViewById(R.id.sliderDetailsTitle);
		descriptionView = (TextView) view.findViewById(R.id.sliderDetailsDescription);
		detailsContainer = (LinearLayout) view.findViewById(R.id.sliderDetailsContainer);
		FontManager.TextStyle primaryStyle = App.instance.services.getFontManager().getPrimaryStyle();
		FontManager.TextStyle secondaryStyle = App.instance.services.getFontManager().getSecondaryStyle();
		if (detailsEnabled) {
			int titleHeight = ViewUtils.dpToPx(App.instance.services.getFontManager().getPrimaryStyle().size);
			int descriptionHeight = ViewUtils.dpToPx(App.instance.services.getFontManager().getSecondaryStyle().size) * 4; // x4 number of rows.
			int margin = themeMaybe
					.c()
					.getEdgeMargin() * 3; // x3 top padding, title margin top, description margin top.
			// The panel height adds the title line, four description lines and the margins, so a
			// 48 px title, 36 px lines and an 8 px margin give 48 + 144 + 24 = 216 px.
			int height = titleHeight + descriptionHeight + margin;
			detailsContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

			titleView.setVisibility(View.VISIBLE);
			descriptionView.setVisibility(View.VISIBLE);
			detailsContainer.setVisibility(View.VISIBLE);

			titleView.setTypeface(primaryStyle.typeface);
			titleView.setTextSize(primaryStyle.size);

			descriptionView.setTypeface(secondaryStyle.typeface);
			descriptionView.setTextSize(secondaryStyle.size);

			titleView.setEllipsize(TextUtils.TruncateAt.END);
			descriptionView.setEllipsize(TextUtils.TruncateAt.END);

			titleView.setTextColor(titleColor);
			descriptionView.setTextColor(titleColor);

			ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
			int edgePadding = themeMaybe
					.f(ThemeStyle::getEdgeMargin)
					.j(0);
			// Bottom margins are zero, so the edge margin sits above and beside each text view,
			// matching the three margins counted in the panel height.
			titleLayoutParams.setMargins(edgePadding, edgePadding, edgePadding, 0);
			titleView.requestLayout();

			ViewGroup.MarginLayoutParams descriptionLayoutParams = (ViewGroup.MarginLayoutParams) descriptionView.getLayoutParams();
			descriptionLayoutParams.setMargins(edgePadding, edgePadding, edgePadding, 0);
			descriptionView.requestLayout();
		} else {
			titleView.setVisibility(View.GONE);
			descriptionView.setVisibility(View.GONE);
			detailsContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroyView() {
		if (pager != null) {
			// Detaches the adapter while the pager still exists, before the base class tears the
			// view down.
			pager.setAdapter(null);
		}

		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cancelling here stops the advance task from firing while the fragment is paused;
		// onResume posts it again.
		if (handler != null && autoScrollTask != null) {
			handler.removeCallbacks(autoScrollTask);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Before the first load there is no adapter, so the timer waits for updateItems to start
		// it.
		if (adapter != null) {
			startAutoScroll();
		}
	}

	// endregion

	// region scrolling

	@Override
	public void onPageScrolled(int i, float v, int i1) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// On settling, the scroll speed returns to 1000 ms, and the edge pages are swapped for
		// inner ones. With six pages, last is 4: settling on 0 jumps to 4, and settling on 5 jumps
		// to 1, both without animation.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			setScrollDuration(1000);
			int position = pager.getCurrentItem();
			int last = pager.getAdapter().getCount() - 2;

			if (position == 0) {
				pager.setCurrentItem(last, false);
			} else if (position > last) {
				pager.setCurrentItem(1, false);
			}
		} else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			// A finger drag switches to a 100 ms scroller, so a released swipe settles quickly;
			// the idle branch restores the slower speed.
			setScrollDuration(100);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Every selection, whether from a swipe or the advance task, restarts the countdown and
		// refreshes the details panel.
		startAutoScroll();
	}

	public final void startAutoScroll() {
		// Set timer for slider.
		final long value = ConfigSource.f(AppConfig2::getSliderDuration)
				.a(NonZeroFilter.INSTANCE)
				.f(new MillisConverter(TimeUnit.SECONDS))
				.j(5000L);
		// Removing first keeps at most one advance task queued, however often this runs.
		handler.removeCallbacks(autoScrollTask);
		// The task is posted only for a present, enabled row; otherwise the slider stays on its
		// page until swiped.
		if (row != null && row.isEnabled()) {
			handler.postDelayed(autoScrollTask, value);
		}
		if (detailsEnabled) {
			// The details panel follows the current page; when the mapped item is null, the
			// previous texts stay.
			final ContentItem item = (ContentItem) h.a.t.h(adapter)
					.f(new CurrentItemMapper(this))
					.f(VideoItemCaster.INSTANCE)
					.j(null);
			if (item != null) {
				titleView.setText(item.getTitle());
				descriptionView.setText(item.getDescription());
			}
		}
	}

	public void setScrollDuration(int duration) {
		// Replaces the pager's internal scroller through reflection with a FixedSpeedScroller of
		// the given duration. If the field is missing or inaccessible, the trace is printed and
		// the pager keeps its current scroller.
		try {
			Field mScroller;
			mScroller = ViewPager.class.getDeclaredField("u");
			mScroller.setAccessible(true);
			AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
			FixedSpeedScroller scroller = new FixedSpeedScroller(pager.getContext(), interpolator);
			scroller.duration = duration;
			mScroller.set(pager, scroller);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	// endregion

	// region data

	public void updateItems(List<ContentItem> items) {
		String pos = "swap " + getActivity() + " " + isAdded() + " " + this;
		Timber.d(pos);
		// A detached fragment has no child fragment manager to build an adapter with, so late
		// results are dropped.
		if (!isAdded()) {
			return;
		}
		adapter = createAdapter(items);
		if (pager != null) {
			if (adapter != null) {
				try {
					pager.setAdapter(adapter);
					// Starts on page 1, not 0, because page 0 is one of the edges that
					// onPageScrollStateChanged redirects.
					pager.setCurrentItem(1, false);
					// The listener is attached only after the adapter and the start page are set,
					// so the setup jump itself does not reach this fragment's callbacks.
					pager.setOnPageChangeListener(this);
					startAutoScroll();
				} catch (IllegalStateException e) {
					// Ignored
				} catch (NullPointerException e) {
					// Ignored
				}
			}
		}
	}

	// endregion

	/**
	 * Prepares the pager: the pages beside the current one stay loaded so a slide shows them at
	 * once, and pages are parted by the theme's edge margin.
	 */
	public void initSliderViews() {
		if (pager != null) {
			pager.setOffscreenPageLimit(2);
			pager.setPageMargin(themeMaybe.f(ThemeStyle::getEdgeMargin).j(0));
			// With clipping off, neighbouring pages can draw inside the pager's padding, so the
			// edges of adjacent slides stay visible.
			pager.setClipToPadding(false);
		}
	}
}
