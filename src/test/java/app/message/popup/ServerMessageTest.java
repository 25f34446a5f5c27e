package app.message.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.starmedia.lava.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import start.Launcher;

/** The message a show's page carries shows as a MessageDialog with its options; an option's link is routed. */
@RunWith(RobolectricTestRunner.class)
public class ServerMessageTest {
    @Test
    public void messageShowsWithItsOptionsAndAnOptionIsRouted() throws Exception {
        // stubs/server/data/messages.json: the message of show 203, with options "Watch Bake Off" (video://20302) and "Not now"
        Launcher launcher = Launcher.launch("show://203");
        // getLatestDialog gives null when no dialog was shown, so the check covers both that case
        // and a dismissed one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(launcher.describe(), dialog != null && dialog.isShowing());
        List<View> shown = Launcher.views(dialog.getWindow().getDecorView(), view -> view.isShown() && view instanceof TextView);
        List<String> texts = new ArrayList<>();
        for (View view : shown) {
            texts.add(((TextView) view).getText().toString());
        }
        assertTrue(texts.toString(), texts.contains("Kitchen Rules: the final"));
        assertTrue(texts.toString(), texts.contains("Not now"));

        // Each shown view added exactly one text, so the two lists line up; an absent option makes
        // indexOf return -1 and get throw.
        shown.get(texts.indexOf("Watch Bake Off")).performClick();
        launcher.settle(15000);
        assertFalse(dialog.isShowing());
        // The option's link must end in a request for media 20302, as the player opens it.
        assertTrue(Launcher.server().requests().toString(), Launcher.server().requests().contains("GET /media/20302"));
    }

    /** The message's account button (signed out: log in or register) opens the products. */
    @Test
    public void upgradeButtonOpensTheProducts() throws Exception {
        Launcher launcher = Launcher.launch("show://203");
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView button = dialog.findViewById(R.id.link);
        // Signed out, the account button reads as the login-register string.
        assertEquals(launcher.activity.getString(R.string.login_register), button.getText().toString());
        button.performClick();
        launcher.settle(15000);
        List<String> texts = launcher.visibleTexts();
        // The products screen is recognised by a visible text beginning with "Monthly".
        assertTrue(launcher.describe(), texts.stream().anyMatch(text -> text.startsWith("Monthly")));
    }
}
