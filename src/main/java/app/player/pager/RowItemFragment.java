/*
 * A horizontal row of items that is not full width, shown inside a section screen. newInstance
 * packs the row, its index and the title flag into arguments. Turning details on always goes
 * through the adapter footer, with this fragment as listener. Opening the row replaces the main
 * content with a VideoSectionFragment on the back stack. A scroll-to-item event selects an item
 * only when it targets this row.
 */
package app.player.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.starmedia.lava.R;

import app.config.Section;
import app.events.ScrollToRowItemEvent;
import app.section.VideoSectionFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RowItemFragment extends BaseRowFragment {

	public static RowItemFragment newInstance(Section row, boolean isTitleEnabled, Integer rowIndex) {
		RowItemFragment fragment = new RowItemFragment();
		Bundle arguments = new Bundle();
		arguments.putSerializable("param_row", row);
		// The index is stored as a Serializable Integer, so a null index is also kept.
		arguments.putSerializable("param_index", rowIndex);
		arguments.putSerializable("param_isEnableTitle", isTitleEnabled);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public boolean isFullWidth() {
		return false;
	}

	@Override
	public void setDetailsVisible(boolean visible) {
		// Unlike SectionListFragment, there is no details-icon path here: visibility always maps
		// to the adapter footer.
		adapter.hasFooter = visible;
		adapter.listener = this;
	}

	// region open

	@Override
	public void showPagerSection() {
		// With no activity there is nowhere to commit, so the click does nothing.
		if (getActivity() == null || getActivity().getSupportFragmentManager() == null) return;
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		Fragment sectionFragment = new VideoSectionFragment();
		// Replace, not add, removes the current content fragment; addToBackStack lets back
		// navigation restore it.
		fragmentTransaction.replace(R.id.content_layout, sectionFragment, null);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	// endregion

	// region eventbus

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onScrollToRowItemEvent(ScrollToRowItemEvent event) {
		// All three must hold: the same row index, a non-negative pending position, and a parent
		// id equal, ignoring case, to this row's section name.
		if (event.rowIndex == rowIndex && pendingRowPosition >= 0
				&& event.parentId.equalsIgnoreCase(((Section.SectionInfo) row.getSectionInfo().c()).getName())) {
			selectItem(event.position);
		}
	}

	// endregion
}
