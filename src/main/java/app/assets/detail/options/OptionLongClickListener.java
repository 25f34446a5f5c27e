/*
 * Long-click listener for option rows. It logs only when the adapter has a listener, but always
 * returns true, so the long press is consumed either way.
 */
package app.assets.detail.options;

import android.view.View;

import timber.log.Timber;

public final class OptionLongClickListener implements View.OnLongClickListener {
    public final OptionsAdapter adapter;
    public final OptionItem item;

    public OptionLongClickListener(OptionsAdapter adapter, OptionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            Object[] args = new Object[0];
            Timber.d("onLongClickOption", args);
        }
        return true;
    }
}
