/*
 * Signs in and opens a post, checks that its reaction boxes start with the first one checked, and
 * picks the second. After the update_reactions call it reopens the post to check that the server
 * now returns the new choice with the first unchecked.
 */
package app.social.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CheckBox;

import com.starmedia.lava.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.deeplink.Router;
import app.form.base.LoginTest;
import start.Launcher;

/** A signed-in user changes their reaction to a post; the stand-in keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ReactionTest {
    @Test
    public void reactionIsSentAndKept() throws Exception {
        Launcher launcher = LoginTest.login("tom", "lava-tom");
        Router.routeString("post://p1");
        launcher.settle(10000);
        // one box per social.reactions of the config: like, love, wow; tom likes p1 (posts.json)
        ViewGroup boxes = reactions(launcher);
        // Three boxes with the first checked is the starting state for this post and user.
        assertTrue(launcher.describe(), boxes.getChildCount() == 3 && ((CheckBox) boxes.getChildAt(0)).isChecked());
        boxes.getChildAt(1).performClick();
        launcher.settle(8000);
        assertTrue(Launcher.server().requests().stream().anyMatch(r -> r.startsWith("POST /update_reactions")));

        Router.routeString("post://p1");
        launcher.settle(10000);
        boxes = reactions(launcher);
        // Reopening reloads from the server, so the swapped checks show the change was kept and
        // that choosing one reaction clears the other.
        assertFalse(((CheckBox) boxes.getChildAt(0)).isChecked());
        assertTrue(((CheckBox) boxes.getChildAt(1)).isChecked());
    }

    private static ViewGroup reactions(Launcher launcher) {
        // The container's children are the reaction CheckBoxes, in the order the checks index
        // them.
        return (ViewGroup) launcher.views(view -> view.isShown() && view.getId() == R.id.reactionButtonsContainer).get(0);
    }
}
