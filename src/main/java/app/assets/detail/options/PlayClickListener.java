/*
 * Click listener that calls recordWatched on its VideoInfoFragment, whichever view was clicked.
 */
package app.assets.detail.options;

import android.view.View;

public final class PlayClickListener implements View.OnClickListener {
    public final VideoInfoFragment fragment;

    public PlayClickListener(VideoInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View view) {
        fragment.recordWatched();
    }
}
