/*
 * Detects the app leaving the foreground from one of the playback screens and tells each
 * registered PlaybackListener to stop. It tells them to start again when that same activity class
 * starts later. startedActivityCount counts starts minus stops, lastPlaybackClassName remembers
 * which screen was left, and the two flags record that playback was paused this way.
 */
package app.core2;

import android.app.Activity;

import com.prinorix.playback.FullScreenPlaybackActivity;
import com.prinorix.playback.PlaybackActivity;
import com.prinorix.ui.CODESMainActivity;
import com.prinorix.ui.SplashActivity;

import app.playback.video.PlaybackListener;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import timber.log.Timber;

public class ActivityVisibilityTracker extends ActivityLogger
{
    public final Set<PlaybackListener> listeners;
    /**
     * Read before the decrement in onActivityStopped: a value of 1 there means the stopping
     * activity was the last one started, so the app is going to the background.
     */
    public int startedActivityCount;
    public boolean inPlayback;
    public boolean pausedForPlayback;
    public String lastPlaybackClassName;



    public ActivityVisibilityTracker() {
        this.startedActivityCount = 0;
        this.inPlayback = false;
        this.pausedForPlayback = false;
        this.lastPlaybackClassName = null;
        this.listeners = new HashSet();
    }



    public void addListener(PlaybackListener listener) {
        Object[] args = new Object[]{this.listeners.add(listener), listener};
        Timber.d("addListener: %s, %s", args);
    }



    public void removeListener(PlaybackListener listener) {
        Object[] args = new Object[]{this.listeners.remove(listener), listener};
        Timber.d("removeListener: %s, %s", args);
    }



    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        // Resumes listeners only for the class recorded on the way out and only when listeners
        // exist; otherwise pausedForPlayback keeps its value.
        if (activity.getComponentName().getClassName().equals(this.lastPlaybackClassName) && !this.listeners.isEmpty()) {
            this.pausedForPlayback = false;

            Iterator iterator;
            PlaybackListener listener;
            for(iterator = this.listeners.iterator(); iterator.hasNext(); listener.onPlaybackStart()) {
                listener = (PlaybackListener)iterator.next();
            }
        }

        // SplashActivity leaves the name in place, so a splash shown on return does not stop the
        // playback screen behind it from resuming listeners.
        if(!(activity instanceof SplashActivity)) {
            this.lastPlaybackClassName = null;
        }

        ++this.startedActivityCount;
    }



    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        // When one app screen opens another, the new activity normally starts before the old one
        // stops, so the count here is 2 and no stop is sent.
        if ((activity instanceof CODESMainActivity || activity instanceof FullScreenPlaybackActivity || activity instanceof PlaybackActivity) && this.startedActivityCount == 1) {
            this.inPlayback = true;
            this.pausedForPlayback = true;

            PlaybackListener listener;
            for(Iterator iterator = this.listeners.iterator(); iterator.hasNext(); listener.onPlaybackStop()) {
                listener = (PlaybackListener)iterator.next();
            }

            this.lastPlaybackClassName = activity.getComponentName().getClassName();
        }

        --this.startedActivityCount;
    }



    /**
     * Same as removeListener, under the name playback controllers use when they are destroyed.
     */
    public void unregister(PlaybackListener listener) {
        removeListener(listener);
    }
}
