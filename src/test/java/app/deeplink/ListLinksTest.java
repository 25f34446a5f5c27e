package app.deeplink;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Launcher;

/**
 * Issue 12: links to lists and sections the configuration lacks are matched against each configured row's type
 * (SearchResultConsumer); they open nothing and leave the shown screen, instead of stopping on a row without one.
 */
@RunWith(RobolectricTestRunner.class)
public class ListLinksTest {
    @Test
    public void unknownListLinksLeaveTheScreen() throws Exception {
        Launcher launcher = Launcher.launch(null);
        String home = launcher.fragments().get(0);
        for (String link : new String[] {"nav://favorites", "nav://recent", "nav://playlists",
                "nav://cast", "nav://help", "nav://tab/3", "section://nosuchsection"}) {
            Router.routeString(link);
            launcher.settle(5000);
            assertEquals(link, home, launcher.fragments().get(0));
        }
    }
}
