/*
 * Routes taps on the cast button to the owning fragment's onCastButtonClicked, but only while that
 * fragment is attached to an activity.
 */
package f.f.dialogs;

import android.view.View;

public final class CastButtonClickListener implements View.OnClickListener {
    public final CastDialogFragment fragment;

    public CastButtonClickListener(CastDialogFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        CastDialogFragment fragment = this.fragment;
        if (fragment.isAdded()) {
            fragment.onCastButtonClicked();
        }
    }
}
