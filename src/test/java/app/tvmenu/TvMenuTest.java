/*
 * Runs under television, landscape, 960x540dp qualifiers so the app takes its TV paths, and drives
 * it with Launcher.key. The TV menu is the fragment tagged "TVMenuFragment", which menu looks up:
 * null means it is not added, and isVisible tells whether it is shown. A menu key pressed while
 * the menu is open asks to exit. Back from a screen opened by the menu must return without that
 * question.
 */
package app.tvmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.deeplink.Router;
import start.Launcher;

/** On a TV the menu key and nav://tools show the TV menu; its items open and close it, menu again asks to exit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class TvMenuTest {

    @Test
    public void menuKeyShowsTvMenu() throws Exception {
        Launcher launcher = Launcher.launch(null);
        // The menu key on the home screen opens the TV menu.
        launcher.key(KeyEvent.KEYCODE_MENU);

        // The menu is added under its tag, which menu reads.
        assertNotNull(launcher.describe(), menu(launcher));
        List<String> texts = launcher.visibleTexts();
        // The sign-in label shows while signed out, followed by the configured sections.
        assertTrue(texts.toString(), texts.containsAll(List.of(App.instance.getString(R.string.login_register), "Home", "Movies", "Kids")));
        // login or logout comes first, then the config's menu: right three times is "Kids"
        for (int i = 0; i < 3; i++) {
            // From the first item, index 0 is sign-in, 1 Home, 2 Movies and 3 Kids, so three
            // presses land on Kids.
            launcher.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        // Centre opens the selected section.
        launcher.key(KeyEvent.KEYCODE_DPAD_CENTER);
        // Opening a section removes the menu fragment entirely, so the lookup returns null.
        assertNull(menu(launcher));
        assertTrue(launcher.visibleTexts().toString(), launcher.visibleTexts().contains("Cartoons"));
        // the section's rows have the focus at once: OK opens the first card, "Robo and Pip"
        launcher.key(KeyEvent.KEYCODE_DPAD_CENTER);
        // The second centre press opens the focused first card, which needs time to load its
        // detail screen.
        launcher.settle(5000);
        // The card opens the show info screen.
        assertEquals(launcher.describe(), "app.show.detail.ShowInfoFragment", launcher.fragments().get(0));

        Router.routeUri(Uri.parse("nav://tools"));
        launcher.settle(5000);
        assertNotNull(launcher.describe(), menu(launcher));
        // menu again asks whether to exit; exit closes the app
        launcher.key(KeyEvent.KEYCODE_MENU);
        // A second menu key with the menu open asks to exit in an AlertDialog.
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The positive button confirms the exit.
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        launcher.settle(5000);
        // Confirming finishes the activity.
        assertTrue(launcher.activity.isFinishing());
    }

    /** The menu's login shows the form in its place; back returns to the screen, not to the exit question. */
    @Test
    public void menuLoginShowsTheFormAndBackReturns() throws Exception {
        Launcher launcher = Launcher.launch(null);
        launcher.key(KeyEvent.KEYCODE_MENU);
        // login or register is first and selected
        launcher.key(KeyEvent.KEYCODE_DPAD_CENTER);
        // A centre press with no moves selects the first item, sign-in, whose form replaces the
        // screen.
        assertTrue(launcher.describe(), launcher.fragments().get(0).endsWith("FormFragment"));
        assertFalse(launcher.describe(), launcher.visibleTexts().contains(App.instance.getString(R.string.press_menu_exit)));

        launcher.key(KeyEvent.KEYCODE_BACK);
        // No dialog at all appears, so back from the form never reaches the exit question.
        assertNull(Launcher.dialogTexts().toString(), ShadowDialog.getLatestDialog());
        assertTrue(launcher.describe(), launcher.visibleTexts().contains("Featured"));
        // down closes the menu, so the menu key shows it again
        launcher.key(KeyEvent.KEYCODE_MENU);
        // Down dismisses the menu without adding to the back stack.
        launcher.key(KeyEvent.KEYCODE_DPAD_DOWN);
        // An empty back stack shows the menu was not left behind as a stacked screen.
        assertEquals(launcher.describe(), 0, ((FragmentActivity) launcher.activity).getSupportFragmentManager().getBackStackEntryCount());
        launcher.key(KeyEvent.KEYCODE_MENU);
        // The menu key after a dismissal shows the menu again.
        assertTrue(launcher.describe(), menu(launcher).isVisible());
    }

    private static TvMainMenuFragment menu(Launcher launcher) {
        // The cast returns null when no fragment has the tag, which the tests use as "menu
        // closed".
        return (TvMainMenuFragment) ((FragmentActivity) launcher.activity).getSupportFragmentManager().findFragmentByTag("TVMenuFragment");
    }
}
