/*
 * Launches the app without a link, taps the drawer entry labelled "My Lists", and checks that the
 * columns screen is shown with a two-page pager that starts on its first page, shows both tab
 * titles, and moves to the second page when that tab is tapped.
 */
package app.columns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.prinorix.ui.CODESMainActivity;
import com.starmedia.lava.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Launcher;

/** The stand-in's "My Lists" section (items_style columns), picked in the drawer, shows its columns in a pager with a tab each. */
@RunWith(RobolectricTestRunner.class)
public class ColumnSectionTest {
    @Test
    public void columnsSectionShowsItsColumns() throws Exception {
        Launcher launcher = Launcher.launch(null);
        // get(0) throws if no TextView has exactly this text, so a renamed drawer entry fails here
        // rather than at the assertions below.
        Launcher.clickable(launcher.views(view -> view instanceof TextView && "My Lists".contentEquals(((TextView) view).getText())).get(0))
                .performClick();
        launcher.settle(10000);

        // describe() is the failure message, so a wrong first fragment reports what was on screen
        // instead.
        assertEquals(launcher.describe(), CODESMainActivity.ColumnsScreen.class.getName(), launcher.fragments().get(0));
        ViewPager pager = launcher.activity.findViewById(R.id.columnsPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        List<String> texts = launcher.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Favourites", "Playlists")));
        // a tab shows its column
        launcher.click("Playlists");
        launcher.settle(5000);
        // Page index 1 is the second tab, so the tap on "Playlists" moved the pager away from its
        // start at 0.
        assertEquals(1, pager.getCurrentItem());
    }
}
