/*
 * Launches the app, routes a search link for "storm" and checks that the search rows screen lists
 * a matching video and episode while leaving out a title without the query.
 */
package app.search.row;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.deeplink.Router;
import start.Launcher;

/** A search with a query shows the catalogue's matching results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Test
    public void searchLinkShowsMatchingResults() throws Exception {
        Launcher launcher = Launcher.launch(null);
        // a user's link search://<query>, routed as the app routes links
        Router.routeUri(Uri.parse("search://storm"));
        launcher.settle(15000);

        List<String> texts = launcher.visibleTexts();
        // The first entry of fragments() is the top-level screen, here the search rows fragment.
        assertTrue(launcher.describe(), launcher.fragments().get(0).equals("app.search.row.SearchRowsFragment"));
        assertTrue(launcher.describe(), texts.contains("Storm Chaser"));   // a video
        assertTrue(launcher.describe(), texts.contains("Storm Season"));   // an episode of Harbour Stories
        assertFalse(launcher.describe(), texts.contains("Ocean Run"));     // no match
    }
}
