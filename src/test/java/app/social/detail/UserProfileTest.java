package app.social.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.starmedia.lava.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.deeplink.Router;
import app.form.base.LoginTest;
import start.Launcher;

/**
 * A signed-in user opens another user's profile, unfollows and follows them, opens their followers,
 * and opens their own profile (nav://user).
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
    @Test
    public void profileFollowsAndListsFollowers() throws Exception {
        Launcher launcher = LoginTest.login("maria", "lava-maria");
        // u2 is another user, so the profile shows a follow button.
        Router.routeString("user://u2");
        launcher.settle(10000);
        assertTrue(launcher.describe(), launcher.visibleTexts().contains("Tom Becker"));
        assertTrue(launcher.describe(), String.join("|", launcher.visibleTexts()).contains("Harbour Stories season two when?"));

        // stubs/server/data/users.json: maria follows tom, tom's only follower
        TextView follow = launcher.activity.findViewById(R.id.followView);
        // Both views are found once and read again after each tap, so they must be updated in
        // place rather than recreated.
        TextView followers = launcher.activity.findViewById(R.id.followersValueView);
        // The data starts with the viewer already following, so the button first offers to
        // unfollow.
        assertEquals("Unfollow", follow.getText().toString());
        follow.performClick();
        launcher.settle(8000);
        assertEquals("Follow", follow.getText().toString());
        // One follower minus the viewer gives 0.
        assertEquals("0", followers.getText().toString());
        follow.performClick();
        launcher.settle(8000);
        assertEquals("Unfollow", follow.getText().toString());
        // Following again brings the count back from 0 to 1.
        assertEquals("1", followers.getText().toString());
        // The server's request log holds lines that begin with the method and path.
        assertTrue(Launcher.server().requests().stream().anyMatch(r -> r.startsWith("POST /unfollow_user")));
        assertTrue(Launcher.server().requests().stream().anyMatch(r -> r.startsWith("POST /follow_user")));

        followers.performClick();
        launcher.settle(8000);
        // get(0) is the first fragment Launcher lists after tapping the follower count.
        assertEquals(launcher.describe(), "app.social.detail.FollowListFragment", launcher.fragments().get(0));
        assertTrue(launcher.describe(), launcher.visibleTexts().contains("Maria Lopez"));

        // Without an id, the user link opens the signed-in user's own profile.
        Router.routeString("nav://user");
        launcher.settle(8000);
        assertEquals(launcher.describe(), "Maria Lopez", launcher.visibleTexts().get(0));
        // On one's own profile the follow button is GONE, not just disabled.
        assertEquals(View.GONE, launcher.activity.findViewById(R.id.followView).getVisibility());

        // tom's biography runs past six lines (users.json), so his profile offers "More"
        Router.routeString("user://u2");
        launcher.settle(8000);
        // Launcher.click taps by visible label, and "More" appears only because the biography is
        // cut short on the profile.
        launcher.click("More");
        launcher.settle(5000);
        // More opens the generic info screen, which shows the biography body in full.
        assertEquals(launcher.describe(), "app.main.flow.detail.InfoFragment", launcher.fragments().get(0));
        String biography = ((TextView) launcher.activity.findViewById(R.id.bodyView)).getText().toString();
        assertTrue(biography, biography.contains("Say hello under my posts!"));
        assertFalse(biography, biography.contains("Films, swimming and long walks."));
    }
}
