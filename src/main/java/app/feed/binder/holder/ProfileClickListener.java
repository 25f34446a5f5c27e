/*
 * Click handler for one post: when clicked, it routes through the deep-link router to the "user"
 * route for the held post's uid.
 */
package app.feed.binder.holder;

import android.view.View;

import app.model.Post;
import app.deeplink.Router;

public final class ProfileClickListener implements View.OnClickListener {
    public final Post item;

    @Override
    public final void onClick(View v) {
        Router.routeSchemeAuthority("user", item.getUid());

    }

    public ProfileClickListener(Post item) {
        super();
        this.item = item;
    }
}
