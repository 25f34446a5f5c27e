/*
 * Drives the app from launch into a show's first episode and checks that the up next panel names
 * the following episode. It then advances the main looper until the player requests that episode's
 * media. Finally it checks the episode plays in the same player activity, now with its own up next
 * entry. The server's request log is the shared record, and a count taken before the countdown
 * makes only later requests count.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Launcher;

/** At the end of the up next countdown the next video plays, in the same player screen. */
@RunWith(RobolectricTestRunner.class)
public class UpNextTest {
    @Test
    public void countdownPlaysTheNextVideo() throws Exception {
        Launcher launcher = Launcher.launch(null);
        ((ViewGroup) launcher.rows().get(1)).getChildAt(0).performClick();
        launcher.settle(15000);
        launcher.click("The First Catch");
        launcher.settle(5000);
        List<String> texts = launcher.visibleTexts();
        // The up next title is read as the second visible text after the "Up next" label, so this
        // check depends on the label's place in visibleTexts order.
        assertEquals(launcher.describe(), "Storm Season", texts.get(texts.indexOf("Up next") + 2));

        // the countdown's seconds pass
        int seen = Launcher.server().requests().size();
        // At most 30 steps of 500 ms, which is 15 s of main-looper time, stopping as soon as the
        // next episode's media has been requested.
        for (int i = 0; i < 30 && !requestedSince(seen, "GET /media/20102"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            launcher.settle(20);
        }
        assertTrue(Launcher.server().requests().toString(), requestedSince(seen, "GET /media/20102"));
        // it plays to its end
        launcher.settle(8000);
        assertEquals("com.prinorix.playback.PlaybackActivity", launcher.activity.getClass().getName());
        texts = launcher.visibleTexts();
        assertEquals(launcher.describe(), "The Net Makers", texts.get(texts.indexOf("Up next") + 2));
    }

    /**
     * Only requests logged from index seen onward are searched, so a request for the same media
     * made before the countdown cannot satisfy the check.
     */
    private static boolean requestedSince(int seen, String request) {
        List<String> requests = Launcher.server().requests();
        return requests.subList(seen, requests.size()).contains(request);
    }
}
