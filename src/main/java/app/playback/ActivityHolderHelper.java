/*
 * Wraps the inherited router's current activity in an h.a.t value when it is an
 * OrientationLockActivity, and returns the static h.a.t.b otherwise.
 */
package app.playback;

import android.app.Activity;

import app.deeplink.ActivityRouter;

public class ActivityHolderHelper extends ActivityRouter {
    @Override
    public h.a.t<OrientationLockActivity> activityHolder() {
        Activity activity = this.activity;
        if (activity == null || !(activity instanceof OrientationLockActivity)) {
            return (h.a.t<OrientationLockActivity>) h.a.t.b;
        }
        return h.a.t.g((OrientationLockActivity) activity);
    }
}
