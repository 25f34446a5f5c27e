package app.form.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinorix.app.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.subscription.UserSessionHolder;
import app.deeplink.Router;

import start.Launcher;

/** nav://login shows the login form; a wrong password is refused, the stand-in's user is logged in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void loginFormLogsTheUserIn() throws Exception {
        // A wrong password must leave the session signed out while the login post still reached
        // the server, so the refusal comes from the server's answer and not from the form.
        Launcher launcher = login("maria", "wrong");
        assertFalse(UserSessionHolder.isLoggedIn());
        assertTrue(launcher.describe(), Launcher.server().requests().stream().anyMatch(r -> r.startsWith("POST /login")));

        login("maria", "lava-maria");
        assertTrue(UserSessionHolder.isLoggedIn());
        assertEquals("maria", UserSessionHolder.getUserId());
        // A successful login also leaves a non-empty auth token on the application object.
        assertFalse(App.instance.getAuthToken().isEmpty());
    }

    /** The login button is the form's submit: an empty password is refused with the form's message and nothing is sent. */
    @Test
    public void emptyPasswordIsRefusedWithTheFormsMessage() throws Exception {
        // The server is started before the form is used so the number of login posts can be
        // counted first; the count taken after submitting must be the same.
        Launcher.startServer();
        long sent = Launcher.server().requests().stream().filter(r -> r.startsWith("POST /login")).count();
        Launcher launcher = login("maria", "");
        assertFalse(UserSessionHolder.isLoggedIn());
        assertEquals(sent, Launcher.server().requests().stream().filter(r -> r.startsWith("POST /login")).count());
        // Exactly one shown TextView may carry the empty-password message; a duplicate or a
        // missing one fails with the launcher's description.
        List<View> errors = launcher.views(view -> view.isShown() && view instanceof TextView && "Enter your password.".contentEquals(((TextView) view).getText()));
        assertEquals(launcher.describe(), 1, errors.size());
    }

    /** Starts with nav://login, types the name and password and presses the form's button. */
    public static Launcher login(String username, String password) throws Exception {
        Launcher launcher = Launcher.launch("nav://login");
        // Fields are matched only by being shown EditTexts, so the helper depends on the form
        // showing exactly two, name then password; the assertion below catches any other count.
        List<View> fields = launcher.views(view -> view.isShown() && view instanceof EditText);
        List<View> buttons = launcher.views(view -> view.isShown() && !(view instanceof EditText) && view instanceof TextView
                && view.isClickable() && "Log in".equalsIgnoreCase(((TextView) view).getText().toString()));
        assertEquals(launcher.describe(), 2, fields.size());
        ((EditText) fields.get(0)).setText(username);
        ((EditText) fields.get(1)).setText(password);
        // The last matching view is clicked, so when more than one shown "Log in" text is
        // clickable, the form's own button is expected to be the last in view order.
        buttons.get(buttons.size() - 1).performClick();
        // Up to 10000 ms of settling lets the login request and its answer finish before the
        // caller checks the session.
        launcher.settle(10000);
        return launcher;
    }

    /** Started again, a signed-in user is signed in as before; after logging out, is not. */
    @Test
    public void signedInUserStaysSignedInAcrossAStart() throws Exception {
        login("maria", "lava-maria");
        // A launch with no route starts the app again, and the sign-in must be restored rather
        // than made anew.
        Launcher launcher = Launcher.launch(null);
        assertTrue(UserSessionHolder.isLoggedIn());
        assertTrue(launcher.describe(), RegisterTest.drawerTexts(launcher).contains("Maria Lopez"));

        // After logout settles, the next start must find no signed-in user.
        Router.routeString("nav://logout");
        launcher.settle(5000);
        Launcher.launch(null);
        assertFalse(UserSessionHolder.isLoggedIn());
    }
}
