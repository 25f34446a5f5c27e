/*
 * The first test counts the drawer's titles while the drawer is still closed, opens it from the
 * Menu badge, and picks Movies, expecting that section's row titles. The second signs in, opens
 * the Profile entry twice with a back press in between, and expects the user profile fragment both
 * times. The drawer only reaches its open or closed state as frames are drawn, so slideDrawer
 * draws the decor view into a one-pixel bitmap and settles between draws until isDrawerOpen
 * matches.
 */
package app.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.starmedia.lava.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.form.base.LoginTest;
import start.Launcher;

/**
 * The drawer lists each section once and opens from the toolbar's left badge (nav://tools); a section picked in it
 * replaces the shown section with its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest {

    @Test
    public void menuSwitchesSection() throws Exception {
        Launcher launcher = Launcher.launch(null);
        // each section once (the settings' menu adds other links), and no entry for the comments screen a post opens
        List<View> drawer = launcher.views(view -> view.getId() == R.id.llMainDrawer);
        List<View> titles = Launcher.views(drawer.get(0), view -> view instanceof TextView);
        // A count of exactly 1 fails on a duplicate Movies entry as well as on a missing one.
        assertEquals(1, titles.stream().filter(view -> "Movies".contentEquals(((TextView) view).getText())).count());
        assertFalse(titles.stream().anyMatch(view -> "Comments".contentEquals(((TextView) view).getText())));

        openFromBadge(launcher);

        View movies = Launcher.clickable(launcher.views(view -> view instanceof TextView
                && "Movies".contentEquals(((TextView) view).getText())).get(0));
        assertNotNull(launcher.describe(), movies);
        movies.performClick();
        launcher.settle(10000);

        List<String> texts = launcher.visibleTexts();
        // Action and Comedy are row titles of the Movies section, the same ones TvStartTest
        // expects after picking Movies.
        assertTrue(texts.toString(), texts.contains("Action"));
        assertTrue(texts.toString(), texts.contains("Comedy"));
    }

    /** After a start from nav://login Home has its Menu badge, and the drawer's Profile opens one's own profile, on each tap. */
    @Test
    public void profileEntryOpensTheOwnProfile() throws Exception {
        Launcher launcher = LoginTest.login("maria", "lava-maria");
        openFromBadge(launcher);
        launcher.click("Profile");
        launcher.settle(8000);
        assertTrue(launcher.describe(), launcher.fragments().get(0).contains("UserProfileFragment"));
        // The first visible text on the profile is expected to be the signed-in user's display
        // name.
        assertEquals(launcher.describe(), "Maria Lopez", launcher.visibleTexts().get(0));

        // a second tap, after back, opens it again
        slideDrawer(launcher, false);
        launcher.activity.onBackPressed();
        launcher.settle(5000);
        openFromBadge(launcher);
        launcher.click("Profile");
        launcher.settle(8000);
        assertTrue(launcher.describe(), launcher.fragments().get(0).contains("UserProfileFragment"));
    }

    /** The section's left badge, as the stand-in gives it, opens the drawer (which slides on as frames are drawn). */
    static void openFromBadge(Launcher launcher) throws Exception {
        Launcher.clickable(launcher.views(view -> view.isShown() && view instanceof TextView
                && "Menu".contentEquals(((TextView) view).getText())).get(0)).performClick();
        slideDrawer(launcher, true);
    }

    /** Draws frames until the drawer has slid open or closed. */
    static void slideDrawer(Launcher launcher, boolean open) throws Exception {
        DrawerLayout drawerLayout = (DrawerLayout) launcher.views(view -> view.getId() == R.id.drawer_layout).get(0);
        // A 1x1 bitmap is enough, because the draw only has to step the drawer's slide and nothing
        // drawn is inspected.
        Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // At most 20 rounds of one draw and a 100 ms settle, about two seconds; the assertion
        // after the loop fails if the drawer has not reached the wanted state.
        for (int i = 0; i < 20 && drawerLayout.isDrawerOpen(Gravity.START) != open; i++) {
            launcher.activity.getWindow().getDecorView().draw(frame);
            launcher.settle(100);
        }
        assertEquals(open, drawerLayout.isDrawerOpen(Gravity.START));
    }
}
