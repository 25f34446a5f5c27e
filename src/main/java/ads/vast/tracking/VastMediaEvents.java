/*
 * A stateless singleton. Every event looks up the media-events session afresh from the app's
 * ad-verification manager, so events sent before verification is set up, or after its session is
 * gone, are silently dropped. Buffering, pause and end events share publish, which sends a fixed
 * event name and logs a label. Playing takes its own path on the session. An IllegalStateException
 * from the session is printed and swallowed, so a media event never interrupts playback.
 */
package ads.vast.tracking;

import app.analytics.OmidAdAnalytics;
import com.prinorix.app.App;

import f.j.b.f.a;
import timber.log.Timber;

/**
 * The VAST ad player's Open Measurement media events (buffering, playing, pause, end), sent on the
 * media-events session of the app's ad verification, as the quartile trackers send theirs.
 */
public final class VastMediaEvents {
    /**
     * The only instance; the class holds no state of its own.
     */
    public static final VastMediaEvents INSTANCE = new VastMediaEvents();

    public void onBufferingStart() {
        publish("bufferStart", "Buffer Start");
    }

    public void onBufferingEnd() {
        publish("bufferFinish", "Buffer Finish");
    }

    public void onPlaying() {
        // The media-events session can be null when verification is not set up, so the event is
        // skipped then.
        f.k.a.a.a.d.m.b mediaEvents = ((OmidAdAnalytics) App.instance.component.adVerificationManager()).mediaEvents;
        if (mediaEvents != null) {
            try {
                mediaEvents.d();
                Timber.d("Resume", new Object[0]);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public void onPause() {
        publish("pause", "Pause");
    }

    public void onAdEnd() {
        publish("complete", "Complete");
    }

    private void publish(String event, String label) {
        // The cast assumes the app's ad-verification manager is an OmidAdAnalytics.
        f.k.a.a.a.d.m.b mediaEvents = ((OmidAdAnalytics) App.instance.component.adVerificationManager()).mediaEvents;
        if (mediaEvents != null) {
            try {
                a.n(mediaEvents.a_4);
                f.k.a.a.a.j.a publisher = mediaEvents.a_4.e;
                // The event name is passed as given with a null third argument; the label only
                // goes to the debug log.
                f.k.a.a.a.e.g_2.a.a(publisher.f(), event, null);
                Timber.d(label, new Object[0]);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}
