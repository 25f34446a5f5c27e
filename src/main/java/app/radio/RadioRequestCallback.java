/*
 * Handles the station response. The first returned track becomes the current track, the fragment's
 * info refreshes and playback starts through the manager. A DataRequestException is matched by
 * message text. With a fragment attached, this shows an alert, dialog or toast and usually closes
 * the radio. Without one, it posts EventBus events and, apart from too-many-requests, disposes the
 * session.
 */
package app.radio;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.starmedia.lava.R;

import app.api.request.DataCallback;
import app.api.request.DataResponse;
import app.cache.PagedResponse;
import app.config.UiHelper;
import app.event.MessageEvent;
import app.event.PlayingStateEvent;
import app.model.RadioTrack;
import app.player.ui.DismissClickListener;
import app.player.ui.RadioFragment;

import java.util.List;

import timber.log.Timber;
import org.greenrobot.eventbus.EventBus;

public final class RadioRequestCallback implements DataCallback {
    public final RadioManager manager;

    public RadioRequestCallback(RadioManager manager) {this.manager = manager;}

    @Override
    public final void onResponse(DataResponse asset) {
    	RadioManager manager = this.manager;
    	try {
			// Data must be a PagedResponse; an empty list leaves the current track and playback
			// unchanged.
			List tracks = ((PagedResponse) asset.getData()).getObjects();
			if (tracks.size() > 0) {
				// Only the first track is used.
				PlaybackState.setCurrentTrack((RadioTrack) tracks.get(0));
				if (manager.view != null) {
					((RadioFragment) manager.view).updateInfoUi(false);
				}
				PlaybackState.getCurrentTrack().getTrackUrl();
				manager.startPlayback(PlaybackState.getCurrentTrack());
			}
		} catch (DataRequestException e) {
			if (manager.view != null) {
				String message = e.getMessage();
				RadioFragment fragment = (RadioFragment) manager.view;
				Timber.w("parseError: %s ", message);
				// Messages are checked by substring in this order and the first match wins, so
				// text containing both Too Many Devices and General Error is treated as too many
				// devices.
				if (message.contains("Too Many Devices")) {
					UiHelper.showAlert(fragment.getActivity(), R.string.not_premium_title, R.string.radio_concurrent_user);
					fragment.closeRadio();
				} else if (message.contains("Trial Has Expired")) {
					String text = fragment.getString(R.string.radio_expired_title) + " "
							+ fragment.getString(R.string.radio_expired_text);
					UiHelper.showDialogWithMessage(fragment.getActivity(), R.string.not_premium_title, text);
					fragment.closeRadio();
				} else if (message.contains("General Error")) {
					UiHelper.showAlert(fragment.getActivity(), R.string.not_premium_title, R.string.network_problems);
					fragment.closeRadio();
				} else if (message.contains("Too Many Requests")) {
					// This is the only case that keeps the radio open: it toggles playback when
					// the fragment is playing, then refreshes the info.
					UiHelper.showAlert(fragment.getActivity(), R.string.not_premium_title, R.string.radio_skip);
					if (fragment.radioPlaying) {
						PlaybackState.getStreamManager().toggleRadio();
					}
					fragment.updateInfoUi(false);
				} else if (fragment.getActivity() != null) {
					// Unmatched text is shown as it is, with a dismiss listener, when an activity
					// exists; otherwise it goes to a toast and the radio closes.
					UiHelper.showDialogWithCallback(fragment.getActivity(), R.string.not_premium_title, message,
							new DismissClickListener(fragment));
				} else {
					UiHelper.showToast(App.instance.getApplicationContext(), message, 0);
					fragment.closeRadio();
				}
			} else {
				String message = e.getMessage();
				Timber.w("parseError: %s ", message);
				// Without a fragment, too many requests only posts a message and leaves playback
				// running.
				if (message.contains("Too Many Requests")) {
					String text = App.instance.getString(R.string.radio_skip);
					EventBus.getDefault().post(new MessageEvent(R.string.not_premium_title, text));
				} else {
					// Known errors are replaced with localized text before the events are posted
					// and the session is disposed.
					if (message.contains("Too Many Devices")) {
						message = App.instance.getString(R.string.radio_concurrent_user);
					} else if (message.contains("Trial Has Expired")) {
						message = App.instance.getString(R.string.radio_expired_title) + " "
								+ App.instance.getString(R.string.radio_expired_text);
					} else if (message.contains("General Error")) {
						message = App.instance.getString(R.string.network_problems);
					}
					EventBus.getDefault().post(new MessageEvent(R.string.not_premium_title, message));
					EventBus.getDefault().post(new PlayingStateEvent(false));
					manager.dispose(true);
				}
			}
			e.printStackTrace();
		}
    }
}
