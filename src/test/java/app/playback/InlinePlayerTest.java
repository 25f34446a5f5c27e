/*
 * Follows one playback from an inline player on the home screen, to full screen and back, then to
 * a second video. The player fragment is found by its tag, and its param_video_size argument tells
 * the two modes apart: 0 inline, 2 full screen. The session manager's single session must keep the
 * same PlaybackController across both moves, so the video is not reopened. The looper is held from
 * the click until back has returned, then released so the seek and the next link run against a
 * playing video.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.starmedia.lava.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.media.WatchProgressStore;
import app.core.playback.video.PlaybackController;
import app.deeplink.Router;
import app.playback.session.PlaybackSessionManager;

import start.Launcher;

/**
 * A card of the home screen plays in the inline player above the rows; its zoom button
 * takes the same playback full screen, and back returns to the inline player, playing on. A video link
 * while it plays gets its own playback there.
 */
@RunWith(RobolectricTestRunner.class)
public class InlinePlayerTest {
    @Test
    public void homeCardPlaysInlineGoesFullScreenAndBack() throws Exception {
        Launcher launcher = Launcher.launch(null);
        // "Mountain Light", second card of the home screen's first row, held before it plays
        List<Looper> held = PlaybackSessionReleaseTest.holdPlayer(launcher);
        ((ViewGroup) launcher.rows().get(0)).getChildAt(1).performClick();
        PlaybackController inline = PlaybackSessionReleaseTest.opened(launcher);
        // The inline player lives in the main activity; the zoom button below moves to a separate
        // full-screen activity.
        assertEquals("com.prinorix.ui.CODESMainActivity", launcher.activity.getClass().getName());
        assertEquals(0, player(launcher).getArguments().getInt("param_video_size", -1));
        assertEquals("102", inline.videoController.currentVideo.getId());
        // The home screen's "Featured" text stays visible beside the inline player.
        assertTrue(launcher.describe(), launcher.visibleTexts().contains("Featured"));

        launcher.views(view -> view.getId() == R.id.button_zoom).get(0).performClick();
        launcher.settle(3000);
        assertEquals("com.prinorix.playback.FullScreenPlaybackActivity", launcher.activity.getClass().getName());
        assertEquals(2, player(launcher).getArguments().getInt("param_video_size", -1));
        assertTrue(launcher.describe(), launcher.fragments().contains("  app.ads.overlay.PlaybackFragment2"));
        // The full-screen player takes over the same controller rather than opening the video
        // again.
        assertSame(inline, PlaybackSessionManager.getInstance().getSingleSession().getPlaybackManager());

        launcher.activity.onBackPressed();
        launcher.settle(3000);
        assertEquals("com.prinorix.ui.CODESMainActivity", launcher.activity.getClass().getName());
        assertTrue(launcher.describe(), player(launcher).isResumed());
        assertSame(inline, PlaybackSessionManager.getInstance().getSingleSession().getPlaybackManager());
        assertTrue("back from full screen the video goes on playing", inline.videoController.player.l());
        // Releasing the looper lets the inline video play on before the next link.
        shadowOf(held.get(0)).unPause();
        launcher.settle(3000);

        // a video link while this one plays: its own player and media, and the left one's position kept under its own id
        Router.routeString("local://seek/2.6");
        Router.routeString("video://108");
        // Up to 300 steps of 10 ms until opened gives a controller other than the inline one;
        // opened throws by itself if no player opens in its own steps.
        for (int i = 0; i < 300 && inline == PlaybackSessionReleaseTest.opened(launcher); i++) {
            launcher.settle(10);
        }
        PlaybackController second = PlaybackSessionReleaseTest.opened(launcher);
        assertEquals("108", second.videoController.currentVideo.getId());
        assertTrue(launcher.describe(), player(launcher).isResumed());
        assertTrue(WatchProgressStore.entries.toString(), WatchProgressStore.entries.get("102") >= 2600);
        // The newly opened video has no stored position yet.
        assertNull(WatchProgressStore.entries.toString(), WatchProgressStore.entries.get("108"));
        assertTrue(Launcher.server().requests().toString(), Launcher.server().requests().contains("GET /media/108"));
    }

    private static Fragment player(Launcher launcher) {
        // Null when no fragment with that tag is in the activity.
        return ((FragmentActivity) launcher.activity).getSupportFragmentManager().findFragmentByTag("SimplePlaybackFragment");
    }
}
