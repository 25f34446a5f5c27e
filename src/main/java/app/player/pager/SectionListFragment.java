/*
 * A full-width vertical or grid list of a row's items, with an optional level badge and a details
 * icon that opens the row in a pager screen. onCreate reads the badge switch, and onViewCreated
 * turns off nested scrolling and sets bottom padding. setDetailsVisible decides whether details
 * appear as an icon or as an adapter footer. showPagerSection only proceeds after the icon has
 * been made visible. The layout manager is chosen from the row's grid and comments flags.
 */
package app.player.pager;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.ui.view.custom.LevelBadge;
import com.starmedia.lava.R;

import app.config.AppConfig2;
import app.config.Section2;
import app.model.gamification.Badge;
import app.ui.sections.pager.PagerSectionsFragment;
import app.ui.helpers.ViewUtils2;

import java.util.ArrayList;

public class SectionListFragment extends BaseRowFragment {

	/**
	 * Read once in onCreate from app config; later config changes do not reach an existing
	 * fragment.
	 */
	public boolean levelBadgeEnabled;
	/**
	 * Set only on the title-enabled path of setDetailsVisible; while it is false, showPagerSection
	 * returns at once.
	 */
	public boolean detailsIconVisible = false;

	@Override
	public void onRowHiddenChanged(boolean hidden) {
		super.onRowHiddenChanged(hidden);

		// Bottom padding on the recyclerview is only kept while the row is not hidden
		if (isLandscape) {
			ViewUtils2.setBottomPadding(recyclerView, hidden ? 0 : padding);
		}
	}

	@Override
	public void setDetailsVisible(boolean visible) {
		if (titleEnabled) {
			// With a title, details appear as the icon view; without one, the adapter shows a
			// footer instead and the icon flag keeps its old value.
			ViewUtils2.setChildVisibility(getView(), R.id.detailsIconView, visible ? View.VISIBLE : View.GONE);
			this.detailsIconVisible = visible;
		} else {
			adapter.hasFooter = visible;
			adapter.listener = this;
		}
	}

	// region open

	@Override
	public void showPagerSection() {
		if (!detailsIconVisible) return;
		ArrayList<Section2> list = new ArrayList<>();
		// The pager screen receives a list holding just this row, converted to a Section2.
		list.add(Section2.fromRow(row));

		if (getActivity() == null || getActivity().getSupportFragmentManager() == null) return;
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		PagerSectionsFragment sectionFragment = new PagerSectionsFragment();
		Bundle arguments = new Bundle();
		arguments.putSerializable("param_pager_section", list);
		sectionFragment.setArguments(arguments);
		// The pager screen is added over this content rather than replacing it, and the back stack
		// entry lets back remove it again.
		fragmentTransaction.add(R.id.content_layout, sectionFragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	// endregion

	// region view

	@Override
	public void bindLevelBadge(View footerView) {
		super.bindLevelBadge(footerView);

		// The badge is filled only when enabled and the row's gamification has a level; the base
		// binding always runs first.
		if (!levelBadgeEnabled || row.getGamification() == null || row.getGamification().getLevel() == null) return;

		Badge contentLevel = row.getGamification().getLevel();
		LevelBadge levelBadge = (LevelBadge) footerView.findViewById(R.id.levelBadge);
		levelBadge.setLevel(contentLevel);

		// Left padding is the full value and top and bottom get half, so a padding of 16 gives 16,
		// 8, 0, 8.
		ViewUtils2.setPadding(levelBadge, padding, padding / 2, 0, padding / 2);
	}

	// endregion

	// region lifecycle

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		levelBadgeEnabled = ConfigSource.f(AppConfig2::isLevelBadgeEnabled).j(false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The list does not take part in nested scrolling with its parents.
		recyclerView.setNestedScrollingEnabled(false);

		ViewUtils2.setBottomPadding(recyclerView, padding);
	}

	// endregion

	// region paging

	@Override
	public boolean isFullWidth() {
		return true;
	}

	@Override
	public RecyclerView.LayoutManager createLayoutManager() {
		RecyclerView.LayoutManager result;
		if (row.isGrid()) {
			// A grid gets its column count from the row's thumbnail format; any other row gets a
			// vertical list.
			result = new GridLayoutManager(getContext(), row.getThumbnailFormat().getColumnCount());
		} else {
			// The third argument is reverseLayout, so comment rows are laid out from the bottom.
			result = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, row.isComments());
		}

		return result;
	}

	// endregion
}
