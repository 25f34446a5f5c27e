/*
 * Covers how a player session ends when its screen closes and what the next one starts with. The
 * left position is kept in WatchProgressStore.entries, in milliseconds, under the video's id, and
 * a new player starts there. holdPlayer pauses the looper of the next player made, so a test can
 * read its opening state before anything plays. opened steps the program until the single session
 * has a controller whose player has opened. Other playback tests share both helpers.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.media.WatchProgressStore;
import app.core.playback.video.PlaybackController;
import app.core2.ActivityLogger;
import app.deeplink.Router;
import app.playback.session.PlaybackSession;
import app.playback.session.PlaybackSessionManager;

import start.Launcher;

/**
 * Closing the player ends its session: the position it was left at is kept and the video
 * resumes from there, and the next video gets its own player, with its own up next and finish_view.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackSessionReleaseTest {
    @Test
    public void leftVideoResumesAndTheNextGetsItsOwnPlayer() throws Exception {
        Launcher launcher = Launcher.launch(null);
        // section 0 ("Home"): the show "Harbour Stories", then its first episode in the player screen
        ((ViewGroup) launcher.rows().get(1)).getChildAt(0).performClick();
        launcher.settle(15000);
        launcher.click("The First Catch");
        // opened returns only after the player exists, so the pause and seek below reach it.
        PlaybackController left = opened(launcher);
        // paused at 0.6 s and left
        Router.routeString("local://pause");
        // Pausing before seeking keeps the position at 0.6 s when the screen closes.
        Router.routeString("local://seek/0.6");
        launcher.activity.onBackPressed();
        launcher.settle(5000);
        assertTrue(launcher.describe(), launcher.fragments().get(0).startsWith("app.show.detail."));
        // Closing the player screen must release the session, leaving no single session.
        assertNull(PlaybackSessionManager.getInstance().getSingleSession());
        // 0.6 s is kept as 600 ms under episode 20101.
        assertEquals(Long.valueOf(600), WatchProgressStore.entries.get("20101"));

        // opened again: a new player, started where the video was left
        List<Looper> held = holdPlayer(launcher);
        launcher.click("The First Catch");
        PlaybackController resumed = opened(launcher);
        assertNotSame(left, resumed);
        // With the looper held, the new player reports the stored 600 ms, not a later position.
        assertEquals(600, resumed.videoController.player.getCurrentPosition());
        // The looper is released before leaving so the player can run and close normally.
        shadowOf(held.get(0)).unPause();
        launcher.activity.onBackPressed();
        launcher.settle(5000);

        // another video: its own finish_view, and up next offers the episode after it
        launcher.click("Storm Season");
        launcher.settle(10000);
        List<Map<String, Object>> finished = Launcher.server().playback().finishedViews();
        assertEquals("20102", finished.get(finished.size() - 1).get("id"));
        List<String> texts = launcher.visibleTexts();
        // The title being checked is two texts after the "Up next" label in the visible texts.
        assertEquals(launcher.describe(), "The Net Makers", texts.get(texts.indexOf("Up next") + 2));
    }

    /**
     * The next player, inline or in the next player screen, has its own thread held once it is made, so
     * that the video opens but plays nothing until the test lets go of the thread (the one in the list).
     */
    public static List<Looper> holdPlayer(Launcher launcher) {
        List<Looper> held = new ArrayList<>();
        // The callback fires for every created fragment, but only the first SimplePlaybackFragment
        // made while a session exists is held; held.isEmpty keeps later players running.
        FragmentManager.FragmentLifecycleCallbacks holder = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(@NonNull FragmentManager manager, @NonNull Fragment fragment, Bundle state) {
                PlaybackSession session = PlaybackSessionManager.getInstance().getSingleSession();
                if (fragment instanceof SimplePlaybackFragment && session != null && held.isEmpty()) {
                    held.add(((PlaybackController) session.getPlaybackManager()).videoController.player.getPlaybackLooper());
                    shadowOf(held.get(0)).pause();
                }
            }
        };
        ((FragmentActivity) launcher.activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(holder, false);
        // A player opened in a new activity is caught too: the next created activity gets the same
        // callback, and this listener removes itself after that one activity.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLogger() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(holder, false);
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        });
        // The list stays empty until a player is made; callers take element 0 after that.
        return held;
    }


    /**
     * Runs the program a step at a time until the single session's player has opened its video (it has
     * not played yet), and gives its controller.
     */
    public static PlaybackController opened(Launcher launcher) throws Exception {
        // Up to 500 steps of 1 ms each; the session and its controller are looked up anew on every
        // step because a new player replaces them.
        for (int i = 0; i < 500; i++) {
            launcher.settle(1);
            PlaybackSession session = PlaybackSessionManager.getInstance().getSingleSession();
            PlaybackController controller = session == null ? null : (PlaybackController) session.getPlaybackManager();
            // The player must exist and its f() must no longer return 1 before the controller is
            // given back.
            if (controller != null && controller.videoController.player != null && controller.videoController.player.f() != 1) {
                return controller;
            }
        }
        // The failure carries the launcher's description of the current screen.
        throw new AssertionError("nothing opened: " + launcher.describe());
    }
}
