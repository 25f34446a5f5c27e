/*
 * Click handler for a comment's more button that opens the post menu for the bound comment in the
 * holder's context.
 */
package app.feed.binder.holder;

import android.view.View;

import com.annimon.stream.Optional;

import app.config.UiHelper;
import feed.item.CommentItem;

public final class CommentMenuListener implements View.OnClickListener {
    public final CommentItemView commentItem;
    public final CommentItem comment;

    /**
     * Keeps the holder and the comment captured at bind time, so the menu acts on the comment that
     * was bound when the listener was set.
     */
    public CommentMenuListener(CommentItemView commentItem, CommentItem comment) {
        this.commentItem = commentItem;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        UiHelper.showPostMoreMenu(commentItem.itemView.getContext(), comment, h.a.t.h(commentItem));

    }
}
