/*
 * Acts on the Video chosen in the download options dialog. Null, which comes from the
 * open-downloads entry, opens the downloads screen. An item already downloaded or loading is
 * removed. Anything else starts downloading, logs the alert event and shows the confirmation
 * dialog.
 */
package app.ui.gesture;

import android.app.Activity;
import android.content.Context;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.analytics.FlurryTracker;
import app.config.UiHelper;
import app.deeplink.Router;
import app.model.Video;

import java.util.Objects;

public final class DownloadConsumer implements h.a.j0.d_2 {
    public final DownloadToggleBinder state;
    public final Context context;

    public DownloadConsumer(DownloadToggleBinder state, Context context) {
        this.state = state;
        this.context = context;
    }

    @Override
    public final void accept(Object o) {
        DownloadToggleBinder me = this.state;
        Context context = this.context;
        Video video = (Video) o;
        Objects.requireNonNull(me);
        if (video == null) {
            Router.routeNav("downloads");
        } else if (App.instance.component.downloads.isEpisodeDownloadedOrLoading(video.getPrimaryOrId())) {
            // Removal passes a listener whose update callback does nothing.
            App.instance.component.downloads.removeDownload(video, QuietDownloadsListener.INSTANCE);
        } else {
            App.instance.component.downloads.startEpisodeDownload(video);
            ((FlurryTracker) App.instance.component.getNetworkClient()).logEventWithParam(R.string.event_download_alert, "Alert", "Ok");
            // The context must be an Activity for this cast. The dialog's second button routes to
            // the downloads screen.
            UiHelper.showTwoButtonDialog(((Activity) context), R.string.download_adding_title, R.string.download_adding_description, R.string.ok, null, R.string.open_downloads, DownloadsDialogClickListener.INSTANCE);
        }
    }
}
