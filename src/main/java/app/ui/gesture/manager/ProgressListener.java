/*
 * Callback pair for download progress in percent and for the connection ending with a reason code.
 */
package app.ui.gesture.manager;

/**
 * Listener of the ProgressManager: the progress of the running download in percent, and the end of
 * the connection with its reason.
 */
public interface ProgressListener {
    void onProgress(int progress);

    void onDisconnect(int reason);
}
