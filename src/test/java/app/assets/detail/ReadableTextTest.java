/*
 * Opens collection 401 and checks the colour of every shown, non-empty TextView.
 */
package app.assets.detail;

import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Launcher;

/**
 * A collection's screen (AssetsBaseFragment, its title in the nav title style) draws every text in a light,
 * opaque colour from the shipped theme (text_color, assets_text_color, nav_title_font), not in colour 0 or black.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadableTextTest {
    @Test
    public void collectionTextsAreLightOnTheDarkTheme() throws Exception {
        Launcher launcher = Launcher.launch("collection://401");

        int checked = 0;
        for (View view : launcher.views(view -> view.isShown() && view instanceof TextView && ((TextView) view).length() > 0)) {
            TextView text = (TextView) view;
            int color = text.getCurrentTextColor();
            assertTrue(text.getText() + " drawn in #" + Integer.toHexString(color),
                    Color.alpha(color) >= 0x80 && Color.red(color) + Color.green(color) + Color.blue(color) >= 3 * 0x80);
            checked++;
        }
        // At least five texts must be checked, so a screen that never loaded cannot pass with
        // nothing to check.
        assertTrue(launcher.describe(), checked >= 5);
    }
}
