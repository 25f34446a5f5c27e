package app.form.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Launcher;

/** Issue 5: nav://tgradio opens the profile chooser, whose name wheels and avatars come from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileChooserTest {
    @Test
    public void profileChooserShowsNamesAndAvatars() throws Exception {
        Launcher launcher = Launcher.launch("nav://tgradio");
        WheelProfileFragment chooser = null;
        for (androidx.fragment.app.Fragment fragment : ((FragmentActivity) launcher.activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WheelProfileFragment) {
                chooser = (WheelProfileFragment) fragment;
            }
        }
        assertTrue(launcher.describe(), chooser != null);
        // the wheels hold the stand-in's words, capitalised, after an empty first entry
        assertTrue(Arrays.toString(chooser.optionsFirst), Arrays.asList(chooser.optionsFirst).contains("Happy"));
        assertTrue(Arrays.toString(chooser.optionsThird), Arrays.asList(chooser.optionsThird).contains("Otter"));
        assertEquals(6, chooser.avatarAdapter.getAvatarCount());
    }
}
