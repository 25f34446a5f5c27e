/*
 * Starts the recording screen from the permission host once permissions are granted. The host must
 * be an Activity: run casts it directly, so any other host fails with a ClassCastException.
 */
package app.ui.permission.request;

import android.app.Activity;
import android.content.Intent;

import com.prinorix.videorecording.ui.RenditionActivity;

import app.video.actions.PermissionHandler;

/**
 * Runs once the recording permissions are granted: the host activity opens the recording screen.
 */
public final class PermissionRequest implements Runnable {
    public final PermissionHandler.Host host;

    /**
     * The host is kept as given. It is only cast when run is called.
     */
    public PermissionRequest(PermissionHandler.Host host) {
        this.host = host;
    }

    @Override
    public void run() {
        Activity activity = (Activity) host;
        activity.startActivity(new Intent(activity, RenditionActivity.class));
    }
}
