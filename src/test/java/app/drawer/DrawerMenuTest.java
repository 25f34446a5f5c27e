package app.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.starmedia.lava.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import start.Launcher;

/** The drawer lists each section once; a section picked in it replaces the shown section with its rows. */
@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest {

    @Test
    public void menuSwitchesSection() throws Exception {
        Launcher launcher = Launcher.launch(null);
        // each section once (the settings' menu adds other links), and no entry for the comments screen a post opens
        List<View> drawer = launcher.views(view -> view.getId() == R.id.llMainDrawer);
        List<View> titles = Launcher.views(drawer.get(0), view -> view instanceof TextView);
        assertEquals(1, titles.stream().filter(view -> "Movies".contentEquals(((TextView) view).getText())).count());
        assertFalse(titles.stream().anyMatch(view -> "Comments".contentEquals(((TextView) view).getText())));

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
