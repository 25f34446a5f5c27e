/*
 * Keeps the state of a linear video screen: the current video, whether it is PLAYING or STOPPED,
 * and a progress value taken from the computed layout height of a Section2. Setting a video equal
 * to the current one is ignored. Starting play is ignored while the playback guard is active or
 * play is already PLAYING, and stopping needs a current video. resetPlayback stops the player and
 * clears the last playback item and its type only when AdsManager.requiresCleanup holds for the
 * current video.
 */
package app.linear;

import com.prinorix.app.App;

import app.config.Section2;
import app.config.ThemeStyle;
import app.core.AdsManager;
import app.core.RemoteConfigManager;
import app.model.Video;
import app.ui.helpers.FavoriteHelper;
import app.ui.helpers.ViewUtils2;

import e.r.b0;
import e.r.s;

import h.a.t;

import java.util.Objects;
import timber.log.Timber;

public class LinearVideoViewModel extends b0 {

	public enum State {PLAYING, STOPPED}

	public final t<ThemeStyle> playbackStream = RemoteConfigManager.observeScreenConfig();

	public final s<Video> currentVideo = new s<>();

	public final s<State> playState = new s<>();

	public final s<Integer> progress = new s<>();

	@Override public void a() { resetPlayback(); }

	public void resetPlayback() {
		if (t.h(currentVideo.d()).f(AdsManager::requiresCleanup).j(false)) {
			App.instance.component.videoPlayer().stop();
			FavoriteHelper.setLastPlaybackItem(null);
			FavoriteHelper.setLastPlaybackItemType(null);
		}
	}

	public void playLinearVideo() {
		Timber.d("playLinearVideo");
		if (!App.instance.component.playbackGuard().isActive()) {
			Objects.requireNonNull(App.instance.component.featureManager());

			if (playState.d() == State.PLAYING) { return; }

			playState.i(State.PLAYING);
		}
	}

	public void setCurrentLinearVideo(Video channel) {
		Timber.d("setCurrentLinearVideo %s", channel);
		// A null channel is always stored, even when the current video is also null.
		if (channel != null && channel.equals(currentVideo.d())) { return; }

		currentVideo.i(channel);
	}

	public void stopLinearVideo() {
		Timber.d("stopLinearVideo %s", currentVideo);
		final Video currentChannel = currentVideo.d();
		if (currentChannel != null && playState.d() != State.STOPPED) { playState.i(State.STOPPED); }
	}

	public void updateProgress(Section2 recyclerView) {
		progress.i(ViewUtils2.computeLayoutSize(recyclerView, playbackStream).height);
	}

	/**
	 * The linear video now playing (same as setCurrentLinearVideo).
	 */
	public void setVideo(Video video) { setCurrentLinearVideo(video); }
}
