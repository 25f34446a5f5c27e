/*
 * Drives social screens through deep links under Robolectric and checks what the content server's
 * data puts on screen. Each test starts the program with Launcher, either directly on a link or
 * after signing in, routes further links, lets the main looper settle, then reads the shown texts
 * or the feed's rows. The feed test also binds a laid-out row to another post and hands the
 * session out again, to check that the row's author follows the post it now holds.
 */
package app.social.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.deeplink.Router;
import app.feed.binder.holder.PostViewHolder;
import app.form.base.LoginTest;
import app.subscription.UserSessionHolder;

import com.prinorix.storage.FavoritesTest;
import start.Launcher;

/** The leaderboard, a hashtag's and a category's posts and the signed-in user's notifications, from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SocialSectionsTest {
    @Test
    public void leaderboardRanksUsersByPoints() throws Exception {
        // Launching with the link as the start intent's data opens the leaderboard at once, with
        // no navigation from the home screen.
        Launcher launcher = Launcher.launch("nav://leaderboard");
        // visibleTexts walks the view tree in order, so index order stands for order on screen;
        // indexOf gives -1 for a missing name, which fails the first check or one of the
        // comparisons after it.
        List<String> texts = launcher.visibleTexts();
        // users.json points: tom 340, maria 120, ana 75
        assertTrue(launcher.describe(), texts.indexOf("tom") >= 0 && texts.indexOf("tom") < texts.indexOf("maria")
                && texts.indexOf("maria") < texts.indexOf("ana"));
    }

    @Test
    public void hashtagAndCategoryShowTheirPosts() throws Exception {
        Launcher launcher = Launcher.launch("hashtag://ocean");
        // The first shown text is the screen's title, the hashtag with its sign.
        assertEquals(launcher.describe(), "#ocean", launcher.visibleTexts().get(0));
        String shown = String.join("|", launcher.visibleTexts());
        // Joining with "|" gives one string for the contains checks that also serves as a readable
        // failure message.
        assertTrue(shown, shown.contains("Sea swim at sunrise") && !shown.contains("Just watched Ocean Run"));

        // Routed on the same launcher, so the category screen opens from the hashtag screen
        // without a fresh start.
        Router.routeString("category://1");
        launcher.settle(8000);
        assertEquals(launcher.describe(), "Films", launcher.visibleTexts().get(0));
        shown = String.join("|", launcher.visibleTexts());
        assertTrue(shown, shown.contains("Sea swim at sunrise") && shown.contains("Just watched Ocean Run")
                && !shown.contains("Harbour Stories season two"));
    }

    @Test
    public void notificationsOfTheSignedInUser() throws Exception {
        // Notifications belong to an account, so the test signs in first; the three texts below
        // must each match a whole shown text exactly.
        Launcher launcher = LoginTest.login("maria", "lava-maria");
        Router.routeString("nav://notifications");
        launcher.settle(8000);
        List<String> texts = launcher.visibleTexts();
        assertTrue(launcher.describe(), texts.contains("Tom Becker commented on your post: The last ten minutes had me holding my breath."));
        assertTrue(launcher.describe(), texts.contains("Ana Silva reacted love to your post."));
        assertTrue(launcher.describe(), texts.contains("Tom Becker started following you."));
    }

    /** The feed, shown again after a post opened from it, lists its posts again; a recycled row shows its own post's author. */
    @Test
    public void feedListsItsPostsWhenReturnedTo() throws Exception {
        Launcher launcher = LoginTest.login("maria", "lava-maria");
        // "%20" is the encoded space of the section's name in the link.
        Router.routeString("nav://my%20feed");
        launcher.settle(8000);
        // The post ids of the first row, kept to compare with the list shown after returning from
        // a post.
        List<String> posts = FavoritesTest.ids(launcher.rows().get(0));
        assertTrue(launcher.describe(), !posts.isEmpty());
        // the row of maria's post (p1), recycled for tom's (p4), shows tom when the session is handed out again
        RecyclerView feed = (RecyclerView) launcher.rows().get(0);
        // Scrolling first lays out p1's row, since findViewHolderForAdapterPosition gives null for
        // a position without a bound holder.
        feed.scrollToPosition(posts.indexOf("p1"));
        launcher.settle(2000);
        PostViewHolder row = (PostViewHolder) feed.findViewHolderForAdapterPosition(posts.indexOf("p1"));
        assertEquals("maria", row.userName.getText().toString());
        ((RecyclerView.Adapter) feed.getAdapter()).bindViewHolder(row, posts.indexOf("p4"));
        UserSessionHolder.INSTANCE.refresh();
        launcher.settle(2000);
        assertEquals("tom", row.userName.getText().toString());
        Router.routeString("post://p2");
        launcher.settle(8000);
        launcher.activity.onBackPressed();
        launcher.settle(8000);
        // Equal lists mean the same posts in the same order after the back press.
        assertEquals(posts, FavoritesTest.ids(launcher.rows().get(0)));
    }
}
