/*
 * On a tap, routes to scheme "user" with the post's uid as the authority, through
 * Router.routeSchemeAuthority.
 */
package app.feed.binder.holder;

import android.view.View;

import app.deeplink.Router;
import app.model.Post;

public final class UserClickListener implements View.OnClickListener {

    public final Post post;

    @Override
    public final void onClick(View view) {
        Router.routeSchemeAuthority("user", this.post.getUid());
    }

    public UserClickListener(Post post) {
        this.post = post;
    }

}
