package app.deeplink;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.prinorix.ui.CODESMainActivity;
import com.starmedia.lava.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.Section2;
import start.Launcher;

/**
 * Links to lists are matched against the configured sections' names and rows' types (SearchResultConsumer): the
 * favourites, bookmarks and playlists links open the stand-in's "My Lists" columns on the list's column, the recent
 * ones its "Recently Watched" section; links to lists or sections the configuration lacks leave the shown screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ListLinksTest {
    @Test
    public void listLinksOpenTheirSections() throws Exception {
        Launcher launcher = Launcher.launch(null);
        // each from another section than its own, but for playlists (another column of "My Lists")
        String[][] opened = {{"nav://bookmarks", "bookmarks", "0"}, {"nav://playlists", "bookmarks", "1"},
                {"nav://recentlywatched", "recentlywatched", null}, {"nav://favorites", "bookmarks", "0"}, {"nav://recent", "recentlywatched", null}};
        for (String[] link : opened) {
            Router.routeString(link[0]);
            launcher.settle(5000);
            Section2 shown = ((CODESMainActivity) launcher.activity).currentSection;
            assertEquals(link[0], link[1], shown.getSection());
            if (link[2] != null) {
                assertEquals(link[0], Integer.parseInt(link[2]), ((ViewPager) launcher.activity.findViewById(R.id.columnsPager)).getCurrentItem());
            }
        }
        String home = launcher.fragments().get(0);
        for (String link : new String[] {"nav://cast", "nav://help", "nav://tab/3", "nav://99", "nav://nosuchlist/row/all", "section://nosuchsection"}) {
            Router.routeString(link);
            launcher.settle(5000);
            assertEquals(link, home, launcher.fragments().get(0));
        }
    }
}
