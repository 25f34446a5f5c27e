/*
 * Keeps one download toggle binder for the info panel and passes each download checkbox, with its
 * video and context, straight to it.
 */
package app.core.ui.gesture;

import android.content.Context;
import android.widget.CheckBox;

import app.model.Video;
import app.ui.gesture.DownloadToggleBinder;

/**
 * Action buttons of the player's info panel. The download checkbox is bound by
 * DownloadToggleBinder, the same binder the video details screen uses, so both offer the same
 * sign-in, quota and premium checks.
 */
public class ActionHelper {

    /**
     * Created once per helper and reused for every bindDownloadButton call.
     */
    public final DownloadToggleBinder downloadBinder = new DownloadToggleBinder();

    public void bindDownloadButton(Context context, Video video, CheckBox downloadButton) {
        downloadBinder.bind(context, video, downloadButton);
    }
}
