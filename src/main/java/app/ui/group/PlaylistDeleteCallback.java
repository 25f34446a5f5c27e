package app.ui.group;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.api.request.WeakClickListener;
import app.events.PlaylistUpdatedEvent;

import timber.log.Timber;
import org.greenrobot.eventbus.EventBus;

/**
 * After an item's delete from the playlist: once the answer holds no playlist (its last item is gone), removes the
 * local playlist and leaves the screen; the screen reloads the items left.
 */
public final class PlaylistDeleteCallback implements ProfileCallback {
    public final GroupListFragment fragment;

    public PlaylistDeleteCallback(GroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        GroupListFragment fragment = this.fragment;
        try {
            WeakClickListener answer = (WeakClickListener) response.getData();
            if (answer.isSuccess() && answer.isEmpty()) {
                App.instance.component.dataManager.deletePlaylist(fragment.parentId);
                Fragment parentFragment = fragment.getParentFragment();
                // Pops the back stack only while the parent fragment is still attached.
                if (parentFragment != null && parentFragment.isAdded()) {
                    fragment.getParentFragment().getParentFragmentManager().popBackStack();
                }
            }
            Timber.d("POST PlaylistUpdatedEvent");
            // The update event is posted even when the delete was not successful.
            EventBus.getDefault().post(new PlaylistUpdatedEvent(PlaylistUpdatedEvent.Type.PLAYLIST_ELEMENT_DELETED));
        } catch (DataRequestException e) {
            Timber.d(e);
        }
    }
}
