/*
 * Opens the first show of the home screen's second row, clicks its cast button and reads every row
 * of the dialog's first ListView, expecting the local device's name among them.
 */
package app.cast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.connectsdk.discovery.DiscoveryManager;
import com.starmedia.lava.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import start.Launcher;

/** The cast button of a show's screen opens the device picker, which lists the device offered on this machine. */
@RunWith(RobolectricTestRunner.class)
public class CastDialogTest {
    @Test
    public void castDialogListsTheLocalDevice() throws Exception {
        Launcher launcher = Launcher.launch(null);
        List<View> rows = launcher.rows();
        // section 0's "Popular Shows" row: its first show opens a show screen, a CastDialogFragment
        ((ViewGroup) rows.get(1)).getChildAt(0).performClick();
        // The 15 s settle lets the show screen and its toolbar load before the cast button is
        // looked up.
        launcher.settle(15000);

        List<View> castButtons = launcher.views(view -> view.getId() == R.id.chromeCastButton);
        assertTrue(launcher.describe(), !castButtons.isEmpty() && castButtons.get(0).isShown());
        castButtons.get(0).performClick();
        launcher.settle(5000);

        // The most recent dialog Robolectric has shown is taken to be the device picker.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        List<View> lists = Launcher.views(dialog.getWindow().getDecorView(), view -> view instanceof ListView);
        assertTrue(!lists.isEmpty());
        ListView picker = (ListView) lists.get(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < picker.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter, with no view to reuse, and cast to
            // TextView, so every row must be a plain TextView.
            View item = picker.getAdapter().getView(i, null, picker);
            names.add(((TextView) item).getText().toString());
        }
        assertTrue(names.toString(), names.contains(DiscoveryManager.LOCAL_NAME));
    }
}
