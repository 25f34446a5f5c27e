package app.drawer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import start.Launcher;

/** A section picked in the drawer menu replaces the shown section with its rows. */
@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest {

    @Test
    public void menuSwitchesSection() throws Exception {
        Launcher launcher = Launcher.launch(null);

        View movies = Launcher.clickable(launcher.views(view -> view instanceof TextView
                && "Movies".contentEquals(((TextView) view).getText())).get(0));
        assertNotNull(launcher.describe(), movies);
        movies.performClick();
        launcher.settle(10000);

        List<String> texts = launcher.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Action"));
        assertTrue(texts.toString(), texts.contains("Comedy"));
    }
}
