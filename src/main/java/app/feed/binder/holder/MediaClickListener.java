/*
 * Click listener that passes the post item's user info to Router.routeObject on each tap;
 * PostViewHolder attaches it to the author name view.
 */
package app.feed.binder.holder;

import android.view.View;

import app.deeplink.Router;
import feed.item.PostItem;

public final class MediaClickListener implements View.OnClickListener {

	public final PostViewHolder owner;

    public final PostItem item;

    @Override
    public final void onClick(View view) {
        Router.routeObject(this.item.getUserInfo());
    }

    public MediaClickListener(PostViewHolder owner, PostItem postItem) {
		this.owner = owner;
        this.item = postItem;
    }
}
