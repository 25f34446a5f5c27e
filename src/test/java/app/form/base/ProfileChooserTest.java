package app.form.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.aigestudio.wheelpicker.WheelPicker;
import com.starmedia.lava.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.deeplink.Router;
import app.model.Post;
import app.subscription.UserSessionHolder;
import start.Launcher;

/** nav://tgradio opens the profile chooser, whose name wheels and avatars come from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileChooserTest {
    @Test
    public void profileChooserShowsNamesAndAvatars() throws Exception {
        Launcher launcher = Launcher.launch("nav://tgradio");
        WheelProfileFragment chooser = chooser(launcher);
        assertTrue(launcher.describe(), chooser != null);
        // the wheels hold the stand-in's words, capitalised, after an empty first entry
        assertTrue(Arrays.toString(chooser.optionsFirst), Arrays.asList(chooser.optionsFirst).contains("Happy"));
        assertTrue(Arrays.toString(chooser.optionsThird), Arrays.asList(chooser.optionsThird).contains("Otter"));
        // The avatar list must offer exactly six avatars, the number the server supplies.
        assertEquals(6, chooser.avatarAdapter.getAvatarCount());
    }

    /**
     * A signed-in user whose name has one word edits it: Random fills all three words, a wheel
     * turned by hand changes its word, an avatar is picked; Save keeps both at the stand-in, and the
     * session and the drawer show them. Save returns to the screen the editor was opened from.
     */
    @Test
    public void signedInUserSavesANameFromTheWheelsAndAnAvatar() throws Exception {
        // Registering first signs a user in, so the chooser opened next edits an existing profile
        // and isNewProfile is false.
        Launcher launcher = Launcher.launch("nav://register");
        RegisterTest.submit(launcher, "Register", "wheeler", "wheeler@example.org", "pw-wheeler", "pw-wheeler");
        Router.routeUri(Uri.parse("nav://tgradio"));
        launcher.settle(10000);
        WheelProfileFragment chooser = chooser(launcher);
        assertTrue(launcher.describe(), chooser != null && !chooser.isNewProfile);

        chooser.randomButton.performClick();
        // Random must give three words separated by single spaces; a double space would show that
        // an empty word had been chosen on some wheel.
        assertTrue(chooser.screenName, chooser.screenName.split(" ").length == 3 && !chooser.screenName.contains("  "));
        // The first wheel is set to index 1 in code, so one drag up is expected to land on index
        // 2, checked next.
        chooser.selectIndex(0, 1);
        turnOneUp(chooser.firstWheel);
        // selectedOptions[0] follows the first wheel, so after the drag it must read
        // optionsFirst[2].
        assertEquals(chooser.optionsFirst[2], chooser.selectedOptions[0]);
        // Adapter position 1 is saved as avatar id "a2" (and position 3 as "a4" in the signed-out
        // test): positions count from zero and ids from one.
        chooser.avatarList.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The name is taken before Save and lowercased, which is the form the session and the
        // drawer are expected to show.
        String name = chooser.screenName.toLowerCase();
        chooser.bottomButton.performClick();
        launcher.settle(10000);

        // Save must have sent a profile_update post, listed in the failure message if it did not.
        assertTrue(Launcher.server().requests().toString(), Launcher.server().requests().stream().anyMatch(r -> r.startsWith("POST /profile_update")));
        Post user = UserSessionHolder.INSTANCE.getUser();
        assertEquals(name, user.getScreenName());
        assertEquals("a2", user.getAvatarId());
        assertTrue(RegisterTest.drawerTexts(launcher).toString(), RegisterTest.drawerTexts(launcher).contains(name));
        // the editor closed: the screen it was opened over shows again
        assertTrue(launcher.describe(), launcher.fragments().get(0).startsWith("app.section.") && launcher.visibleTexts().contains("Home"));
        // kept by the stand-in: the next login gets them
        Router.routeString("nav://logout");
        // Logging out and in again replaces the session's user with what the server returns, so
        // the checks below read stored data, not the old session.
        launcher.settle(5000);
        LoginTest.login("wheeler", "pw-wheeler");
        assertEquals(name, UserSessionHolder.INSTANCE.getUser().getScreenName());
        // The avatar URL the server returns for the user contains avatar_a2 for the avatar picked.
        assertTrue(UserSessionHolder.INSTANCE.getUser().getAvatar(), UserSessionHolder.INSTANCE.getUser().getAvatar().contains("avatar_a2"));
    }

    /** Signed out, the name and avatar picked go on to the register form, and the new user has them. */
    @Test
    public void newProfileIsRegisteredWithItsNameAndAvatar() throws Exception {
        // Opened signed out, the chooser makes a new profile instead of editing one.
        Launcher launcher = Launcher.launch("nav://tgradio");
        WheelProfileFragment chooser = chooser(launcher);
        chooser.randomButton.performClick();
        chooser.avatarList.findViewHolderForAdapterPosition(3).itemView.performClick();
        String name = chooser.screenName.toLowerCase();
        // Save here does not post an update; it opens the register form, which the submit below
        // fills in.
        chooser.bottomButton.performClick();
        launcher.settle(10000);

        RegisterTest.submit(launcher, "Register", "chooser", "chooser@example.org", "pw-chooser", "pw-chooser");
        // Registration signs the new user in with the name and avatar chosen before the form.
        assertEquals("chooser", UserSessionHolder.getUserId());
        assertEquals(name, UserSessionHolder.INSTANCE.getUser().getScreenName());
        assertEquals("a4", UserSessionHolder.INSTANCE.getUser().getAvatarId());
    }

    /** Drags the wheel up by one item, as a finger would. */
    private static void turnOneUp(WheelPicker wheel) {
        // One item's travel is the item size dimension, truncated to int, plus the item spacing in
        // pixels; the gesture ends that many pixels above where it began.
        int item = (int) wheel.getResources().getDimension(R.dimen.whellPikerItemSize) + wheel.getResources().getDimensionPixelSize(R.dimen.WheelItemSpace);
        long now = SystemClock.uptimeMillis();
        // Both events share one downTime; the up event comes 100 ms later at the same x, one item
        // higher, which the wheel takes as a drag by one entry.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 200 - item, 0));
    }

    private static WheelProfileFragment chooser(Launcher launcher) {
        for (androidx.fragment.app.Fragment fragment : ((FragmentActivity) launcher.activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WheelProfileFragment) {
                return (WheelProfileFragment) fragment;
            }
        }
        // Null tells the caller that no chooser was added, which the tests turn into an assertion
        // with the launcher's description.
        return null;
    }
}
