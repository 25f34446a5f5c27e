/*
 * Handles a tap on a post's comment action. It shows a toast when the user is logged out or the
 * post lacks permission, and otherwise routes a RequestTarget built from the post.
 */
package app.feed.binder.holder;

import android.view.View;

import com.starmedia.lava.R;

import app.config.UiHelper;
import app.deeplink.Router;
import app.deeplink.actions.RequestTarget;
import feed.item.PostItem;
import app.subscription.UserSessionHolder;

public final class CommentClickListener implements View.OnClickListener {
    public final PostViewHolder holder;
    public final PostItem post;

    public CommentClickListener(PostViewHolder holder, PostItem post) {
        this.holder = holder;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        // Login is checked first, so a logged-out user gets the login toast even when the post
        // also lacks the permission.
        if (!UserSessionHolder.isLoggedIn()) {
            UiHelper.showShortToast(holder.itemView.getContext(), R.string.comment_login);
        } else if (!post.getPermissions().contains("SPC")) {
            // Commenting needs the SPC permission
            UiHelper.showShortToast(holder.itemView.getContext(), R.string.comment_no_permission);
        } else {
            Router.routeAction(new RequestTarget(post));
        }
    }
}
