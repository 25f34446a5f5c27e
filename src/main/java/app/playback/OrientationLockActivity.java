/*
 * Base activity that requests sensor landscape while in the foreground and sensor portrait once
 * paused. No request is made below API 27 or when the app's orientation settings are locked. The
 * helper created in onCreate is pointed at this activity and registered as the router's routing
 * listener on each resume. It is reset on pause and dropped on destroy.
 */
package app.playback;

import android.os.Build;
import android.os.Bundle;

import com.prinorix.app.App;

import app.deeplink.Router;
import app.ui.flow.FlowActivity;
import timber.log.Timber;

public abstract class OrientationLockActivity extends FlowActivity {
    public ActivityHolderHelper helper;

    @Override
    public void onCreate(Bundle bundle) {
        this.helper = new ActivityHolderHelper();
        super.onCreate(bundle);
        Timber.d("onCreate", new Object[0]);
        updateOrientation(6);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.helper = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause", new Object[0]);
        ActivityHolderHelper activityHolderHelper = this.helper;
        // The helper is null after onDestroy, so both lifecycle callbacks guard against that.
        if (activityHolderHelper != null) {
            activityHolderHelper.resetActivity();
        }
        updateOrientation(7);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume", new Object[0]);
        ActivityHolderHelper activityHolderHelper = this.helper;
        if (activityHolderHelper != null) {
            // Setting the activity before registering means the router's first activityHolder call
            // already sees this activity.
            activityHolderHelper.activity = this;
            Router.setRoutingListener(activityHolderHelper);
        }
        updateOrientation(6);
    }

    // 6 = sensor landscape, 7 = sensor portrait
    public final void updateOrientation(int orientation) {
        Timber.d("updateOrientation %s", Integer.valueOf(orientation));
        // The lock check goes through App.instance.component, so the application component must
        // exist before any lifecycle call reaches here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && !App.instance.component.getOrientationSettings().isLocked()) {
            setRequestedOrientation(orientation);
        }
    }
}
