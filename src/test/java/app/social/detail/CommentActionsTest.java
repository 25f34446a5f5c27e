/*
 * Signs in, adds a comment to a post and goes back to the post screen to check its comment count.
 * From each comment's more menu it reports another user's comment and deletes the user's own,
 * checking the server call and the lower count each time. Reopening the post confirms neither
 * comment comes back for this user. menu finds a comment's body text, climbs to the ancestor
 * holding its more button and returns the dialog that button opens; pick clicks an action inside
 * that dialog's window.
 */
package app.social.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.starmedia.lava.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.deeplink.Router;
import app.form.base.LoginTest;
import start.Launcher;

/** From a comment's menu a signed-in user reports another's comment and deletes their own. */
@RunWith(RobolectricTestRunner.class)
public class CommentActionsTest {
    @Test
    public void reportAnotherCommentAndDeleteOwn() throws Exception {
        Launcher launcher = LoginTest.login("ana", "lava-ana");
        Router.routeString("post://p2");
        launcher.settle(10000);
        launcher.views(view -> view.isShown() && view.getId() == R.id.commentView).get(0).performClick();
        launcher.settle(8000);
        ((EditText) launcher.activity.findViewById(R.id.commentEditText)).setText("Me too, all summer.");
        launcher.activity.findViewById(R.id.commentSubmitView).performClick();
        launcher.settle(8000);
        // back on the post's own screen, its count follows the comments it shows
        launcher.activity.onBackPressed();
        launcher.settle(10000);
        assertTrue(launcher.describe(), launcher.visibleTexts().contains("2 comments | 0 shares"));

        // p2's comment by maria (posts.json) is reported, ana's own is deleted
        Dialog sheet = menu(launcher, "Soon, I hope. Storm Season was the best one.");
        // the comment's more sheet reads on its background
        ShareTest.readable(sheet);
        pick(launcher, sheet, R.id.reportView);
        assertTrue(Launcher.server().requests().stream().anyMatch(r -> r.startsWith("POST /report_comment")));
        // The count falls from 2 to 1, so a reported comment leaves the shown count as well as the
        // list.
        assertTrue(launcher.describe(), launcher.visibleTexts().contains("1 comment | 0 shares"));
        pick(launcher, menu(launcher, "Me too, all summer."), R.id.deleteView);
        assertTrue(Launcher.server().requests().stream().anyMatch(r -> r.startsWith("POST /delete_comment")));
        // Deleting the own comment takes the count from 1 to 0.
        assertTrue(launcher.describe(), launcher.visibleTexts().contains("0 comments | 0 shares"));

        // shown again from the stand-in: neither is there for ana any more
        Router.routeString("post://p2");
        launcher.settle(10000);
        // Visible texts are joined with "|" so one contains check covers the whole screen and a
        // failure message prints all of it.
        String shown = String.join("|", launcher.visibleTexts());
        assertTrue(shown, shown.contains("Harbour Stories season two when?"));
        // The reported comment's text contains "Storm Season", so its absence shows the reported
        // comment is no longer returned for this user.
        assertFalse(shown, shown.contains("Storm Season") || shown.contains("Me too, all summer."));
        // nor counted for her
        assertTrue(shown, shown.contains("0 comments"));
    }

    /** Opens the menu of the comment with this text. */
    private static Dialog menu(Launcher launcher, String comment) throws Exception {
        View row = launcher.views(view -> view.isShown() && view.getId() == R.id.bodyView
                && comment.equals(((TextView) view).getText().toString())).get(0);
        // laid out in the width of the list, not in an empty picture's 0 px
        assertTrue(comment, row.getWidth() > launcher.activity.getWindow().getDecorView().getWidth() / 2);
        // Walks up from the body text to the first ancestor that contains the comment's own more
        // button.
        while (row.findViewById(R.id.socialMoreView) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.socialMoreView).performClick();
        launcher.settle(5000);
        // Returns the dialog the more button just opened, which pick then searches.
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the action in the comment's open menu. */
    private static void pick(Launcher launcher, Dialog menu, int action) throws Exception {
        // The dialog's own window is searched rather than the activity, because the menu is shown
        // in a separate window.
        List<View> found = Launcher.views(menu.getWindow().getDecorView(), view -> view.isShown() && view.getId() == action);
        assertTrue(launcher.describe(), !found.isEmpty());
        found.get(0).performClick();
        launcher.settle(8000);
    }
}
