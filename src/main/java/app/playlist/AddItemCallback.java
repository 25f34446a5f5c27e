/*
 * Handles the server reply after an item is added to a playlist: a true flag pops the hosting
 * activity's back stack, while a request error is logged and shown as a short toast.
 */
package app.playlist;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.cache.FlagResponse;
import app.config.UiHelper;

import com.prinorix.network.exception.DataRequestException;

import timber.log.Timber;

public final class AddItemCallback implements ProfileCallback {
    public final PlaylistListFragment fragment;

    public AddItemCallback(PlaylistListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        PlaylistListFragment fragment = this.fragment;
        try {
            // The result must be a FlagResponse; getResult can throw DataRequestException, which
            // lands in the catch below.
            final boolean isPlaylistAdded = ((FlagResponse) response.getResult()).getValue();
            FragmentActivity activity = fragment.getActivity();
            if (isPlaylistAdded && activity != null && activity.getSupportFragmentManager() != null) {
                activity.getSupportFragmentManager().popBackStack();
            }
        } catch (DataRequestException e) {
            Timber.d(e);
            // The toast needs an activity, so it is skipped once the fragment is detached.
            if (fragment.isAdded()) {
                UiHelper.showToast(fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
            }
        }
    }
}
