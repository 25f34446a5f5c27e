/*
 * Updates a pause button and an ad viewer when accept receives the AdViewer. The branch depends on
 * both the flag given at construction and the viewer's isActive result. One branch hides the
 * controls and reports a media event through the app's OmidAdAnalytics tracker. The other shows
 * the controls and reports a pause to VastMediaEvents.
 */
package app.ads.overlay;

import android.widget.CompoundButton;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import ads.vast.tracking.VastMediaEvents;
import app.ads.player.AdViewer;
import app.analytics.OmidAdAnalytics;

import f.k.a.a.a.d.m.b;

import h.a.j0.d_2;

import timber.log.Timber;

public final class PlaybackToggleAction implements d_2 {

    public final boolean resumeOnReady;
    public final CompoundButton toggleButton;

    public PlaybackToggleAction(boolean p, CompoundButton b) {
        resumeOnReady = p;
        toggleButton = b;
    }

    @Override
    public final void accept(Object o) {
        boolean isFlowPlaying = resumeOnReady;
        CompoundButton pauseButton = toggleButton;

        final AdViewer viewer = (AdViewer) o;

        // Playing, the pause icon shows and a resume is measured; paused, the play icon shows and a
        // pause is measured.
        if (!isFlowPlaying || !viewer.isActive()) {
            // Reached when the construction flag is false or the viewer reports inactive. Only a
            // true flag together with an active viewer takes the else branch.
            pauseButton.setBackgroundResource(R.drawable.pause_button);
            viewer.hideControls();
            OmidAdAnalytics tracker = (OmidAdAnalytics) App.instance.component.getMediaTracker();
            // An IllegalStateException from reporting the event is dropped. The drawable and
            // controls set above stay as they are. When mediaEvents is null, nothing is reported.
            try {
                b mediaEvents = tracker.mediaEvents;
                if (mediaEvents != null) {
                    mediaEvents.d();
                    Timber.d("Resume", new Object[0]);
                }
            } catch (IllegalStateException ignored) {
            }
        } else {
            pauseButton.setBackgroundResource(R.drawable.play_button);
            viewer.showControls();
            VastMediaEvents.INSTANCE.onPause();
        }

    }
}
