/*
 * Click listener for CommentsFragment: a tap on the view it is attached to submits the comment
 * through postComment.
 */
package app.social.detail;

import android.view.View;

public final class ShareButtonListener implements View.OnClickListener {
    public final CommentsFragment fragment;

    public ShareButtonListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.postComment();
    }
}
