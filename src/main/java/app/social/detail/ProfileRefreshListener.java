/*
 * Keeps the owning CommentsFragment for a SwipyRefreshLayout listener to reach.
 */
package app.social.detail;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public final class ProfileRefreshListener implements SwipyRefreshLayout.g_2 {

    public final CommentsFragment owner;

    public ProfileRefreshListener(CommentsFragment owner) {this.owner = owner;}
}
