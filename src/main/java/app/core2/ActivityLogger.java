/*
 * Lifecycle callbacks that do nothing but write one Timber debug line per activity transition,
 * naming the activity. Subclasses override single callbacks and call super first, so the log line
 * is kept alongside their own bookkeeping.
 */
package app.core2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import timber.log.Timber;

public class ActivityLogger implements Application.ActivityLifecycleCallbacks
{
    public ActivityLogger() {
    }



    public void onActivityCreated(Activity activity, Bundle bundle) {
        Timber.d("onActivityCreated %s", new Object[]{activity});
    }



    public void onActivityDestroyed(Activity activity) {
        Timber.d("onActivityDestroyed %s", new Object[]{activity});
    }



    public void onActivityPaused(Activity activity) {
        Timber.d("onActivityPaused %s", new Object[]{activity});
    }



    public void onActivityResumed(Activity activity) {
        Timber.d("onActivityResumed %s", new Object[]{activity});
    }



    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Timber.d("onActivitySaveInstanceState %s", new Object[]{activity});
    }



    public void onActivityStarted(Activity activity) {
        // Also logs this callback object, so when several subclasses are registered the line shows
        // which one received the start.
        Timber.d("onActivityStarted %s %s", new Object[]{activity, this});
    }



    public void onActivityStopped(Activity activity) {
        Timber.d("onActivityStopped %s", new Object[]{activity});
    }
}
