/*
 * Passes each non-null Post received through a to the holder's bindAuthor, so a null value leaves
 * the author views unchanged.
 */
package app.feed.binder.holder;

import app.model.Post;

public final class ContentObserver implements e.r.t<Post> {
    public final PostViewHolder holder;

    public ContentObserver(PostViewHolder postViewHolder) {
        this.holder = postViewHolder;
    }

    @Override
    public final void a(Post userProfile) {
        if (userProfile != null) {
            holder.bindAuthor(userProfile);

        }
    }
}
