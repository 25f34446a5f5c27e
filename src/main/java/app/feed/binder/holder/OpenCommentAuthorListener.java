/*
 * Opens a comment's author through the router when the avatar is tapped.
 */
package app.feed.binder.holder;

import android.view.View;

import app.deeplink.Router;
import feed.item.CommentItem;

public final class OpenCommentAuthorListener implements View.OnClickListener {
    public final CommentItem comment;

    public OpenCommentAuthorListener(CommentItem comment) {
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        // The user info is read from the captured comment at click time, not at bind time.
        Router.routeObject(comment.getUserInfo());
    }
}
