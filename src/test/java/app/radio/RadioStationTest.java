package app.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.radio.RadioService;
import com.starmedia.lava.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.cast.DefaultCastController;
import app.deeplink.Router;
import app.form.base.LoginTest;
import app.player.ui.RadioPlayerFragment;
import start.Launcher;

/**
 * A signed-in user taps a station in the Radio section; RadioService plays its stream with its notification.
 * A liked track reaches the stand-in; a track's end plays the next; "still listening" continues the station.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioStationTest {
    /** Signed in as maria, the first station of the Radio section ("Morning FM", 301) plays. */
    static Launcher playMorningFm() throws Exception {
        Launcher launcher = LoginTest.login("maria", "lava-maria");
        launcher.bind(RadioService.class);
        // Robolectric's MediaPlayer plays nothing itself: it is told how long the stand-in's streams last
        for (String track : new String[] {"30101", "30102"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Launcher.server().baseUrl() + "radio/" + track),
                    new ShadowMediaPlayer.MediaInfo(2000, 0));
        }
        Router.routeString("nav://section/3");
        launcher.settle(10000);
        ViewGroup stations = (ViewGroup) launcher.views(view -> view.isShown() && view.getId() == R.id.itemsRecyclerView
                && view instanceof RecyclerView).get(0);
        stations.getChildAt(0).performClick();
        for (int i = 0; i < 20 && !(PlaybackState.getStreamManager() != null && PlaybackState.getStreamManager().isPlaying()); i++) {
            launcher.settle(200);
        }
        return launcher;
    }

    @Test
    public void stationStartsRadioServiceWithItsNotification() throws Exception {
        Launcher launcher = playMorningFm();
        RadioService service = (RadioService) launcher.bind(RadioService.class);

        List<Map<String, String>> plays = plays();
        assertTrue(Launcher.server().requests().toString(), !plays.isEmpty());
        assertTrue(launcher.describe(), launcher.visibleTexts().contains("Morning FM"));
        // in the foreground from its start, then notification 199 shows the track the stand-in answered
        assertEquals(199, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(199);
        assertEquals("ottera_id_02", notification.getChannelId());
        assertEquals(plays.get(plays.size() - 1).get("track_id"), PlaybackState.getCurrentTrack().getId());
        assertEquals(PlaybackState.getCurrentTrack().getName(), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // left for Home, the radio screen no longer listens to the cast controller
        Router.routeString("nav://section/0");
        launcher.settle(3000);
        for (Object listener : ((DefaultCastController) App.instance.component.getCastController()).listeners) {
            assertTrue(listener.toString(), !(listener instanceof RadioPlayerFragment));
        }
    }

    @Test
    public void likedTrackReachesTheStandIn() throws Exception {
        Launcher launcher = playMorningFm();
        String track = PlaybackState.getCurrentTrack().getId();
        launcher.views(view -> view.getId() == R.id.radio_like_btn).get(0).performClick();
        launcher.settle(1000);
        // kept for maria (u1), whose token the like carried
        assertTrue(Launcher.server().requests().toString(), Launcher.server().playback().likes().get("u1").contains(track));
        assertTrue(launcher.describe(), Launcher.dialogTexts().contains(App.instance.getString(R.string.track_liked)));
    }

    @Test
    public void trackEndsPlayTheNextTrackUntilStillListeningContinues() throws Exception {
        Launcher launcher = playMorningFm();
        // services.subscriptions.max_autoplays is 3: two track ends ask radio_advance, the third asks whether anyone listens
        for (int i = 0; i < 30 && !Launcher.dialogTexts().contains(App.instance.getString(R.string.radio_still_listening)); i++) {
            launcher.settle(1000);
        }
        List<Map<String, String>> plays = plays();
        assertTrue(launcher.describe(), Launcher.dialogTexts().contains(App.instance.getString(R.string.radio_still_listening)));
        assertEquals(plays.toString(), 3, plays.size());
        assertTrue(plays.toString(), !plays.get(0).get("track_id").equals(plays.get(1).get("track_id")));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        launcher.settle(1000);
        plays = plays();
        assertEquals(plays.toString(), 4, plays.size());
        assertEquals("301", plays.get(3).get("station_id"));
        assertEquals(plays.get(3).get("track_id"), PlaybackState.getCurrentTrack().getId());
    }

    /** The radio_play and radio_advance calls of this start's user (its token). */
    private static List<Map<String, String>> plays() {
        List<Map<String, String>> plays = new ArrayList<>();
        for (Map<String, String> play : Launcher.server().playback().radioPlays()) {
            if (App.instance.getAuthToken().equals(play.get("auth_token"))) {
                plays.add(play);
            }
        }
        return plays;
    }
}
