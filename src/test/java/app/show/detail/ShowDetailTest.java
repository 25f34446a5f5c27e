/*
 * Launches the app, taps the first item of Home's second row and checks the show detail screen's
 * title, episode count and episode titles. It then taps the close button and checks that the
 * section fragment is on top again with its row titles visible.
 */
package app.show.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Launcher;

/** A click on a show in section 0's rows opens its show detail with its episodes; its close square shows Home again. */
@RunWith(RobolectricTestRunner.class)
public class ShowDetailTest {
    @Test
    public void clickOnShowOpensItsEpisodes() throws Exception {
        Launcher launcher = Launcher.launch(null);
        List<View> rows = launcher.rows();
        // section 0 ("Home"): the second row is "Popular Shows", its first item the show "Harbour Stories"
        ((ViewGroup) rows.get(1)).getChildAt(0).performClick();
        launcher.settle(15000);

        List<String> texts = launcher.visibleTexts();
        // Only the package prefix is checked, so any fragment under app.show.detail counts as the
        // detail screen.
        assertTrue(launcher.describe(), launcher.fragments().get(0).startsWith("app.show.detail."));
        // The show's title must be the first visible text, ahead of its episodes.
        assertEquals(launcher.describe(), "Harbour Stories", texts.get(0));
        assertTrue(launcher.describe(), texts.contains("3 Episodes"));
        assertTrue(launcher.describe(), texts.contains("The First Catch"));
        assertTrue(launcher.describe(), texts.contains("Storm Season"));

        // its close square leaves it with its back-stack entry, showing Home under it
        launcher.activity.findViewById(com.starmedia.lava.R.id.close_button).performClick();
        launcher.settle(5000);
        // Only a prefix of the top fragment's entry is matched.
        assertTrue(launcher.describe(), launcher.fragments().get(0).startsWith("app.section.VideoSectionFragment"));
        assertTrue(launcher.describe(), launcher.visibleTexts().contains("Popular Shows"));
    }
}
