package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.prinorix.app.App;

import app.ads.nonce.NonceAdRequester;
import app.ads.overlay.AdVideoFragment;
import app.ads.player.AdViewer;
import app.analytics.OmidAdAnalytics;
import app.core2.ActivityLogger;

import server.ContentServer;

import timber.log.Timber;

import start.Launcher;

/**
 * A video with a pre-roll ("Ocean Run", first of the home screen's first row) first shows the ad
 * player with the stand-in's VAST ad; the VAST request, the ad's tracking events and its fill reach the
 * stand-in, and the video's own media plays after the ad's. The ad tag carries the PAL nonce, and the
 * ad player measures the ad in an Open Measurement session, where its pause button is measured as a pause. The ad
 * plays at its rate, so its quartiles are tracked.
 */
@RunWith(RobolectricTestRunner.class)
public class PreRollAdTest {
    @Test
    public void preRollPlaysBeforeTheVideo() throws Exception {
        Launcher launcher = Launcher.launch(null);
        List<String> resumed = new ArrayList<>();
        List<String> measured = new ArrayList<>();
        FragmentManager.FragmentLifecycleCallbacks logger = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                resumed.add(f.getClass().getName());
            }

            @Override
            public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
                // the ad player's Open Measurement session, open until it stops
                if (((OmidAdAnalytics) App.instance.component.getAdAnalytics()).adSession != null) {
                    measured.add(f.getClass().getName());
                }
            }
        };
        // the video plays in the home screen's inline player, or in a player screen started for it
        ((FragmentActivity) launcher.activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(logger, true);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLogger() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(logger, true);
            }
        });
        // the stand-in serves every test of this JVM: this start's ad requests are the ones after these
        int earlier = Launcher.server().playback().vastRequests().size();
        int sent = Launcher.server().requests().size();
        List<View> rows = launcher.rows();
        ((ViewGroup) rows.get(0)).getChildAt(0).performClick();
        // paused on the ad's pause button, the ad's measurement hears a pause (then the ad goes on)
        AdVideoFragment adScreen = null;
        for (int wait = 0; wait < 100 && !(adScreen != null && adScreen.getPlayerMaybe().e() && ((AdViewer) adScreen.getPlayerMaybe().c()).isActive()); wait++) {
            launcher.settle(100);
            Fragment player = ((FragmentActivity) launcher.activity).getSupportFragmentManager().findFragmentByTag("SimplePlaybackFragment");
            adScreen = player == null ? null : (AdVideoFragment) player.getChildFragmentManager().findFragmentByTag("AdsBaseFragment");
        }
        List<String> logged = new CopyOnWriteArrayList<>();
        Timber.Tree log = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, @NonNull String message, Throwable t) {
                logged.add(message);
            }
        };
        Timber.plant(log);
        adScreen.checkBox.performClick();
        Timber.uproot(log);
        assertTrue(logged.toString(), logged.contains("Pause") && !logged.contains("Resume"));
        ((AdViewer) adScreen.getPlayerMaybe().c()).continueAd();
        launcher.settle(25000);

        ContentServer server = Launcher.server();
        assertTrue(resumed.toString(), resumed.contains("app.ads.overlay.AdVideoFragment"));
        assertTrue(measured.toString(), measured.contains("app.ads.overlay.AdVideoFragment"));
        // the ad tag carried the nonce this start's PAL nonce loader made
        Map<String, String> tag = server.playback().vastRequests().stream().skip(earlier).filter(r -> "lava-spring".equals(r.get("ad"))).findFirst().get();
        String nonce = ((NonceAdRequester) App.instance.component.getPlayerFactory()).nonce;
        assertTrue(tag.toString(), nonce != null && !nonce.isEmpty());
        assertEquals(nonce, tag.get("nonce"));
        Set<String> events = new HashSet<>();
        for (Map<String, String> hit : server.playback().adTracking()) {
            events.add(hit.get("event") + "/" + hit.get("video"));
        }
        assertTrue(events.toString(), events.containsAll(Arrays.asList("impression/101", "start/101",
                "firstQuartile/101", "midpoint/101", "thirdQuartile/101", "complete/101")));
        assertTrue(server.playback().vastFills().toString(), server.playback().vastFills().stream().anyMatch(fill ->
                "{id=101, type=video, pingback_key=lava-spring-101, success=1, ads=[lava-spring-101], num_ads=1}".equals(
                        String.valueOf(fill.get("event_parameters")))));
        List<String> requests = server.requests();
        requests = requests.subList(sent, requests.size());
        int ad = requests.indexOf("GET /ads/media/lava-spring");
        assertTrue(requests.toString(), ad >= 0 && ad < requests.indexOf("GET /media/101"));
    }
}
