package app.form.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.starmedia.lava.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.deeplink.Router;
import app.subscription.UserSessionHolder;
import start.Launcher;

/**
 * nav://register's form makes a new user at the stand-in, who is signed in with the drawer
 * showing it at once; the drawer's profile row opens their own profile.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registeredUserIsSignedInAndTheDrawerFollows() throws Exception {
        Launcher launcher = Launcher.launch("nav://register");
        // Signed out, the drawer must offer the login-register row before the form is used.
        assertTrue(drawerTexts(launcher).toString(), drawerTexts(launcher).contains(launcher.activity.getString(R.string.login_register)));

        submit(launcher, "Register", "newcomer", "newcomer@example.org", "open-sesame", "open-sesame");

        // The form must have posted to /register; the failure lists every request the server saw.
        assertTrue(Launcher.server().requests().toString(), Launcher.server().requests().stream().anyMatch(r -> r.startsWith("POST /register")));
        assertTrue(UserSessionHolder.isLoggedIn());
        assertEquals("newcomer", UserSessionHolder.getUserId());
        // the drawer is built again for the new user: their name and the logout entry, no login row
        List<String> drawer = drawerTexts(launcher);
        assertTrue(drawer.toString(), drawer.contains("newcomer"));
        assertTrue(drawer.toString(), drawer.contains(launcher.activity.getString(R.string.logout)));
        assertFalse(drawer.toString(), drawer.contains(launcher.activity.getString(R.string.login_register)));

        // the profile row opens the signed-in user's own profile
        Launcher.clickable(launcher.views(view -> view instanceof TextView && "newcomer".contentEquals(((TextView) view).getText())).get(0)).performClick();
        launcher.settle(8000);
        // The user's profile shows the username as its first visible text.
        assertEquals(launcher.describe(), "newcomer", launcher.visibleTexts().get(0));
        assertTrue(launcher.describe(), launcher.fragments().toString().contains("UserProfileFragment"));
        // so does a link to the "user" section
        launcher.activity.onBackPressed();
        launcher.settle(5000);
        Router.routeString("nav://section/9");
        launcher.settle(8000);
        assertTrue(launcher.describe(), launcher.fragments().get(0).contains("UserProfileFragment"));
        assertEquals(launcher.describe(), "newcomer", launcher.visibleTexts().get(0));
    }

    @Test
    public void takenUsernameIsRefusedWithTheAppsMessage() throws Exception {
        Launcher launcher = Launcher.launch("nav://register");
        // This username already belongs to a user the server knows, so registration must be
        // refused.
        submit(launcher, "Register", "maria", "someone@example.org", "secret", "secret");

        assertFalse(UserSessionHolder.isLoggedIn());
        // The refusal shows in a dialog, so its texts come from Launcher.dialogTexts rather than
        // the activity's views.
        List<String> texts = Launcher.dialogTexts();
        assertTrue(texts.toString(), texts.contains(launcher.activity.getString(R.string.register_username_taken)));
    }

    /** Types the values into the shown form's fields in order and presses its button of that text. */
    public static void submit(Launcher launcher, String button, String... values) throws Exception {
        List<View> fields = launcher.views(view -> view.isShown() && view instanceof EditText);
        // The values must match the shown fields one for one, in the order the form lays them out.
        assertEquals(launcher.describe(), values.length, fields.size());
        for (int i = 0; i < values.length; i++) {
            ((EditText) fields.get(i)).setText(values[i]);
        }
        // Unlike LoginTest.login, the label must match exactly and the first match is clicked;
        // get(0) throws when no such button is shown.
        launcher.views(view -> view.isShown() && view.isClickable() && view instanceof TextView && !(view instanceof EditText)
                && button.contentEquals(((TextView) view).getText())).get(0).performClick();
        launcher.settle(10000);
    }

    /** The texts of the drawer's rows, shown or not. */
    static List<String> drawerTexts(Launcher launcher) {
        // The drawer is found by id without the isShown filter, so hidden rows count too, which
        // the login-row checks depend on.
        View drawer = launcher.views(view -> view.getId() == R.id.llMainDrawer).get(0);
        return Launcher.views(drawer, view -> view instanceof TextView).stream()
                .map(view -> ((TextView) view).getText().toString()).collect(Collectors.toList());
    }
}
