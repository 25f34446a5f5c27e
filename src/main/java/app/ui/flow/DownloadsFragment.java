/*
 * Shows the downloaded episodes in a vertical list and keeps it current while the screen is
 * visible. onViewCreated builds the adapter and the RecyclerView. onResume refills the list from
 * the app's download manager and registers for status updates; onPause unregisters, so updates
 * arrive only between those two calls.
 */
package app.ui.flow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.storage.DownloadsListener;
import com.starmedia.lava.R;

import app.network.DeviceCapabilities;
import app.ui.browse.DownloadsAdapter;
import app.ui.widget.LinearSpacingItemDecoration;
import app.player.pager.RowListBaseFragment;
import app.ui.helpers.ViewUtils2;

public class DownloadsFragment extends RowListBaseFragment implements DownloadsListener {

    public static final int ZERO_OFFSET = 0;

    public RecyclerView recyclerView;
    public DownloadsAdapter adapter;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceData) {

        View view = inflater.inflate(R.layout.fragment_downloads, container, false);
        title = getString(R.string.downloads);
        setupToolBar(view);

        return view;
    }

    @Override
    public void onDestroyView() {
        // recyclerView is null if onViewCreated never ran; otherwise the adapter is detached
        // before the view is torn down.
        if(recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        super.onDestroyView();
    }

    // reload the data
    public final void reloadDownloads() {

        // Replaces the whole list rather than merging, then signals a full change. adapter must
        // already exist, so this runs only after onViewCreated.
        adapter.downloads.clear();
        adapter.downloads.addAll(App.instance.component.downloadManager.getDownloadedEpisodes());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDownloadsUpdated() {
        // Updates that arrive while no adapter is built are skipped.
        if(adapter != null) {
            reloadDownloads();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The left toolbar icon shows only on handheld devices.
        ViewUtils2.setChildVisibility(getView(), R.id.ivLeft, (DeviceCapabilities.isHandheld()) ? View.VISIBLE : View.GONE);

        reloadDownloads();

        App.instance.component.downloadManager.registerStatusListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        App.instance.component.downloadManager.unregisterStatusListener(this);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final DownloadsAdapter.DownloadListener listener = new DownloadsFragmentCallback(this);

        adapter = new DownloadsAdapter(listener);
        recyclerView = view.findViewById(R.id.itemsRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // No item animator, so a full reload does not animate every row.
        recyclerView.setItemAnimator(null);
        // Gaps between rows are half the inherited spacing; the top padding is one full spacing
        // and the other sides get none.
        recyclerView.addItemDecoration(new LinearSpacingItemDecoration(spacing / 2));
        recyclerView.setAdapter(adapter);
        recyclerView.setPadding(ZERO_OFFSET, spacing, ZERO_OFFSET, ZERO_OFFSET);
    }
}
