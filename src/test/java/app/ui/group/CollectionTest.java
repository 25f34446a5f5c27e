/*
 * Opens a collection link and checks that the group list fragment shows the collection's title and
 * an item in it. It also checks that the items were requested by the collection's id.
 */
package app.ui.group;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Launcher;

/** A collection:// link finds the collection and shows the items the stand-in lists in it. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    @Test
    public void collectionLinkShowsItsItems() throws Exception {
        // The launch settles, so the list is loaded before the texts are read.
        Launcher launcher = Launcher.launch("collection://401");
        List<String> texts = launcher.visibleTexts();
        assertTrue(launcher.describe(), launcher.fragments().contains("  app.ui.group.GroupListFragment"));
        assertTrue(launcher.describe(), texts.contains("Best of the Sea") && texts.contains("Ocean Run"));
        // The request log must hold a GET to assets_collection with parent_id=401, showing the
        // items were fetched for this collection.
        assertTrue(Launcher.server().requests().toString(), Launcher.server().requests().stream()
                .anyMatch(request -> request.startsWith("GET /assets_collection?") && request.contains("parent_id=401")));
    }
}
