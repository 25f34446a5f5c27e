/*
 * Long-click listener that logs the press and returns true, so the long press is always consumed.
 */
package app.assets.detail.options;

import android.view.View;

import timber.log.Timber;

public final class OptionLongClickLogger implements View.OnLongClickListener {
    public final VideoInfoFragment fragment;

    public OptionLongClickLogger(VideoInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override public boolean onLongClick(View v) {
        Object[] args = new Object[0];
        Timber.d("onLongClickOption", args);
        return true;
    }
}
