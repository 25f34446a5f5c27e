/*
 * Runs search under a television landscape configuration. The first test checks that the TV search
 * fragment hosts a nested episode search fragment and shows a Videos row before an Episodes row,
 * each headed by its matching item. The second searches a query with no results and checks that
 * the no-content text is both shown and visible on screen.
 */
package app.search.row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.starmedia.lava.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.deeplink.Router;
import start.Launcher;

/** On a TV a search shows the TV search page with a row for each type of result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class TvSearchTest {
    @Test
    public void searchShowsTypedRows() throws Exception {
        Launcher launcher = Launcher.launch(null);
        Router.routeUri(Uri.parse("search://storm"));
        launcher.settle(15000);

        assertEquals(launcher.describe(), "app.search.row.SearchFragment", launcher.fragments().get(0));
        // Nested fragments appear indented by two spaces in fragments(), so the expected string
        // carries that indent.
        assertTrue(launcher.fragments().toString(), launcher.fragments().contains("  app.search.row.EpisodeSearchFragment"));
        List<String> texts = launcher.visibleTexts();
        // the videos row, then the episodes row with the episode only
        int videos = texts.indexOf("Videos");
        int episodes = texts.indexOf("Episodes");
        assertTrue(texts.toString(), videos >= 0 && episodes > videos);
        // Each row's first item is the text right after its header in visible order.
        assertEquals(texts.toString(), List.of("Storm Chaser", "Storm Season"),
                List.of(texts.get(videos + 1), texts.get(episodes + 1)));
        // No Channels row may appear for this query.
        assertFalse(texts.toString(), texts.contains("Channels"));
    }

    /** A search without results shows its empty text where it can be seen. */
    @Test
    public void searchWithoutResultsShowsItsEmptyText() throws Exception {
        Launcher launcher = Launcher.launch(null);
        Router.routeUri(Uri.parse("search://zzqq"));
        launcher.settle(15000);
        String nothingFound = launcher.activity.getString(R.string.no_content_search);
        // The empty text is matched against the app's no_content_search string rather than a fixed
        // literal.
        View empty = launcher.views(view -> view instanceof TextView && nothingFound.contentEquals(((TextView) view).getText())).get(0);
        // getGlobalVisibleRect is false when the view lies wholly off screen, so the text must be
        // visible, not merely attached and shown.
        assertTrue(launcher.describe(), empty.isShown() && empty.getGlobalVisibleRect(new Rect()));
    }
}
