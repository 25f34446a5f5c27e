/*
 * A Runnable that, when run, opens RenditionActivity from the stored activity with the rendition
 * video attached as an extra.
 */
package app.deeplink.actions;

import android.app.Activity;
import android.content.Intent;

import com.prinorix.videorecording.ui.RenditionActivity;

import app.model.Video;

/**
 * The action kept while a recording waits for its rendition: once the rendition's source video is
 * there (DownloadState.onDownloadReady), the activity opens the recording screen over it
 * ("param_rendition").
 */
public final class PendingAction implements Runnable {
    public final Activity activity;
    public final Video rendition;

    public PendingAction(Activity activity, Video rendition) {
        this.activity = activity;
        this.rendition = rendition;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, RenditionActivity.class);
        // The video travels inside the Intent, so Video must be Parcelable or Serializable, and
        // this key string must match what RenditionActivity reads.
        intent.putExtra("param_rendition", rendition);
        activity.startActivity(intent);
    }
}
