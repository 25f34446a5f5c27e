/*
 * Gets a rendition's video ready for recording. If the download manager reports it neither
 * downloaded nor loading, a spinner dialog is shown and the download starts; otherwise
 * DownloadState.onDownloadReady runs at once. With no rendition nothing happens.
 */
package app.video.actions;

import android.app.ProgressDialog;
import android.content.Context;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import timber.log.Timber;

public final class RecordingDownloadTask implements Runnable {
    public final DownloadState downloadState;

    public RecordingDownloadTask(DownloadState state) {
        downloadState = state;
    }

    @Override
    public void run() {
        if (downloadState.rendition != null) {
            if (!App.instance.component.downloadManager.isRenditionVideoDownloadedOrLoading(downloadState.rendition.getRenditionId())) {
                Timber.d("download for recording started %s", new Object[]{downloadState.rendition.getRenditionId()});
                // The dialog is created once per DownloadState and reused, so later runs only
                // retitle and reshow it.
                if(downloadState.progressDialog == null)
                    downloadState.progressDialog = new ProgressDialog((Context) downloadState.activity);
                downloadState.progressDialog.setTitle(R.string.preparing_for_recording);
                downloadState.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                downloadState.progressDialog.show();
                // The download is started by video URL, while the check above uses the rendition
                // id.
                App.instance.component.downloadManager.startDownloadForRecording(downloadState.rendition.getVideoUrl());
            } else {
                Timber.d("download for recording exist %s", new Object[]{downloadState.rendition.getRenditionId()});
                downloadState.onDownloadReady();
            }
        }
    }
}
