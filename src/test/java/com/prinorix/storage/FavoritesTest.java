/*
 * Ticks the first shown favourite box on a show screen, checks that the favourites column lists
 * that one episode, then starts the program afresh and checks that the tick is still there. The
 * restart goes through Launcher.launch, which resets the program's in-memory state, so a ticked
 * box after it can only come from what was stored. Other tests share the two static helpers: boxes
 * finds the shown favourite check boxes, and ids reads the item ids out of a row's adapter.
 */
package com.prinorix.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.starmedia.lava.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.deeplink.Router;
import app.form.base.LoginTest;
import app.model.ContentItem;
import app.ui.browse.ItemListAdapter;
import start.Launcher;

/**
 * An episode ticked as a favourite on its show's screen is kept in the device's database and listed in
 * the favourites column (nav://favorites); after a restart its box is ticked again, the stand-in's items carrying
 * the primary_id the favourites are kept by.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    @Test
    public void tickedFavouriteIsListedAndStaysTicked() throws Exception {
        Launcher launcher = LoginTest.login("maria", "lava-maria");
        Router.routeString("show://201");
        launcher.settle(10000);
        CheckBox box = (CheckBox) boxes(launcher).get(0);
        // performClick goes through the box's own click handling, as a tap would, rather than only
        // setting its checked state.
        box.performClick();
        launcher.settle(5000);
        assertTrue(box.isChecked());

        Router.routeString("nav://favorites");
        launcher.settle(10000);
        // the favourites column (the first of "My Lists") lists the episode
        assertEquals(List.of("20101"), ids(launcher.rows().get(0)));

        launcher = Launcher.launch("show://201");
        assertTrue(launcher.describe(), ((CheckBox) boxes(launcher).get(0)).isChecked());
        // Only the clicked episode counts as a favourite: the second box on the same screen stays
        // clear.
        assertTrue(!((CheckBox) boxes(launcher).get(1)).isChecked());
    }

    public static List<View> boxes(Launcher launcher) {
        // Hidden boxes are left out, so index 0 is the first shown box in depth-first view order.
        return launcher.views(view -> view.getId() == R.id.checkFaveBtn && view.isShown());
    }

    /** The ids of the items a list shows. */
    public static List<String> ids(View list) {
        // Fails with a ClassCastException unless the view is a RecyclerView whose adapter is an
        // ItemListAdapter; the ids come in the adapter's order.
        return ((ItemListAdapter<?>) ((RecyclerView) list).getAdapter()).items.stream().map(ContentItem::getId).collect(Collectors.toList());
    }
}
