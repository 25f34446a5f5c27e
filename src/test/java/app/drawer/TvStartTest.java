/*
 * Runs under a landscape television configuration, so the app uses its TV side menu and TV section
 * fragment. The first test checks the TV rows and the configuration request, then uses D-pad keys
 * to open Movies from the side menu and play a row item. It returns from full screen to a
 * half-width inline player and checks the layout, focus and drawing order of the player, rows,
 * footer, menu and login form while the inline video moves on. The second test opens a show from
 * the rows, plays an episode and walks back. top and drawnOver compare window positions and
 * drawing order.
 */
package app.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.starmedia.lava.R;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import com.prinorix.app.App;

import start.Launcher;

/** The start on a TV shows the TV side menu and the section as TV rows; the remote moves through them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class TvStartTest {

    @Test
    public void sideMenuOpensSectionWithTheRemote() throws Exception {
        Launcher launcher = Launcher.launch(null);

        assertTrue(App.instance.component.getMenu() instanceof SectionDrawer);
        assertEquals(launcher.describe(), "app.section.TvSectionFragment", launcher.fragments().get(0));
        List<String> texts = launcher.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Featured", "Popular Shows", "Home", "Movies", "Kids")));
        List<String> requests = Launcher.server().requests();
        // reduce((a, b) -> b) keeps the last matching request, which belongs to this launch
        // because the server log spans earlier tests; get() throws if there was none.
        String config = requests.stream().filter(r -> r.startsWith("GET /getconfiguration")).reduce((a, b) -> b).get();
        assertTrue(config, config.contains("device_type=tv"));

        SectionDrawer drawer = (SectionDrawer) App.instance.component.getMenu();
        // left leaves the row at its first item for the side menu, then down to "Movies" and OK
        for (int i = 0; i < 3 && !drawer.drawerOpen; i++) {
            launcher.key(KeyEvent.KEYCODE_DPAD_LEFT);
        }
        assertTrue(drawer.drawerOpen);
        launcher.key(KeyEvent.KEYCODE_DPAD_DOWN);
        launcher.key(KeyEvent.KEYCODE_DPAD_DOWN);
        launcher.key(KeyEvent.KEYCODE_DPAD_CENTER);

        // Picking an entry closes the menu but keeps the TV section fragment, now with Movies'
        // rows, so Home's "Featured" must be gone.
        assertFalse(drawer.drawerOpen);
        assertEquals(launcher.describe(), "app.section.TvSectionFragment", launcher.fragments().get(0));
        texts = launcher.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Action") && texts.contains("Comedy") && !texts.contains("Featured"));
        // the rows have the focus again: down and OK play the "Comedy" row's first item
        launcher.key(KeyEvent.KEYCODE_DPAD_DOWN);
        launcher.key(KeyEvent.KEYCODE_DPAD_CENTER);
        List<java.util.Map<String, String>> starts = Launcher.server().videoStarts();
        // The newest video start is last in the list; 109 is the item that down and OK reached.
        assertEquals(starts.toString(), "109", starts.get(starts.size() - 1).get("id"));
        // it opens to watch on the large screen; back shows it playing beside the rows, the right half
        assertEquals(launcher.describe(), "com.prinorix.playback.FullScreenPlaybackActivity", launcher.activity.getClass().getName());
        launcher.key(KeyEvent.KEYCODE_BACK);
        launcher.settle(2000);
        View player = launcher.activity.findViewById(R.id.playbackContainer);
        // Integer half of the decor view's width; for example, a 1920-pixel-wide window expects a
        // 960-pixel player.
        assertEquals(launcher.describe(), launcher.activity.getWindow().getDecorView().getWidth() / 2, player.getWidth());
        View footer = launcher.activity.findViewById(R.id.footerView);
        assertTrue(launcher.describe(), player.isShown() && footer.isShown());
        // the footer lies on its own colour over the rows under it
        assertTrue(launcher.describe(), Color.alpha(((ColorDrawable) footer.getBackground()).getColor()) > 0);
        // the rows begin below the playing video, and the focused row (its cards) lies whole below it
        View row = launcher.activity.getWindow().getDecorView().findFocus();
        // The focused view after back is taken as the row; it must start at or below the player's
        // bottom edge and end within the window's height.
        assertTrue(launcher.describe(), top(row) >= top(player) + player.getHeight() && top(row) + row.getHeight() <= launcher.activity.getWindow().getDecorView().getHeight());
        // the TV menu and the login form it opens lie over the player; back, the player lies over the rows again
        View content = launcher.activity.findViewById(R.id.content_layout);
        launcher.key(KeyEvent.KEYCODE_MENU);
        // The content layout is compared with the player's parent, because drawnOver needs two
        // children of the same parent.
        assertTrue(launcher.describe(), launcher.visibleTexts().contains("Movies") && drawnOver(content, (View) player.getParent()));
        // the menu keeps the keys while the video beside the rows moves on to the next one, "Cooking for Ten"
        for (long end = System.currentTimeMillis() + 40000; !Launcher.server().requests().contains("GET /media/110") && System.currentTimeMillis() < end; ) {
            launcher.settle(500);
        }
        launcher.settle(3000);
        // findFragmentByTag returns null if no fragment has this tag, and requireView throws if
        // that fragment has no view.
        View menu = ((FragmentActivity) launcher.activity).getSupportFragmentManager().findFragmentByTag("TVMenuFragment").requireView();
        assertTrue(launcher.describe(), Launcher.server().requests().contains("GET /media/110") && menu.hasFocus());
        launcher.key(KeyEvent.KEYCODE_DPAD_CENTER);
        // OK on the focused menu entry opens the form fragment, which must also be drawn over the
        // player.
        assertTrue(launcher.describe(), launcher.fragments().contains("app.form.base.FormFragment") && drawnOver(content, (View) player.getParent()));
        launcher.key(KeyEvent.KEYCODE_BACK);
        // After back the order is reversed: the player's parent is drawn over the content layout.
        assertTrue(launcher.describe(), player.isShown() && drawnOver((View) player.getParent(), content));
    }

    private static int top(View view) {
        // getLocationInWindow fills x and then y, so index 1 is the top edge in window
        // coordinates, which lets views in different parents be compared.
        int[] place = new int[2];
        view.getLocationInWindow(place);
        return place[1];
    }

    /** Whether a is drawn over b, both children of one parent: the higher Z, or the later child. */
    private static boolean drawnOver(View a, View b) {
        ViewGroup parent = (ViewGroup) a.getParent();
        // Z decides when the two differ; with equal Z, the later child is drawn later and so lies
        // on top. Both views must share a parent, or indexOfChild returns -1 for b.
        return a.getZ() != b.getZ() ? a.getZ() > b.getZ() : parent.indexOfChild(a) > parent.indexOfChild(b);
    }

    /** A show opened from the rows takes the remote's keys: right and OK play its second episode, full screen; one back shows the show. */
    @Test
    public void showOpenedFromTheRowsPlaysAnEpisodeWithTheRemote() throws Exception {
        Launcher launcher = Launcher.launch(null);
        // "Popular Shows": "Harbour Stories"
        launcher.key(KeyEvent.KEYCODE_DPAD_DOWN);
        launcher.key(KeyEvent.KEYCODE_DPAD_CENTER);
        launcher.settle(5000);
        assertEquals(launcher.describe(), "app.show.detail.ShowInfoFragment", launcher.fragments().get(0));
        launcher.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        launcher.key(KeyEvent.KEYCODE_DPAD_CENTER);
        List<java.util.Map<String, String>> starts = Launcher.server().videoStarts();
        // After right and OK, the newest start must be 20102, the second episode.
        assertEquals(starts.toString(), "20102", starts.get(starts.size() - 1).get("id"));
        // it plays full screen; one back shows the show again
        assertEquals(launcher.describe(), "com.prinorix.playback.FullScreenPlaybackActivity", launcher.activity.getClass().getName());
        launcher.key(KeyEvent.KEYCODE_BACK);
        launcher.settle(3000);
        assertEquals(launcher.describe(), "app.show.detail.ShowInfoFragment", launcher.fragments().get(0));
        // back to the rows, the row left has the focus again (its first card, the one opened): OK opens its show at once
        launcher.key(KeyEvent.KEYCODE_BACK);
        assertEquals(launcher.describe(), "app.section.TvSectionFragment", launcher.fragments().get(0));
        // No settle or key press comes between back and OK, so focus must already be on the card
        // that was opened.
        launcher.key(KeyEvent.KEYCODE_DPAD_CENTER);
        launcher.settle(5000);
        assertEquals(launcher.describe(), "app.show.detail.ShowInfoFragment", launcher.fragments().get(0));
        assertTrue(launcher.describe(), launcher.visibleTexts().contains("Harbour Stories"));
    }
}
