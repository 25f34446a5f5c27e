/*
 * Click handler that routes to the post captured at construction, leaving the router to choose the
 * destination.
 */
package app.feed.binder.holder;

import android.view.View;

import app.deeplink.Router;
import app.model.Post;

public final class OpenOptionListener implements View.OnClickListener {
    public final Post item;

    public OpenOptionListener(Post item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Router.routeObject(item);
    }
}
