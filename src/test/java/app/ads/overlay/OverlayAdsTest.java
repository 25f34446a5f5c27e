/*
 * Opens videos by deep link through play, which waits until the named overlay fragment is listed
 * and its countdown shows a positive number; count reads that countdown. The static test lets the
 * countdown run, holds and resumes it through the session's AdViewer, then waits for the content
 * request and the watched_full event. The opt-in test picks the second choice and checks that at
 * least 10 s pass before the content is requested.
 */
package app.ads.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.ads.player.AdViewer;
import app.deeplink.Router;

import server.ContentServer;

import start.Launcher;

/**
 * Overlay ads before the content. "City at Night" opens with an 8 s static ad, "Desert Road" with an
 * opt-in ad offering two advertisers' videos; each shows its countdown, which holds while the ad is paused.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayAdsTest {
    @Test
    public void staticAdCountsDownHeldWhilePaused() throws Exception {
        Launcher launcher = play("video://103", "app.ads.overlay.StaticAdsFragment");
        int shown = count(launcher);
        // 1.2 s is more than a second, so a running countdown must have dropped at least once.
        launcher.settle(1200);
        assertTrue(launcher.describe(), count(launcher) < shown);

        // the ad paused (as its screen's pause does): the countdown holds; going on, it counts down from there
        AdViewer player = (AdViewer) App.instance.component.getPlaybackSessionManager().getActiveSession().getPlaybackManager();
        // The assertions below expect skip to hold the countdown and continueAd to release it.
        player.skip();
        int paused = count(launcher);
        launcher.settle(1500);
        // Over 1.5 s a running countdown would have dropped, so an equal value shows it stood
        // still.
        assertEquals(launcher.describe(), paused, count(launcher));
        player.continueAd();
        launcher.settle(1200);
        assertTrue(launcher.describe(), count(launcher) < paused);

        // watched to its end: the stand-in hears it was watched in full, all its 8 seconds, and the video plays
        ContentServer server = Launcher.server();
        // Up to 100 rounds of 100 ms, stopping once the content's media is requested after the ad.
        for (int wait = 0; wait < 100 && !server.requests().contains("GET /media/103"); wait++) {
            launcher.settle(100);
        }
        // The map's toString is compared whole, so its key order must match as well as its values.
        assertTrue(server.playback().adEvents().toString(), server.playback().adEvents().stream().anyMatch(event ->
                "{id=103, type=video, event=watched_full, pingback_key=lava-coffee, ad_index=0}".equals(
                        String.valueOf(event.get("event_parameters"))) && "8".equals(event.get("seconds_watched"))));
        assertTrue(server.requests().toString(), server.requests().contains("GET /media/103"));
        // closed, so nothing of this video goes on into the next test
        launcher.activity.onBackPressed();
        launcher.settle(3000);
    }

    @Test
    public void optInAdCountsDownAndPlaysTheChosenVideo() throws Exception {
        Launcher launcher = play("video://104", "app.ads.overlay.ChoiceAdsFragment");
        assertTrue(launcher.describe(), launcher.visibleTexts().containsAll(Arrays.asList("Lava Motors", "Lava Cycles")));
        int shown = count(launcher);
        launcher.settle(1200);
        assertTrue(launcher.describe(), count(launcher) < shown);

        // the right one chosen: its video plays on the ad screen to its end (10 s), then the content
        launcher.activity.findViewById(R.id.button_choice2).performClick();
        // Wall-clock time from the click; the check below needs at least 10 s to pass before the
        // content is requested.
        long chosen = System.currentTimeMillis();
        launcher.settle(1000);
        assertTrue(launcher.describe(), launcher.fragments().contains("  app.ads.overlay.AdVideoFragment"));
        for (int wait = 0; wait < 200 && !Launcher.server().requests().contains("GET /media/104"); wait++) {
            launcher.settle(100);
        }
        assertTrue(System.currentTimeMillis() - chosen >= 10000);
        // watched to its end: the stand-in hears the chosen ad was watched in full
        assertTrue(Launcher.server().playback().adEvents().toString(), Launcher.server().playback().adEvents().stream().anyMatch(event ->
                "{id=104, type=video, event=watched_full, pingback_key=lava-rides-1, ad_index=0}".equals(
                        String.valueOf(event.get("event_parameters")))));
        List<String> requests = Launcher.server().requests();
        int ad = requests.indexOf("GET /ads/media/lava-rides?choice=1");
        assertTrue(requests.toString(), ad >= 0 && ad < requests.indexOf("GET /media/104"));
    }

    /** Starts the program, opens the video and waits for its overlay ad to count. */
    private static Launcher play(String video, String overlay) throws Exception {
        Launcher launcher = Launcher.launch(null);
        Router.routeString(video);
        // Loops until the overlay fragment is listed and the countdown reads above 0, at most 100
        // rounds; fragment names carry two leading spaces, as the fragments list gives them.
        for (int wait = 0; wait < 100 && !(launcher.fragments().contains("  " + overlay) && count(launcher) > 0); wait++) {
            launcher.settle(100);
        }
        // Only the fragment's presence is asserted; a countdown still at 0 fails later, when the
        // counts are compared.
        assertTrue(launcher.describe(), launcher.fragments().contains("  " + overlay));
        return launcher;
    }

    /** The seconds the ad's countdown shows, 0 before it shows any. */
    private static int count(Launcher launcher) {
        TextView text = launcher.activity.findViewById(R.id.txtTimeAds);
        // Returns 0 when the view is absent or its text is empty; non-numeric text throws
        // NumberFormatException and fails the test.
        return text == null || text.getText().length() == 0 ? 0 : Integer.parseInt(text.getText().toString());
    }
}
