/*
 * Runs a signed-in user's playlist through its whole life in one test. A favourite is set, then a
 * playlist is created from the first episode's sheet and the second episode is added through its
 * card. The playlist is opened from My Lists and played, so that up next and the player's forward
 * and backward buttons move within it. It is then emptied item by item until its screen closes.
 * The server's request log and recorded finished views serve as evidence; listButtons finds the
 * per-item playlist buttons, and step plays one item and checks which media its button led to.
 */
package app.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.prinorix.app.App;
import com.prinorix.playback.PlaybackActivity;
import com.prinorix.ui.view.custom.CodesButton;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.deeplink.Router;
import app.form.base.LoginTest;
import app.playback.PlaybackSessionReleaseTest;
import com.prinorix.storage.FavoritesTest;
import start.Launcher;

/**
 * A signed-in user's playlist: created from an episode's playlist sheet, filled with another episode,
 * opened from the playlists column of "My Lists", played (up next goes on in it; the player's next and previous buttons step through it
 * with playlist_next / playlist_previous, whose video the player opens) and emptied with its items' buttons, after which it is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    @Test
    public void playlistIsCreatedFilledOpenedPlayedAndEmptied() throws Exception {
        Launcher launcher = LoginTest.login("maria", "lava-maria");
        Router.routeString("show://201");
        launcher.settle(10000);
        // the first episode a favourite, which the playlist's change leaves as it is
        FavoritesTest.boxes(launcher).get(0).performClick();
        launcher.settle(5000);
        listButtons(launcher).get(0).performClick();
        launcher.settle(10000);
        // The first shown CodesButton in the sheet is its create button.
        launcher.views(view -> view instanceof CodesButton && view.isShown()).get(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("Evenings");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        launcher.settle(10000);
        // the second episode goes into it: the sheet's card of the playlist, the user's newest (the last)
        listButtons(launcher).get(1).performClick();
        launcher.settle(10000);
        // The sheet is the create button's parent, which holds the listGroups container of
        // playlist cards.
        View sheet = (View) launcher.views(view -> view instanceof CodesButton && view.isShown()).get(0).getParent();
        List<View> cards = Launcher.views(sheet.findViewById(R.id.listGroups), view -> view instanceof RoundRectLayout && view.isShown());
        cards.get(cards.size() - 1).performClick();
        launcher.settle(10000);

        // opened from the playlists column: the playlist's screen lists both
        Router.routeString("nav://playlists");
        launcher.settle(10000);
        // Row 1 of the My Lists screen is taken as the playlists column, and its first clickable
        // rounded card opens the playlist.
        Launcher.views(launcher.rows().get(1), view -> view instanceof RoundRectLayout && view.isClickable()).get(0).performClick();
        launcher.settle(10000);
        assertTrue(launcher.describe(), launcher.visibleTexts().containsAll(List.of("Evenings", "The First Catch", "Storm Season")));

        // up next goes on in the playlist: the episode it plays after the first ends as the playlist's
        launcher.click("The First Catch");
        launcher.settle(5000);
        // Advances the main looper in 500 ms steps, at most 30 of them (15 s), until the request
        // log holds a request for media 20102.
        for (int i = 0; i < 30 && !Launcher.server().requests().contains("GET /media/20102"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            launcher.settle(20);
        }
        launcher.settle(8000);
        List<Map<String, Object>> finished = Launcher.server().playback().finishedViews();
        // The finished view for 20102 must carry parent_type playlist, which shows up next played
        // it as part of the playlist.
        assertTrue(finished.toString(), finished.stream().anyMatch(
                view -> "20102".equals(view.get("id")) && "playlist".equals(view.get("parent_type"))));
        // The player may already have closed itself, so back is pressed only while a
        // PlaybackActivity is in front.
        if (launcher.activity instanceof PlaybackActivity) {
            launcher.activity.onBackPressed();
            launcher.settle(5000);
        }

        // played: next from the first episode plays the second, previous from the second the first
        step(launcher, "The First Catch", R.id.button_forward, "playlist_next", "20102");
        step(launcher, "Storm Season", R.id.button_backward, "playlist_previous", "20101");

        // emptied: each item's button takes it out; with the last the playlist is gone and its screen closes
        listButtons(launcher).get(0).performClick();
        launcher.settle(10000);
        assertEquals(launcher.describe(), List.of("20102"), FavoritesTest.ids(launcher.rows().get(0)));
        assertTrue(App.instance.component.favorites.isFavorite("20101") && !App.instance.component.favorites.isFavorite("20102"));
        // Removing the last item removes the playlist itself; its screen closes back onto My
        // Lists, whose playlists column is then empty.
        listButtons(launcher).get(0).performClick();
        launcher.settle(10000);
        assertTrue(launcher.describe(), launcher.visibleTexts().contains("My Lists"));
        assertEquals(List.of(), FavoritesTest.ids(launcher.rows().get(1)));
        // back on My Lists after the playlist closed itself, it holds one page per column
        assertEquals(launcher.describe(), 2, launcher.fragments().stream().filter(name -> name.trim().equals("app.columns.ColumnFragment")).count());
    }

    static List<View> listButtons(Launcher launcher) {
        // Returns the shown playlist buttons in view order, one per visible episode or playlist
        // item.
        return launcher.views(view -> view.getId() == R.id.addToPlayListBtn && view.isShown());
    }

    /** Plays the item from the playlist's screen, presses the player's button: it asks the endpoint and opens the video it answers. */
    static void step(Launcher launcher, String item, int button, String endpoint, String played) throws Exception {
        // the player holds still until the button is pressed
        List<Looper> held = PlaybackSessionReleaseTest.holdPlayer(launcher);
        launcher.click(item);
        PlaybackSessionReleaseTest.opened(launcher);
        launcher.views(view -> view.getId() == button).get(0).performClick();
        shadowOf(held.get(0)).unPause();
        launcher.settle(10000);
        List<String> requests = Launcher.server().requests();
        // Scans back from the newest request to find the latest call to this endpoint made with
        // parent_type=playlist; asked ends at -1 if there is none.
        int asked = requests.size() - 1;
        while (asked >= 0 && !(requests.get(asked).startsWith("GET /" + endpoint + "?") && requests.get(asked).contains("parent_type=playlist"))) {
            asked--;
        }
        // The media request must come at or after that endpoint call, so the video opened is the
        // one the endpoint answered rather than an earlier one.
        assertTrue(requests.toString(), asked >= 0 && requests.subList(asked, requests.size()).contains("GET /media/" + played));
        // back from the player, unless it closed by itself with nothing after the video in the playlist
        if (launcher.activity instanceof PlaybackActivity) {
            launcher.activity.onBackPressed();
            launcher.settle(5000);
        }
    }
}
