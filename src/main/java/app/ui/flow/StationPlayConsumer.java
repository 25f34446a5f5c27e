/*
 * Handles a radio station selection. It logs a play event, then takes one of four paths: asks an
 * anonymous user to log in, shows a lock message for an age-restricted station, opens now-playing
 * when the current track is this station, or pushes a new station fragment.
 */
package app.ui.flow;

import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.starmedia.lava.R;

import app.analytics.FlurryTracker;
import app.config.UiHelper;
import app.model.RadioStationItem;
import app.radio.PlaybackState;
import app.ui.helpers.FavoriteHelper;

import h.a.j0.d_2;

public final class StationPlayConsumer implements d_2 {
    public final MenuPresenter presenter;
    public final RadioStationItem station;

    public StationPlayConsumer(MenuPresenter presenter, RadioStationItem station) {
        this.presenter = presenter;
        this.station = station;
    }

    @Override
    public void accept(Object o) {
        CODESMainActivity host = (CODESMainActivity) o;
        ((FlurryTracker) App.instance.component.getAnalytics()).trackEvent(R.string.event_play_station, station);
        // A null or empty auth token counts as logged out and leads to the login dialog.
        if (!TextUtils.isEmpty(App.instance.getAuthToken())) {
            // Because the default is "YES", a missing disabled_radio preference also locks
            // age-restricted stations.
            if (station.isAgeRestricted() && "YES".equals(FavoriteHelper.getPreference("disabled_radio", "YES"))) {
                UiHelper.showMessage(host, R.string.radio_locked);
            } else if ((PlaybackState.getCurrentTrack() != null) &&
                    (PlaybackState.getCurrentTrack().getTrackId().equals(station.getId()))) {
                // Reached only when the current track's id equals the station id, so no new
                // fragment is created.
                presenter.openNowPlaying();
            } else {
                // The radio factory's fragment is pushed with true and null.
                presenter.pushFragment(App.instance.component.getRadioFactory()
                        .createFragment(station), true, null);
            }
        } else {
            LoginRegisterClickListener loginListener = LoginRegisterClickListener.instance;
            DialogCancelListener cancelListener = DialogCancelListener.instance;
            e.b.c.g_2.a builder = new e.b.c.g_2.a(host);
            AlertDialog.Builder messageParams = builder.a;
            messageParams.setMessage(messageParams.getContext().getText(R.string.radio_anonymous));
            AlertDialog.Builder titleParams = builder.a;
            titleParams.setTitle(titleParams.getContext().getText(R.string.hey));
            builder.setPositiveButton(R.string.login_register, loginListener);
            builder.setNegativeButton(R.string.cancel, cancelListener);
            // The dialog cannot be cancelled, so back and outside taps do nothing; it closes only
            // through the login button or the cancel button, which uses the shared
            // DialogCancelListener.
            builder.a.setCancelable(false);
            builder.create().show();
        }
    }
}
