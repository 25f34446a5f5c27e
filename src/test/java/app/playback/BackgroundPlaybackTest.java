/*
 * Plays an episode while its player is held, then drives PlaybackServiceImpl with its
 * notification's action intents, as a tap would. The notification comes from the shadow
 * NotificationManager under the service's notification id, and the state from the service's static
 * playbackState. holdPlayer keeps the player's looper paused until after the Pause command, so the
 * state starts at buffering and the position stays 0. The finished views are noted before the
 * episode starts, so the one it adds is found at that index once Play lets it run to its end.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import start.Launcher;

/**
 * With background audio on, the video plays through PlaybackServiceImpl: its notification
 * shows the video, its media session reports the video starting, and the notification's pause and play
 * buttons pause and resume it.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundPlaybackTest {
    @Test
    public void notificationShowsTheVideoAndItsButtonsWork() throws Exception {
        Launcher launcher = Launcher.launch(null);
        ((ViewGroup) launcher.rows().get(1)).getChildAt(0).performClick();
        launcher.settle(15000);
        // This copy of the finished views is compared after pausing, when none may have been
        // added.
        List<Map<String, Object>> finished = Launcher.server().playback().finishedViews();
        // The hold is registered before the click so it catches the player fragment that the click
        // creates.
        List<Looper> held = PlaybackSessionReleaseTest.holdPlayer(launcher);
        launcher.click("The First Catch");
        launcher.settle(5000);
        // the video is opened, its player held before it plays anything
        assertEquals("The First Catch", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(PlaybackStateCompat.STATE_BUFFERING, PlaybackServiceImpl.playbackState.getState());
        assertEquals("[Rewind, Pause, Fast forward]", actions().toString());

        // the notification's pause button pauses it where it is
        PlaybackServiceImpl service = (PlaybackServiceImpl) launcher.bind(PlaybackServiceImpl.class);
        // The button's saved intent goes straight to onStartCommand, in the way the system would
        // deliver it.
        service.onStartCommand(button("Pause"), 0, 2);
        // Releasing the held looper lets the player act on the pause.
        shadowOf(held.get(0)).unPause();
        launcher.settle(3000);
        assertEquals(PlaybackStateCompat.STATE_PAUSED, PlaybackServiceImpl.playbackState.getState());
        assertEquals(0, PlaybackServiceImpl.playbackState.getPosition());
        assertEquals("[Rewind, Play, Fast forward]", actions().toString());
        assertEquals(finished, Launcher.server().playback().finishedViews());

        // and its play button plays it on to its end
        service.onStartCommand(button("Play"), 0, 3);
        launcher.settle(5000);
        // The first finished view added after the copy taken earlier must be that of episode
        // 20101.
        assertEquals("20101", Launcher.server().playback().finishedViews().get(finished.size()).get("id"));
    }

    private static Notification notification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(PlaybackServiceImpl.NOTIFICATION_ID);
    }

    private static List<String> actions() {
        List<String> titles = new ArrayList<>();
        for (Notification.Action action : notification().actions) {
            titles.add(action.title.toString());
        }
        return titles;
    }

    /** The intent the notification's button sends the service. */
    private static Intent button(String title) {
        for (Notification.Action action : notification().actions) {
            if (title.contentEquals(action.title)) {
                return shadowOf(action.actionIntent).getSavedIntent();
            }
        }
        // A missing button fails with the titles the notification does have.
        throw new AssertionError(title + " not in " + actions());
    }
}
