/*
 * Click listener that calls recordWatched on its VideoInfoFragment for any click, ignoring the
 * clicked view.
 */
package app.assets.detail.options;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final VideoInfoFragment fragment;

    public ActionClickListener(VideoInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View view) {
        fragment.recordWatched();
    }
}
