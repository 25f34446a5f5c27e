/*
 * Click listener that runs the host activity's back handling for a preview fragment.
 */
package app.social.detail;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final PreviewPostFragment owner;

    public BackClickListener(PreviewPostFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A detached fragment has no activity, so the click then does nothing.
        if (this.owner.getActivity() != null) {
            this.owner.getActivity().onBackPressed();
        }
    }
}
