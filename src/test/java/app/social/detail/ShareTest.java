/*
 * Robolectric tests that drive the app through Launcher. Each one launches or routes to a deep
 * link, taps views found by id or label, lets the app settle for a bounded time, and then checks
 * what left the app, what was copied or what reached the local server. Shares are read from
 * Launcher.elsewhere, the intents started outside the app. assertShared requires that list to hold
 * exactly one chooser, so each test may start only one share. postSheet signs in, opens a post and
 * its share sheet, so both post tests begin with that sheet as ShadowDialog's latest dialog.
 */
package app.social.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;

import com.starmedia.lava.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.deeplink.Router;
import app.form.base.LoginTest;
import start.Launcher;

/**
 * Sharing starts the chooser with the share title and the item's own link, copy link copies
 * that link, a post is reposted from its share sheet, the app is shared with a friend.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Test
    public void episodeOnItsShowsScreenIsSharedWithItsLink() throws Exception {
        // A fresh launch on the show link puts its share button on screen, where click can find it
        // by id among the shown views.
        Launcher launcher = Launcher.launch("show://201");
        click(launcher, R.id.shareBtn);
        // The unregistered title format is filled with the item type and the app name. The shared
        // text must start with that title plus a newline and end with the item's node link.
        assertShared(launcher, launcher.activity.getString(R.string.sharing_title_unregister, "video", "Lava"),
                "http://127.0.0.1:8080/node/20101");
    }

    @Test
    public void postIsSharedAndItsLinkCopiedFromItsSheet() throws Exception {
        Launcher launcher = postSheet();
        readable(ShadowDialog.getLatestDialog());
        // The share option lives in the bottom sheet dialog, not in the activity's views, so it is
        // looked up on the latest dialog rather than through click.
        ShadowDialog.getLatestDialog().findViewById(R.id.shareByOtherView).performClick();
        // The chooser is started asynchronously, so the test settles before reading
        // Launcher.elsewhere.
        launcher.settle(3000);
        // With a signed-in user, the registered title format also carries the user name, filled
        // before the item type and the app name.
        assertShared(launcher, launcher.activity.getString(R.string.sharing_title_register, "tom", "postitem", "Lava"),
                "http://127.0.0.1:8080/node/p1");

        // Tapping share again opens a new sheet, which becomes the latest dialog that the copy
        // option is read from.
        click(launcher, R.id.shareView);
        ShadowDialog.getLatestDialog().findViewById(R.id.copyLinkView).performClick();
        assertEquals("http://127.0.0.1:8080/node/p1", clip(launcher));
        // The toast confirms the copy, so a silent clipboard write alone would fail here.
        assertEquals(launcher.activity.getString(R.string.link_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postIsRepostedFromItsSheet() throws Exception {
        Launcher launcher = postSheet();
        // Repost is started from the sheet postSheet left open.
        ShadowDialog.getLatestDialog().findViewById(R.id.rePostView).performClick();
        launcher.settle(5000);
        // The first submit leads to the preview screen, not straight to posting, as the next
        // assertion checks.
        click(launcher, R.id.submitView);
        assertTrue(launcher.describe(), launcher.fragments().contains("app.social.detail.PreviewPostFragment"));
        // the feed shows the repost's text as its preview did, with the reposted text
        String previewed = launcher.visibleTexts().stream()
                .filter(text -> text.contains("Reposting from Maria Lopez:\n\"Just watched")).findFirst().orElse(null);
        // posted, the app lands on the feed
        click(launcher, R.id.submitView);
        // The second submit posts. posts().get(0) is the first post the server recorded, so the
        // repost must be the first post made since the server started.
        Map<String, Object> repost = Launcher.server().posts().get(0);
        // repost_id ties the new post to p1. The user is the signed-in account's id, not that of
        // the author of p1.
        assertEquals(repost.toString(), "p1", repost.get("repost_id"));
        assertEquals("u2", repost.get("user"));
        // the feed's title after its toolbar's menu badge
        assertEquals(launcher.describe(), "My Feed", launcher.visibleTexts().get(1));
        // previewed stays null when no preview text matched, so it is checked here together with
        // the feed. The message then shows both the preview text and the screen.
        assertTrue(previewed + launcher.describe(), previewed != null && launcher.visibleTexts().contains(previewed));
    }

    /** share:// hands the share sheet its link; nav://invite, with none, the app's store page. */
    @Test
    public void sharedLinkIsCopiedAndAnInviteSharesTheAppsPage() throws Exception {
        Launcher launcher = Launcher.launch("share://https://www.example.com/films/ocean-run");
        clickText(launcher, R.string.copy_link);
        assertEquals("https://www.example.com/films/ocean-run", clip(launcher));

        launcher = Launcher.launch("nav://invite");
        clickText(launcher, R.string.share_more);
        assertShared(launcher, launcher.activity.getString(R.string.sharing_title_unregister, "textcontentitem", "Lava"),
                "https://play.google.com/store/apps/details?id=com.starmedia.lava");
    }

    @Test
    public void shareWithAFriendReachesTheStandIn() throws Exception {
        Launcher launcher = Launcher.launch("nav://sharewithafriend");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) Launcher.views(dialog.getWindow().getDecorView(), view -> view instanceof EditText).get(0))
                .setText("friend@example.com");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        launcher.settle(5000);
        List<Map<String, String>> shares = Launcher.server().shares();
        assertEquals("friend@example.com", shares.get(shares.size() - 1).get("email"));
    }

    /** Tom, signed in, on Maria's post p1 with its share sheet open. */
    private static Launcher postSheet() throws Exception {
        // Signs in first so the sheet offers the options reserved for signed-in users, such as
        // repost.
        Launcher launcher = LoginTest.login("tom", "lava-tom");
        Router.routeString("post://p1");
        // Routing loads the post and its comments from the server, so this settle is longer than
        // the others.
        launcher.settle(10000);
        click(launcher, R.id.shareView);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Fails here if the sheet never opened, so callers can rely on the latest dialog being
        // this sheet.
        assertTrue(sheet != null && sheet.isShowing());
        return launcher;
    }

    /** A bottom sheet's shown texts read on its background (Material's light default left them white on white). */
    static void readable(Dialog sheet) {
        // Reads the colour of Material's bottom sheet container. The cast fails if that background
        // is not a plain ColorDrawable.
        int background = ((ColorDrawable) sheet.findViewById(com.google.android.material.R.id.design_bottom_sheet).getBackground()).getColor();
        // Only views that are shown are checked, so hidden labels with any colour do not fail the
        // test.
        for (View text : Launcher.views(sheet.getWindow().getDecorView(), view -> view instanceof TextView && view.isShown())) {
            // calculateContrast gives a ratio from 1 to 21. For example, white text on a white
            // background gives 1.0 and fails the 4.5 threshold below.
            double contrast = ColorUtils.calculateContrast(((TextView) text).getCurrentTextColor(), background);
            // 4.5 is the WCAG AA minimum for normal text. The message names the text and its
            // ratio.
            assertTrue(((TextView) text).getText() + ": " + contrast, contrast >= 4.5);
        }
    }

    /** The program started one share chooser, whose text is the title, then a text ending in the link. */
    private static void assertShared(Launcher launcher, String title, String link) {
        // Exactly one intent may have left the app since launch. A second share or any other
        // outside activity fails this, and the message lists them all.
        assertEquals(launcher.elsewhere.toString(), 1, launcher.elsewhere.size());
        Intent chooser = launcher.elsewhere.get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent, and the text is that inner intent's
        // EXTRA_TEXT.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // For a title T and a link L, the text "T\nWatch this L" passes, while "T Watch this L"
        // fails because the newline is missing.
        assertTrue(text, text.startsWith(title + "\n") && text.endsWith(link));
    }

    private static String clip(Launcher launcher) {
        ClipboardManager clipboard = (ClipboardManager) launcher.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Takes the first item of the primary clip. This throws if nothing was ever copied, which
        // also fails the test.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static void click(Launcher launcher, int id) throws Exception {
        // Only shown views with that id count, and the first match is tapped.
        List<View> views = launcher.views(view -> view.isShown() && view.getId() == id);
        assertTrue(launcher.describe(), !views.isEmpty());
        views.get(0).performClick();
        // Every tap is followed by a fixed five-second settle, so callers need not settle
        // themselves.
        launcher.settle(5000);
    }

    private static void clickText(Launcher launcher, int label) throws Exception {
        String text = launcher.activity.getString(label);
        // The label must equal the string resource exactly, so a longer text that only contains it
        // does not match.
        List<View> views = launcher.views(view -> view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString()));
        assertTrue(launcher.describe(), !views.isEmpty());
        // Taps whatever Launcher.clickable returns for the matched label, then settles for three
        // seconds.
        Launcher.clickable(views.get(0)).performClick();
        launcher.settle(3000);
    }
}
