package app.ui.parental;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.net.Uri;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.starmedia.lava.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.deeplink.Router;
import start.Launcher;

/**
 * The parental controls show the rows the shipped settings turn on; "block links that leave
 * the app" is kept for the next start and read back where the web site would open, which it refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentalControlsTest {

    @Test
    public void blockedLinksAreKeptAndRefuseTheWebSite() throws Exception {
        Launcher launcher = Launcher.launch("nav://parentalcontrols");
        // The cellular resolution row is built from its format string with 480p as the cap.
        assertTrue(launcher.describe(), launcher.visibleTexts().contains(launcher.activity.getString(R.string.video_resolution_cellular_max, "480p")));
        // Exactly one shown radio row, so it is neither duplicated nor hidden.
        assertTrue(launcher.describe(), launcher.views(view -> view.isShown() && view.getId() == R.id.toggleButtonParentControlRadio).size() == 1);
        ToggleButton block = (ToggleButton) launcher.views(view -> view.getId() == R.id.toggle_disable_external_links).get(0);
        assertFalse(block.isChecked());
        // The toggle starts off, so one click turns the block on and stores it.
        block.performClick();

        // A new launch must read the stored value back, not keep it in memory.
        launcher = Launcher.launch("nav://parentalcontrols");
        assertTrue(((ToggleButton) launcher.views(view -> view.getId() == R.id.toggle_disable_external_links).get(0)).isChecked());
        // The web site route is tried with the block on.
        Router.routeUri(Uri.parse("nav://website"));
        launcher.settle(5000);
        // No web fragment of that name may be among the listed fragments.
        assertTrue(launcher.fragments().toString(), !launcher.fragments().toString().contains("BaseWebFragment"));
        Dialog alert = ShadowDialog.getLatestDialog();
        String refusal = launcher.activity.getString(R.string.external_disabled_alert);
        // The alert's window must hold exactly one TextView whose text equals the refusal string.
        assertTrue(Launcher.views(alert.getWindow().getDecorView(), view -> view instanceof TextView && refusal.contentEquals(((TextView) view).getText())).size() == 1);
    }
}
