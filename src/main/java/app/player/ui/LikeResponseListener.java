/*
 * Handles the answer to a track-like request for a RadioFragment. A successful flag checks the
 * like box, sets resumePending on the radio manager, and swaps the box's click callback for the
 * no-op IgnoreClickListener so that further taps do nothing. It then shows a track-liked dialog.
 * An unsuccessful flag unchecks the box and logs the data.
 */
package app.player.ui;

import com.prinorix.network.exception.DataRequestException;
import com.starmedia.lava.R;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.cache.FlagResponse;
import app.config.UiHelper;
import app.radio.PlaybackState;
import app.radio.RadioManager;
import app.ui.gesture.AnimationUtils2;

import timber.log.Timber;

public final class LikeResponseListener implements ProfileCallback {

    public final RadioFragment owner;

    public LikeResponseListener(RadioFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(ApiResponse object) {
        RadioFragment owner = this.owner;
        Timber.d("onLikedTrackResponse %s", object);
        try {
            if (((FlagResponse) object.getData()).isSuccess()) {
                owner.likeCheckBox.setChecked(true);
                ((RadioManager) PlaybackState.getStreamManager()).resumePending = true;
                AnimationUtils2.bindCheckListener(owner.likeCheckBox, IgnoreClickListener.instance);
                UiHelper.showAlertDialog(owner.getActivity(), R.string.track_liked, R.string.track_keep_playing);
            } else {
                owner.likeCheckBox.setChecked(false);
                Timber.w("liker track return %s", object.getData());
            }
        } catch (DataRequestException ex) {
            // If reading the data fails, the box is left untouched and only the stack trace is
            // printed.
            ex.printStackTrace();
        }
    }
}
