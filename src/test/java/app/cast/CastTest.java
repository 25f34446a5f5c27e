/*
 * Both tests connect to the local TV through connect, which clicks the shown cast button, picks
 * the first device and returns its MultiScreenService, whose sentCommands lists what the TV was
 * told. The episode test plays an episode and drives it from RemoteFragment. The station test
 * signs in, binds RadioService and plays a station from section 3. Each ends with stop, which
 * confirms the stop dialog and checks for the close command and that casting is no longer active.
 * The server's requests show what was fetched for the TV.
 */
package app.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.MultiScreenService;
import com.prinorix.app.App;
import com.prinorix.radio.RadioService;
import com.starmedia.lava.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.deeplink.Router;
import app.form.base.LoginTest;
import app.player.ui.RadioFragment;
import app.player.ui.RemoteFragment;
import start.Launcher;

/**
 * Connected to the TV the cast stand-in offers, an episode and a station play there; the remote screen
 * shows what the TV reports and controls it (its next plays the next episode); stop disconnects.
 * Signed in, the sections keep their cast button.
 */
@RunWith(RobolectricTestRunner.class)
public class CastTest {
    @Test
    public void episodePlaysOnTheTvWhoseRemoteControlsIt() throws Exception {
        Launcher launcher = Launcher.launch(null);
        // section 0's "Popular Shows": "Harbour Stories", whose screen has a cast button
        ((ViewGroup) launcher.rows().get(1)).getChildAt(0).performClick();
        launcher.settle(5000);
        MultiScreenService tv = connect(launcher);
        // Connecting from a show screen sends that show's link to the TV.
        assertTrue(tv.sentCommands.toString(), tv.sentCommands.contains("show://201"));

        launcher.click("The First Catch");
        launcher.settle(3000);
        assertTrue(launcher.describe(), launcher.fragments().contains(RemoteFragment.class.getName()));
        // Choosing an episode sends its video link, and the episode is fetched with platform=tv
        // rather than as a phone request.
        assertTrue(tv.sentCommands.toString(), tv.sentCommands.contains("video://20101"));
        assertTrue(Launcher.server().requests().toString(), Launcher.server().requests().contains("GET /search?platform=tv&key=20101"));
        // the show's name comes from the TV's state, not from the episode the phone holds
        assertTrue(launcher.describe(), launcher.visibleTexts().contains("Harbour Stories"));
        RemoteFragment remote = (RemoteFragment) fragment(launcher, RemoteFragment.class);
        // playing is read straight from the fragment and flips with each play/pause.
        assertTrue(remote.playing);

        launcher.views(view -> view.getId() == R.id.radio_play_btn).get(0).performClick();
        launcher.settle(2000);
        assertTrue(tv.sentCommands.toString(), tv.sentCommands.contains("state://playpause"));
        assertFalse(remote.playing);
        // next plays the next episode on the TV
        launcher.views(view -> view.getId() == R.id.ui_media_controller_forward).get(0).performClick();
        launcher.settle(3000);
        assertTrue(tv.sentCommands.toString(), tv.sentCommands.contains("state://next"));
        // After next, playing is true again and the next episode's title shows.
        assertTrue(launcher.describe(), remote.playing && launcher.visibleTexts().contains("Storm Season"));

        stop(launcher, tv);
        // Stopping removes RemoteFragment from the activity.
        assertFalse(launcher.describe(), launcher.fragments().contains(RemoteFragment.class.getName()));
    }

    @Test
    public void stationPlaysOnTheTv() throws Exception {
        Launcher launcher = LoginTest.login("maria", "lava-maria");
        // signed in, the sections keep their cast button
        assertFalse(launcher.describe(), launcher.views(view -> view.isShown() && view.getId() == R.id.chromeCastButton).isEmpty());
        launcher.bind(RadioService.class);
        Router.routeString("nav://section/3");
        launcher.settle(5000);
        MultiScreenService tv = connect(launcher);

        ((ViewGroup) launcher.views(view -> view.isShown() && view.getId() == R.id.itemsRecyclerView).get(0)).getChildAt(0).performClick();
        launcher.settle(3000);
        assertTrue(tv.sentCommands.toString(), tv.sentCommands.contains("station://301"));
        assertTrue(Launcher.server().requests().toString(), Launcher.server().requests().contains("GET /radio_play?platform=tv&station_id=301"));
        // the track the TV plays shows on the radio screen, which did not play it itself
        assertTrue(launcher.describe(), launcher.fragments().contains(RadioFragment.class.getName()));
        String track = ((TextView) launcher.views(view -> view.getId() == R.id.radio_song_name).get(0)).getText().toString();
        // Either track passes, whichever one is current when the screen is read.
        assertTrue(launcher.describe(), track.equals("Sunrise") || track.equals("Coffee Time"));
        // No android-platform radio_play request carrying the auth token may appear, so the phone
        // never fetched the stream for itself.
        assertFalse(Launcher.server().requests().toString(), Launcher.server().requests().stream().anyMatch(
                request -> request.startsWith("GET /radio_play?platform=android") && request.contains(App.instance.getAuthToken())));
        // next plays the station's next track, the TV plays on (the screen shows pause)
        launcher.views(view -> view.getId() == R.id.radio_next_station_btn).get(0).performClick();
        launcher.settle(3000);
        assertTrue(tv.sentCommands.toString(), tv.sentCommands.contains("state://next"));
        ImageView play = (ImageView) launcher.views(view -> view.getId() == R.id.radio_play_btn).get(0);
        // The button's drawable comes from pause_button, which the screen shows while the TV
        // plays.
        assertEquals(launcher.describe(), R.drawable.pause_button, shadowOf(play.getDrawable()).getCreatedFromResId());

        stop(launcher, tv);
    }

    /** The cast button of the screen's toolbar, then the TV in the device picker. */
    private static MultiScreenService connect(Launcher launcher) throws Exception {
        launcher.views(view -> view.isShown() && view.getId() == R.id.chromeCastButton).get(0).performClick();
        launcher.settle(2000);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView devices = (ListView) Launcher.views(picker.getWindow().getDecorView(), view -> view instanceof ListView).get(0);
        // The local device must be the picker's first item, since connect always picks position 0.
        assertEquals(DiscoveryManager.LOCAL_NAME, devices.getAdapter().getItem(0).toString());
        // performItemClick gets a freshly built row view for position 0 with id 0.
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        // the TV app is told to start 2 s after the device is ready
        launcher.settle(3000);
        // The TV is the first service of the device at LOCAL_ADDRESS, cast to MultiScreenService
        // so its sentCommands can be read.
        MultiScreenService tv = (MultiScreenService) DiscoveryManager.getInstance().getAllDevices()
                .get(DiscoveryManager.LOCAL_ADDRESS).getServices().iterator().next();
        assertTrue(App.instance.component.castController().isActive());
        assertTrue(tv.sentCommands.toString(), tv.sentCommands.contains("state://initialize"));
        return tv;
    }

    /** The now-playing screen's cast button: "Yes" stops casting, the TV is told and the device let go. */
    private static void stop(Launcher launcher, MultiScreenService tv) throws Exception {
        // ivRight is the shown now-playing cast button; the 500 ms settle lets its confirmation
        // dialog open.
        launcher.views(view -> view.isShown() && view.getId() == R.id.ivRight).get(0).performClick();
        launcher.settle(500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        launcher.settle(2000);
        assertTrue(tv.sentCommands.toString(), tv.sentCommands.contains("state://close"));
        assertFalse(App.instance.component.castController().isActive());
    }

    /**
     * First fragment of the given type among the activity's support fragment manager's own
     * fragments, or null; child fragments are not searched.
     */
    private static Object fragment(Launcher launcher, Class<?> type) {
        List<androidx.fragment.app.Fragment> shown = ((androidx.fragment.app.FragmentActivity) launcher.activity)
                .getSupportFragmentManager().getFragments();
        return shown.stream().filter(type::isInstance).findFirst().orElse(null);
    }
}
