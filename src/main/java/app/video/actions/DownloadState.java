/*
 * Holds the state for a recording that waits on its rendition's source video.
 */
package app.video.actions;

import android.app.ProgressDialog;

import app.model.Video;

/**
 * State of preparing a recording over a rendition: the rendition video whose source is needed,
 * the spinner shown while it downloads, and the action to run once it is there.
 */
public class DownloadState {

    /** The screen the spinner is shown on (an Activity). */
    public Object activity;
    public ProgressDialog progressDialog;
    public Video rendition;
    /** Runs once the rendition's source video is ready. */
    public Runnable pendingAction;

    /**
     * The rendition's source is there: the spinner goes and the pending action runs once.
     */
    public void onDownloadReady() {
        // The spinner is only dismissed when it exists and is showing, so a missing or already
        // closed spinner is skipped.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The action is cleared before it runs, so a second ready call, even one made from inside
        // the action, does not run it again.
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null) {
            action.run();
        }
    }
}
