package app.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.radio.RadioService;
import com.starmedia.lava.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.deeplink.Router;
import app.form.base.LoginTest;
import start.Launcher;

/** Issue 6: a signed-in user taps a station in the Radio section; RadioService plays its stream with its notification. */
@RunWith(RobolectricTestRunner.class)
public class RadioStationTest {
    @Test
    public void stationStartsRadioServiceWithItsNotification() throws Exception {
        Launcher launcher = LoginTest.login("maria", "lava-maria");
        RadioService service = (RadioService) launcher.bind(RadioService.class);
        // Robolectric's MediaPlayer plays nothing itself: it is told how long the stand-in's stream lasts
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Launcher.server().baseUrl() + "radio/30101"),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        Router.routeString("nav://section/3");
        launcher.settle(10000);
        ViewGroup stations = (ViewGroup) launcher.views(view -> view.isShown() && view.getId() == R.id.itemsRecyclerView
                && view instanceof RecyclerView).get(0);
        stations.getChildAt(0).performClick();
        launcher.settle(10000);

        List<Map<String, String>> plays = Launcher.server().playback().radioPlays();
        assertTrue(Launcher.server().requests().toString(), !plays.isEmpty());
        assertTrue(launcher.describe(), launcher.visibleTexts().contains("Morning FM"));
        // in the foreground from its start, then notification 199 shows the track playing
        assertEquals(199, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(199);
        assertEquals("ottera_id_02", notification.getChannelId());
        assertEquals("Sunrise", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
