/*
 * Click handler that first tells the fragment its back button was clicked, then performs the
 * activity's back press, but only while the fragment has an activity.
 */
package app.player.pager;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final RowListBaseFragment fragment;
    public BackClickListener(RowListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.onBackClicked();
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().onBackPressed();
        }
    }
}
