/*
 * Click handler that routes to the content item captured at construction, leaving the router to
 * choose the destination.
 */
package app.feed.binder.holder;

import android.view.View;

import app.deeplink.Router;
import app.model.ContentItem;

public final class OpenItemListener implements View.OnClickListener {
    public final ContentItem item;

    public OpenItemListener(ContentItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Router.routeObject(item);
    }
}
