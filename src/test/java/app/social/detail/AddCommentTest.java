/*
 * Signs in, opens a post by deep link and opens its comments, then types and submits a comment. It
 * checks that the server received an add_comment call and that the new text is visible. The click
 * helper finds a shown view by id, fails with a description of the screen if there is none, clicks
 * the first match and settles.
 */
package app.social.detail;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.starmedia.lava.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.deeplink.Router;
import app.form.base.LoginTest;
import start.Launcher;

/** A signed-in user opens a post's comments, writes one, and it is posted to the stand-in and shown. */
@RunWith(RobolectricTestRunner.class)
public class AddCommentTest {
    @Test
    public void signedInUserAddsAComment() throws Exception {
        Launcher launcher = LoginTest.login("tom", "lava-tom");
        Router.routeString("post://p1");
        launcher.settle(10000);
        click(launcher, R.id.commentView);
        assertTrue(launcher.describe(), launcher.fragments().contains("app.social.detail.CommentsFragment"));

        // Only shown editors are taken, so a comment field that is not shown is passed over.
        List<View> editors = launcher.views(view -> view.isShown() && view.getId() == R.id.commentEditText);
        ((EditText) editors.get(0)).setText("A sequel would be great.");
        click(launcher, R.id.commentSubmitView);

        assertTrue(Launcher.server().requests().toString(),
                Launcher.server().requests().stream().anyMatch(r -> r.startsWith("POST /add_comment")));
        assertTrue(launcher.describe(), launcher.visibleTexts().contains("A sequel would be great."));
    }

    private static void click(Launcher launcher, int id) throws Exception {
        List<View> views = launcher.views(view -> view.isShown() && view.getId() == id);
        assertTrue(launcher.describe(), !views.isEmpty());
        views.get(0).performClick();
        launcher.settle(10000);
    }
}
