/*
 * Keeps a stack of component names for activities that were created and not yet destroyed, pushing
 * on create and popping on destroy.
 */
package app.core2;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;

import java.util.Stack;

public class ActivityStackTracker extends ActivityLogger
{
    public Stack<ComponentName> componentStack = new Stack();



    public ActivityStackTracker() {
    }



    public void onActivityCreated(Activity activity, Bundle bundle) {
        super.onActivityCreated(activity, bundle);
        componentStack.push(activity.getComponentName());
    }



    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        if (!componentStack.isEmpty()) {
            // pop drops the top entry whichever activity was destroyed, so the stack matches only
            // when activities end in reverse creation order. The empty check avoids
            // EmptyStackException for a destroy seen without its create.
            componentStack.pop();
        }

    }
}
