/*
 * Logs a profile-selection analytics event, then opens WheelProfileFragment as the root screen of
 * the main activity.
 */
package app.ui.flow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.starmedia.lava.R;

import app.analytics.FlurryTracker;
import app.form.base.WheelProfileFragment;
import app.subscription.UserSessionHolder;

import h.a.j0.d_2;

import java.util.Objects;

public final class ProfileChooser implements d_2 {
    public static final ProfileChooser instance = new ProfileChooser();

    @Override
    public final void accept(Object obj) {
        CODESMainActivity activity = (CODESMainActivity) obj;
        // A null argument throws NullPointerException before anything is logged.
        Objects.requireNonNull(activity);
        ((FlurryTracker) App.instance.component.getAnalytics()).logEvent(R.string.event_selected_profile);
        // The two branches differ only in param_is_new: false when a user is logged in, true
        // otherwise.
        if (UserSessionHolder.isLoggedIn()) {
            Fragment wheelProfileFragment = new WheelProfileFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("param_is_new", false);
            wheelProfileFragment.setArguments(bundle);
            activity.showRootFragment(wheelProfileFragment, true, null);
            return;
        }
        Fragment wheelProfileFragment2 = new WheelProfileFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putBoolean("param_is_new", true);
        wheelProfileFragment2.setArguments(bundle2);
        activity.showRootFragment(wheelProfileFragment2, true, null);
    }
}
