/*
 * Signs in, opens video 105 with the inline player's loopers held, zooms to full screen and
 * releases the first held looper, then waits for CuePollFragment. It checks the poll's question,
 * choices and row ids, clicks a choice and Vote, then reads back from the server the recorded vote
 * and the finished view, and reads the user's points.
 */
package app.ads.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.deeplink.Router;
import app.form.base.LoginTest;
import app.model.gamification.Progress;
import app.playback.PlaybackSessionReleaseTest;
import app.subscription.UserSessionHolder;
import com.prinorix.storage.FavoritesTest;

import com.starmedia.lava.R;
import start.Launcher;

/**
 * "Green Valley", taken full screen, stops at 2 s for a poll; a signed-in viewer picks a choice and votes: the vote
 * reaches the stand-in, whose answer adds the poll's points to the viewer's total, and the video plays on.
 */
@RunWith(RobolectricTestRunner.class)
public class PollCueTest {
    @Test
    public void voteReachesTheServerAndItsPointsTheViewer() throws Exception {
        Launcher launcher = LoginTest.login("maria", "lava-maria");
        // played from home in the inline player, held until the viewer takes it full screen
        List<Looper> held = PlaybackSessionReleaseTest.holdPlayer(launcher);
        Router.routeString("video://105");
        PlaybackSessionReleaseTest.opened(launcher);
        launcher.views(view -> view.getId() == R.id.button_zoom).get(0).performClick();
        launcher.settle(3000);
        shadowOf(held.get(0)).unPause();
        // Up to 150 rounds of 100 ms for the poll; the 3 s settle after the loop lets the poll lay
        // out before its texts are read.
        for (int wait = 0; wait < 150 && !launcher.fragments().contains("  app.ads.overlay.CuePollFragment"); wait++) {
            launcher.settle(100);
        }
        launcher.settle(3000);
        assertTrue(launcher.describe(), launcher.fragments().contains("  app.ads.overlay.CuePollFragment"));
        assertTrue(launcher.describe(), launcher.visibleTexts().containsAll(Arrays.asList(
                "Where would you rather be?", "By the sea", "In the hills")));
        // the third choice further down the poll's list
        assertEquals(List.of("poll-scenery-sea", "poll-scenery-hills", "poll-scenery-city"), FavoritesTest.ids(launcher.rows().get(0)));

        // The choice is clicked through Launcher.clickable on its shown text, with settling before
        // Vote, so the selection is in place when the vote goes out.
        Launcher.clickable(shown(launcher, "In the hills")).performClick();
        launcher.settle(3000);
        shown(launcher, "Vote").performClick();
        launcher.settle(5000);

        List<Map<String, String>> votes = Launcher.server().playback().votes();
        // The list's whole toString is compared, so exactly one vote with these keys in this order
        // must arrive.
        assertEquals("[{id=poll-scenery, choice_id=poll-scenery-hills, video_id=105, user=u1}]", votes.toString());
        Progress progress = (Progress) UserSessionHolder.INSTANCE.getUser().getGamificationObservable().a;
        // maria's 120 and the poll's 10
        assertEquals("130", progress.getPoints());
        // and the video played on, to its end
        for (int wait = 0; wait < 150 && !finished(); wait++) {
            launcher.settle(100);
        }
        assertTrue(launcher.describe(), finished());
    }

    private static boolean finished() {
        return Launcher.server().playback().finishedViews().stream().anyMatch(view -> "105".equals(view.get("id")));
    }

    /**
     * First shown TextView whose text equals the given string; contentEquals compares characters,
     * so styled text matches too, and finding none fails with the launcher's description.
     */
    private static View shown(Launcher launcher, String text) {
        List<View> found = launcher.views(v -> v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        assertTrue(launcher.describe(), !found.isEmpty());
        return found.get(0);
    }
}
