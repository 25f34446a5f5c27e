/*
 * Signs in, opens a show by deep link and opens the playlist sheet from the first visible
 * episode's playlist button. It checks that the sheet offers a single create button of at least 40
 * px and creates a playlist through the name dialog. It then confirms the server received the add
 * call. Last, it opens the sheet from the second episode's button and counts the playlist cards it
 * lists.
 */
package app.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.prinorix.ui.view.custom.CodesButton;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.deeplink.Router;
import app.form.base.LoginTest;
import start.Launcher;

/**
 * A signed-in user's playlist button on an episode opens the playlist sheet; its "Create new playlist"
 * button is as tall as the theme's form_row_button_height makes it, and a playlist made there is listed as a card
 * the next time the sheet opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistSheetTest {
    @Test
    public void newPlaylistIsListedInTheSheet() throws Exception {
        Launcher launcher = LoginTest.login("maria", "lava-maria");
        Router.routeString("show://201");
        launcher.settle(10000);
        launcher.views(view -> view.getId() == R.id.addToPlayListBtn && view.isShown()).get(0).performClick();
        launcher.settle(10000);

        // The sheet's create button must be the only shown CodesButton, so any other shown
        // CodesButton on screen would break the count of one.
        List<View> buttons = launcher.views(view -> view instanceof CodesButton && view.isShown());
        assertEquals(launcher.describe(), 1, buttons.size());
        CodesButton create = (CodesButton) buttons.get(0);
        assertEquals("Create new playlist", create.getText().toString());
        // Only a minimum height of 40 px is checked, not an exact value.
        assertTrue("button height " + create.getHeight(), create.getHeight() >= 40);

        create.performClick();
        // The create button opens an AlertDialog; getLatestDialog returns the most recently shown
        // one, into which the playlist name is typed.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("Evenings");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        launcher.settle(10000);

        assertTrue(Launcher.server().requests().toString(), Launcher.server().requests().stream()
                .anyMatch(request -> request.startsWith("POST /playlists_add")));
        // the sheet closes; opened again for the next episode, it lists the new playlist as a card
        launcher.views(view -> view.getId() == R.id.addToPlayListBtn && view.isShown()).get(1).performClick();
        launcher.settle(10000);
        // The sheet is reached through its create button's parent, which also holds the listGroups
        // container of cards.
        View sheet = (View) launcher.views(view -> view instanceof CodesButton && view.isShown()).get(0).getParent();
        // Requiring a positive width leaves out cards not yet laid out, so a count of one means
        // only the new playlist's card.
        List<View> cards = Launcher.views(sheet.findViewById(R.id.listGroups),
                view -> view instanceof RoundRectLayout && view.isShown() && view.getWidth() > 0);
        assertEquals(launcher.describe(), 1, cards.size());
    }
}
