/*
 * Checks the recording permissions for an activity and runs the task straight away when they are
 * all held. Otherwise it asks for the missing ones and parks the task under the request code. The
 * host must pass its permission results to onRequestPermissionsResult, which runs or drops the
 * parked task. The class reuses DownloadState's activity field, setting it to the host.
 */
package app.video.actions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

/**
 * Asks for the runtime permissions a recording needs (camera, microphone, storage) on behalf of
 * the host activity and runs the task once they are granted. The host passes its
 * onRequestPermissionsResult on to onRequestPermissionsResult here.
 */
public class PermissionHandler extends DownloadState {

    /**
     * The activity that asks for permissions and reports the answers back.
     */
    public interface Host {
    }

    /**
     * The storage permission in this list is skipped on Android 11 and later.
     */
    public static final String[] RECORDING_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public final Host host;
    public final SparseArray<Runnable> pendingTasks = new SparseArray<>();

    public PermissionHandler(Host host) {
        this.host = host;
        // The host is also stored as DownloadState's activity, so the inherited fields refer to
        // the same screen.
        this.activity = host;
    }

    /**
     * Runs the task at once when the recording permissions are all granted; otherwise asks for
     * the missing ones under the request code and runs the task when they are granted.
     */
    public void requestPermission(Activity activity, Runnable task, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : RECORDING_PERMISSIONS) {
            // From Android 11 (API 30) the storage permission is not asked for.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            task.run();
            return;
        }
        // One task is kept per code: a second request with the same code before the answer
        // replaces the earlier waiting task.
        pendingTasks.put(requestCode, task);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /**
     * The same as requestPermission.
     */
    public void request(Activity activity, Runnable task, int requestCode) {
        requestPermission(activity, task, requestCode);
    }

    /**
     * The answer to a request made here: the waiting task runs when every permission was granted
     * and is dropped otherwise. Returns whether the request code was one of ours.
     */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes that were never parked here, or that were already answered, return false so the
        // host can pass them elsewhere.
        Runnable task = pendingTasks.get(requestCode);
        if (task == null) {
            return false;
        }
        // The task is removed before it runs, so a repeated result for the same code does nothing.
        pendingTasks.remove(requestCode);
        // An empty result array, which Android sends when the request is interrupted, counts as
        // denied.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                // A single denied permission makes the whole answer a denial.
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
        }
        if (granted) {
            task.run();
        } else {
            Timber.d("permissions denied for request %s", requestCode);
        }
        // True means the code belonged to this handler, even when the task was dropped.
        return true;
    }
}
