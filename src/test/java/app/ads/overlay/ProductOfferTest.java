/*
 * Opens video 106 by deep link on a 360x640 dp configuration with native graphics and checks
 * ProductOfferingFragment. It checks the offer's texts, the price's text size, that the notice is
 * drawn without clipping, and that after its close button and 5 s no notification remains active.
 */
package app.ads.overlay;

import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.starmedia.lava.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import start.Launcher;

/**
 * "Fast Lane" opens with a product offering: the offer shows its product, the configuration's
 * premium subscription, with the price the billing stand-in gives it, in the theme's readable size; inline on a
 * 360x640 dp phone its last text shows whole; its close square leaves no playback notification.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductOfferTest {
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void offerShowsItsProduct() throws Exception {
        Launcher launcher = Launcher.launch("video://106");
        assertTrue(launcher.describe(), launcher.fragments().contains("  app.ads.overlay.ProductOfferingFragment"));
        assertTrue(launcher.describe(), launcher.visibleTexts().containsAll(Arrays.asList(
                "Lava Premium", "$4.99", "Watch everything without ads")));
        // drawn in the theme's primary text size (app_primary_font_size 16), not the 10 px of no style
        TextView price = (TextView) launcher.views(view -> view instanceof TextView && "$4.99".contentEquals(((TextView) view).getText())).get(0);
        // getTextSize is in pixels, so the bound is at least 16 px.
        assertTrue(String.valueOf(price.getTextSize()), price.getTextSize() >= 16);
        // on a 360x640 dp phone the inline offer's last text shows whole in the player's box (native graphics
        // measure the real text)
        View notice = launcher.views(view -> view.getId() == R.id.noticeView && view.isShown()).get(0);
        Rect shown = new Rect();
        // getGlobalVisibleRect is false when nothing of the view shows; a visible height equal to
        // the view's height means no part of the notice is cut off.
        assertTrue(shown.toString(), notice.getGlobalVisibleRect(shown) && shown.height() == notice.getHeight());

        // its close square ends the video's playback as leaving the player does: no notification is left
        NotificationManager notes = launcher.activity.getSystemService(NotificationManager.class);
        launcher.views(view -> view.getId() == R.id.close_button && view.isShown()).get(0).performClick();
        launcher.settle(5000);
        // Zero active notifications after closing means no playback notification outlived the
        // offer.
        assertTrue(launcher.describe(), notes.getActiveNotifications().length == 0);
    }
}
