/*
 * Signs in an unpaid user, opens an episode and taps its download box. The refusal must show the
 * premium-only message, leave the box unticked and store no downloaded episode.
 */
package app.ui.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.deeplink.Router;
import app.form.base.LoginTest;
import start.Launcher;

/**
 * With downloads_enabled and download_max shipped, an episode's download box shows; a signed-in user who
 * has not paid is refused with the premium-only message and the box stays unticked.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Test
    public void unpaidUserIsRefusedTheDownload() throws Exception {
        Launcher launcher = LoginTest.login("maria", "lava-maria");
        Router.routeString("show://201");
        launcher.settle(10000);
        // Only the shown download box counts, and it must be a CheckBox for the cast to succeed.
        CheckBox box = (CheckBox) launcher.views(view -> view.getId() == R.id.downloadBtn && view.isShown()).get(0);
        // performClick would normally toggle the box, so it must be reset on refusal.
        box.performClick();
        launcher.settle(5000);

        // Refusal reverts the tick the click made.
        assertFalse(box.isChecked());
        List<String> texts = Launcher.dialogTexts();
        assertTrue(texts.toString(), texts.contains(App.instance.getString(R.string.download_premiumonly_description)));
        // Nothing reaches the download store.
        assertEquals(0, App.instance.component.downloads.getDownloadedEpisodes().size());
    }
}
