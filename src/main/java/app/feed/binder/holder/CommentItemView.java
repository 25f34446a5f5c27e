/*
 * Feed row for one comment, showing the avatar, a styled body with tappable links, the date and a
 * more-menu button. The constructor looks up the child views and sets their margins, and bind
 * fills them from a CommentItem and wires the listeners. addComponent and removeComponent show
 * progress and start a delete or a report API call. Each call hands its reply to
 * CommentDeleteCallback or CommentReportCallback, which hides the row on success and always hides
 * the progress.
 */
package app.feed.binder.holder;

import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.config.UiHelper;
import app.model.ContentItem;
import feed.item.CommentItem;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;

import timber.log.Timber;

public class CommentItemView extends SocialItemHolder {

    public ImageView userImageView;
    public TextView bodyView;
    public TextView dateView;

    public CommentItemView(ItemOptions options) {
        // withLayout sets the comment layout on the options before the super constructor builds
        // the view, so the id lookups below resolve in that layout.
        super(withLayout(options, ItemLayout.COMMENT));

        userImageView = itemView.findViewById(R.id.userImageView);
        bodyView = itemView.findViewById(R.id.bodyView);
        dateView = itemView.findViewById(R.id.dateView);

        ViewUtils2.setMarginsRect(bodyView, basePadding, basePadding, basePadding, 0);
        ViewUtils2.setAllMargins(dateView, basePadding);
    }

    @Override
    public void bind(int position, ContentItem item) {
        super.bind(position, item);
        // Items that are not comments get only the base binding.
        if (!(item instanceof CommentItem)) {
            return;
        }
        final CommentItem comment = (CommentItem) item;
        setEnabledState(comment.isEnabled());

        // Without user info the avatar is not loaded and no author link is attached.
        if (comment.getUserInfo() != null) {
            imageLoader.load(comment.getUserInfo().getAvatar(), userImageView, R.drawable.profile_placeholder);
            userImageView.setOnClickListener(new OpenCommentAuthorListener(comment));
            ViewUtils2.applyRipple(userImageView);
        }
        bodyView.setText(UiHelper.createStyledTextDefault(comment.getBody(), CommentItemView.this, actionSize));
        // LinkMovementMethod makes link spans in the styled body respond to taps.
        bodyView.setMovementMethod(LinkMovementMethod.getInstance());
        dateView.setText(ViewUtils.formatDate(comment.getDateMillis()));
        socialMoreView.setOnClickListener(new CommentMenuListener(CommentItemView.this, comment));
        ViewUtils2.applyRipple(socialMoreView);
        // Whether the more button is visible depends on the comment's permissions checked against
        // these three codes.
        this.setVisibleIfAny(socialMoreView, comment.getPermissions(),
                "SPX", "SPD", "SPE");
    }

    /**
     * Deletes the comment under its parent id using its primary id or id; the callback hides the
     * progress once the reply arrives.
     */
    @Override
    public <T extends CommentItem> void addComponent(T item) {
        Timber.d("onDelete");
        showProgress();
        App.instance.component.api
                .deleteComment(item.getParentId(), item.getPrimaryOrId(), new CommentDeleteCallback(CommentItemView.this, item));
    }

    /**
     * Reports the comment, using the same progress handling and callback pattern as the delete.
     */
    @Override
    public <T extends CommentItem> void removeComponent(T item) {
        showProgress();
        App.instance.component.api
                .reportComment(item.getParentId(), item.getPrimaryOrId(), new CommentReportCallback(CommentItemView.this, item));
    }

    /**
     * Mutates and returns the same options object, so the caller's instance carries the layout as
     * well.
     */
    protected static ItemOptions withLayout(ItemOptions options, ItemLayout layout) {
        options.layout = layout;
        return options;
    }
}
