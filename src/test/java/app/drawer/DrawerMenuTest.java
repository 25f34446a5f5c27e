package app.drawer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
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

        View movies = rowWithText(launcher.activity.getWindow().getDecorView(), "Movies");
        assertNotNull(launcher.describe(), movies);
        movies.performClick();
        launcher.settle(10000);

        List<String> texts = launcher.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Action"));
        assertTrue(texts.toString(), texts.contains("Comedy"));
    }

    /** The clickable row holding a text view with that text. */
    private static View rowWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = rowWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found.isClickable() || !view.isClickable() ? found : view;
                }
            }
        }
        return null;
    }
}
