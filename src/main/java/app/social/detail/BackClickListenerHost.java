/*
 * Click listener that runs the activity's back handling for a pager host fragment.
 */
package app.social.detail;

import android.view.View;

import app.player.pager2.HostFragment;

public final class BackClickListenerHost implements View.OnClickListener {
    public final HostFragment host;

    public BackClickListenerHost(HostFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Skipped when the fragment is not attached to an activity.
        if (this.host.getActivity() != null) {
            this.host.getActivity().onBackPressed();
        }
    }
}
