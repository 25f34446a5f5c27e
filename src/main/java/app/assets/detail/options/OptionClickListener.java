/*
 * Click listener for a single option row, acting on the option's value. A Uri value either records
 * a watch, for the local commitplay Uri, or is routed. A ContentItem value is routed unless the
 * access check handles it. Other value types do nothing.
 */
package app.assets.detail.options;

import android.net.Uri;
import android.view.View;

import app.deeplink.Router;
import app.access.AccessHandler;
import app.model.ContentItem;

import timber.log.Timber;

public final class OptionClickListener implements View.OnClickListener {
    public final OptionsAdapter adapter;
    public final OptionItem item;

    public OptionClickListener(OptionsAdapter adapter, OptionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override public void onClick(View view) {
        if (adapter.listener != null) {
            // The adapter's listener must be a VideoInfoFragment, or this cast throws.
            VideoInfoFragment fragment = (VideoInfoFragment) adapter.listener;
            Object[] args = new Object[0];
            Timber.d("onClickOption", args);
            Object value = item.value;
            if (value instanceof Uri) {
                Uri target = (Uri) value;
                if (Router.buildLocalUri("commitplay").equals(target)) {
                    fragment.recordWatched();
                } else {
                    Router.routeUri(target);
                }
            } else if (value instanceof ContentItem) {
                ContentItem target = (ContentItem) value;
                // Routing happens only when handleRestricted returns false.
                if (!AccessHandler.handleRestricted(fragment.requireContext(), target)) {
                    Router.routeObject(target);
                }
            }
        }
    }
}
