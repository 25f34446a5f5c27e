/*
 * Drives the activity's linear player from the view-model state. Ordinal 0 resumes playback or
 * plays the current video again, ordinal 1 pauses playback, and any other ordinal is ignored.
 * Resuming happens only when a linear player exists and the current section passes the
 * subscription policy check.
 */
package app.ui.flow;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;

import app.config.Section2;
import app.linear.LinearVideoViewModel;
import app.model.Video;
import app.player.pager2.HostFragment;
import app.subscription.SubscriptionPolicy;

import e.r.t;

import java.util.Objects;

import timber.log.Timber;

public final class LinearVideoStateObserver implements t {
    public final CODESMainActivity activity;

    public LinearVideoStateObserver(CODESMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        LinearVideoViewModel.State state = (LinearVideoViewModel.State) o;
        Timber.d("LinearVideo State %s", state);
        // Branching on ordinal ties behavior to the order in which the State constants are
        // declared, so reordering the enum changes which branch runs.
        int ordinal = state.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                HostFragment player = activity.linearPlayer;
                // With no linear player there is nothing to pause.
                if (player != null) {
                    player.pausePlayback();
                }
            }
        } else {
            Timber.d("resumeLinearPlayer");
            if (activity.linearPlayer != null) {
                SubscriptionPolicy policy = SubscriptionPolicy.INSTANCE;
                Section2 section = activity.currentSection;
                // A null current section passes null to isMatchingItem.
                if (policy.isMatchingItem(section != null ? section.getSection() : null)) {
                    HostFragment player = activity.linearPlayer;
                    // A STOPPED player is not resumed; the playback view model's current video is
                    // played through the activity instead, if there is one.
                    if (player.state == HostFragment.State.STOPPED) {
                        Video video = activity.playbackViewModel.currentVideo.d();
                        if (video != null) {
                            // Only asserts that a video manager exists; the returned value is not
                            // used.
                            Objects.requireNonNull(App.instance.component.getVideoManager());
                            activity.playVideo(video);
                        }
                    } else {
                        player.resumePlayback();
                    }
                }
            }
        }
    }
}
