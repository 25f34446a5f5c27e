/*
 * Handles a tap by handing the post item's download URL to Router.routeString; the URL is read
 * when the tap happens, not when the listener is built.
 */
package app.feed.binder.holder;

import android.view.View;

import app.deeplink.Router;
import feed.item.PostItem;

public final class DownloadClickListener implements View.OnClickListener {
    public final PostViewHolder holder;
    public final PostItem item;

    public DownloadClickListener(PostViewHolder postViewHolder, PostItem postItem) {
        this.holder = postViewHolder;
        this.item = postItem;
    }

    @Override
    public final void onClick(View view) {
        Router.routeString(item.getDownloadUrl());

    }
}
