/*
 * Click handler that opens the now-playing screen through the activity's mainNavigator, read at
 * click time, and does nothing while that navigator is null.
 */
package app.ui.flow;

import android.view.View;

import com.prinorix.ui.CODESMainActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final CODESMainActivity activity;

    public MenuClickListener(CODESMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MenuPresenter nav = activity.mainNavigator;
        if (nav != null) {
            nav.openNowPlaying();
        }
    }
}
