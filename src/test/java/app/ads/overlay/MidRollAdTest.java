/*
 * Plays the second item of the home screen's first row and checks that its mid-roll comes once,
 * after the content starts, and that the content then finishes. A fragment callback records the
 * player position whenever AdVideoFragment resumes. It is registered on the launcher's activity
 * and on every activity created later. The test then polls the server until video 102 is reported
 * finished, and checks the order of requests and the ad tracking hits.
 */
package app.ads.overlay;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.prinorix.app.App;

import app.core.playback.video.PlaybackController;
import app.core2.ActivityLogger;

import server.ContentServer;

import start.Launcher;

/**
 * "Mountain Light" (second of the home screen's first row) has a VAST mid-roll at 2 s: the content
 * plays, stops at the break for the ad player, whose tracking reaches the stand-in, and then plays on to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class MidRollAdTest {
    @Test
    public void midRollPlaysAtItsPosition() throws Exception {
        Launcher launcher = Launcher.launch(null);
        // the content position each time the ad player comes up
        List<Long> breaks = new ArrayList<>();
        // Reads the active session's player at each AdVideoFragment resume, so a second resume,
        // such as the break replaying, adds a second entry.
        FragmentManager.FragmentLifecycleCallbacks logger = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof AdVideoFragment) {
                    PlaybackController player = (PlaybackController) App.instance.component
                            .getPlaybackSessionManager().getActiveSession().getPlaybackManager();
                    breaks.add(player.videoController.player.getCurrentPosition());
                }
            }
        };
        // the video plays in the home screen's inline player, or in a player screen started for it
        ((FragmentActivity) launcher.activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(logger, true);
        // Activities created after this point, such as a separate player screen, get the same
        // recursive callback; the registration above only covers the launcher's activity.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLogger() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(logger, true);
            }
        });
        ((ViewGroup) launcher.rows().get(0)).getChildAt(1).performClick();
        // the content streams as it plays (12 s), the break coming at 2 s
        ContentServer server = Launcher.server();
        // At most 300 rounds of 100 ms, 30 s in all; the loop stops early once the server reports
        // video 102 finished.
        for (int wait = 0; wait < 300 && !finished(server); wait++) {
            launcher.settle(100);
        }

        List<String> requests = server.requests();
        // Exactly one ad player resume, at or after 2000 ms of content, shows the break came once
        // and not before playback.
        assertTrue(breaks.toString(), breaks.size() == 1 && breaks.get(0) >= 2000);
        // The content request must come before the VAST request; the VAST request is matched by
        // prefix, so extra query text is allowed.
        assertTrue(requests.toString(), requests.indexOf("GET /media/102") < indexOf(requests, "GET /ads/vast/lava-boots?video=102"));
        Set<String> events = new HashSet<>();
        // Each hit is reduced to ad/event/video in a set, so repeated pings and their order do not
        // matter.
        for (Map<String, String> hit : server.playback().adTracking()) {
            events.add(hit.get("ad") + "/" + hit.get("event") + "/" + hit.get("video"));
        }
        assertTrue(events.toString(), events.containsAll(java.util.Arrays.asList(
                "lava-boots/impression/102", "lava-boots/start/102", "lava-boots/complete/102")));
        // the content went on after the break, to its end
        assertTrue(server.playback().finishedViews().toString(), finished(server));
    }

    private static boolean finished(ContentServer server) {
        return server.playback().finishedViews().stream().anyMatch(view -> "102".equals(view.get("id")));
    }

    /**
     * Index of the first request starting with prefix, or -1 when none does.
     */
    private static int indexOf(List<String> requests, String prefix) {
        for (int i = 0; i < requests.size(); i++) {
            if (requests.get(i).startsWith(prefix)) {
                return i;
            }
        }
        return -1;
    }
}
