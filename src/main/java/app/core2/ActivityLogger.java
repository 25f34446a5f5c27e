package app.core2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import p.a.a;

/**
 * Logs each lifecycle event. Subclasses call super first, so the log line comes before their own
 * handling.
 */
public class ActivityLogger implements Application.ActivityLifecycleCallbacks
{
    public ActivityLogger() {
    }



    public void onActivityCreated(Activity activity, Bundle bundle) {
        a.d.a("onActivityCreated %s", new Object[]{activity});
    }



    public void onActivityDestroyed(Activity activity) {
        a.d.a("onActivityDestroyed %s", new Object[]{activity});
    }



    public void onActivityPaused(Activity activity) {
        a.d.a("onActivityPaused %s", new Object[]{activity});
    }



    public void onActivityResumed(Activity activity) {
        a.d.a("onActivityResumed %s", new Object[]{activity});
    }



    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        a.d.a("onActivitySaveInstanceState %s", new Object[]{activity});
    }



    public void onActivityStarted(Activity activity) {
        // Also logs this, so the log shows which subclass instance received the event.
        a.d.a("onActivityStarted %s %s", new Object[]{activity, this});
    }



    public void onActivityStopped(Activity activity) {
        a.d.a("onActivityStopped %s", new Object[]{activity});
    }
}
