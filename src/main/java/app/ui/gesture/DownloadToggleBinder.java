/*
 * Sets up a video's download checkbox from the remote display config and the downloads component.
 * bind hides the box unless downloads are enabled and both a video and the component exist. It
 * then shows the current downloaded-or-loading state and attaches a fresh DownloadCheckListener,
 * which is handed this binder and so its cancelled flag.
 */
package app.ui.gesture;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.prinorix.app.App;

import app.config.AppConfig2;
import app.core.RemoteConfigManager;
import app.model.Video;
import app.ui.helpers.ViewUtils2;

/**
 * Binds a video's download checkbox: hides it when downloads are off, shows whether the video is
 * downloaded (or loading), and hands taps to DownloadCheckListener, which checks sign-in, the
 * download limit and premium before starting or removing a download.
 */
public class DownloadToggleBinder {

    /** While set, checkbox changes are ignored (for example while the box is being bound). */
    public boolean cancelled;

    /** Most downloads a user may keep (the config's download_max). */
    public final int maxDownloads = (int) RemoteConfigManager.observeDisplayConfig().f(AppConfig2::getDownloadMax).j(0.0F).floatValue();

    /**
     * A null box is left alone; otherwise the box always ends either gone or visible.
     */
    public void bind(Context context, Video video, CheckBox checkBox) {
        if (checkBox == null) {
            return;
        }
        boolean enabled = RemoteConfigManager.observeDisplayConfig().f(AppConfig2::isDownloadsEnabled).j(false);
        if (!enabled || video == null || App.instance.component.downloads == null) {
            checkBox.setVisibility(View.GONE);
            return;
        }
        boolean downloaded = App.instance.component.downloads.isEpisodeDownloadedOrLoading(video.getPrimaryOrId());
        // The state is restored without the listener reacting to it.
        cancelled = true;
        // Detaching first keeps the listener from an earlier bind from firing on the setChecked
        // below and acting on its old video.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(downloaded);
        cancelled = false;
        // The listener gets the state as found at bind time, together with this binder, the
        // context and the video.
        checkBox.setOnCheckedChangeListener(new DownloadCheckListener(this, downloaded, context, video));
        checkBox.setVisibility(View.VISIBLE);
        ViewUtils2.applyRipple(checkBox);
    }
}
