/*
 * Builds and binds a user row in the USER layout, showing avatar, name and screen name. One extra
 * element is shown depending on the profile's display type. The constructor resolves views,
 * labels, fonts, margins and an avatar size once per holder. Each bind first resets the optional
 * views to their defaults. It then shows points for "leader", a follow button for "follow_list"
 * unless the profile is the current user, or a post count otherwise. bindFollowButton updates the
 * follow text through FavoriteTextUpdater.
 */
package app.feed.binder.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

import app.model.ContentItem;
import app.model.Post;
import app.model.gamification.Progress;
import app.subscription.UserSessionHolder;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import social.profile.ProfileStats;

public class UserHolder extends ItemViewHolder {
    // Text format
    public final String followLabel;
    public final String unfollowLabel;

    public ImageView avatarView;
    public TextView nameView;
    public TextView screenNameView;
    public TextView postCountView;
    public TextView followView;
    public TextView pointsView;

    public UserHolder(final ItemOptions config) {
        super(withType(config));

        // Labels
        followLabel = itemView.getContext().getString(R.string.follow);
        unfollowLabel = itemView.getContext().getString(R.string.unfollow);

        // Find views
        avatarView = itemView.findViewById(R.id.userImageView);
        nameView = itemView.findViewById(R.id.userNameView);
        screenNameView = itemView.findViewById(R.id.userScreenNameView);
        postCountView = itemView.findViewById(R.id.countPostsView);
        followView = itemView.findViewById(R.id.followView);
        pointsView = itemView.findViewById(R.id.pointsView);

        // Item layout
        View itemLayout = itemView.findViewById(R.id.item_layout);
        // The null check lets layouts that lack an item_layout view still work with this holder.
        if (itemLayout != null) {
            itemLayout.setBackgroundColor(backgroundColor);
        }

        // Text values
        ViewUtils.applyTextStyle(nameView, styleSheet.getPrimaryStyle(), actionSize);

        ViewUtils.applyFont(screenNameView, styleSheet.getSecondaryStyle());
        ViewUtils.applyFont(postCountView, styleSheet.getSecondaryStyle());

        // A value of 0 leaves the image layout's corner radius and margins as the layout file
        // defines them.
        if (textScale != 0) {
            RoundRectLayout layout = itemView.findViewById(R.id.imageLayout);
            layout.setCornerRadius(textScale);
            ViewUtils2.setAllMargins(layout, basePadding);
        }

        final FontManager.TextStyle nameStyle = styleSheet.getPrimaryStyle();

        // Follow and points margins
        ((ViewGroup.MarginLayoutParams) followView.getLayoutParams())
                .setMarginEnd(basePadding);
        ((ViewGroup.MarginLayoutParams) pointsView.getLayoutParams())
                .setMarginEnd(basePadding);

        // Follow and points styles
        ViewUtils.applyStyledSize(followView, nameStyle, styleSheet.getSecondaryStyle().size);
        followView.setTextColor(headingColor);
        ViewUtils.applyStyledSize(pointsView, nameStyle, styleSheet.getSecondaryStyle().size);
        // The follow text uses headingColor while the points text uses the primary style's color,
        // even though both take the primary font at the secondary size.
        pointsView.setTextColor(nameStyle.color);

        // Avatar size
        float textSize = styleSheet.getSecondaryStyle().size;
        // The size is 3.6 times the secondary text size before ViewUtils.toPixels converts it. For
        // example, size 14 gives (2.8 + 14) * 3 = 50.4.
        int avatarSize = ViewUtils.toPixels((styleSheet.getSecondaryStyle().size * 0.2F + textSize) * 3.0F);
        avatarView.getLayoutParams().width = avatarSize;
        avatarView.getLayoutParams().height = avatarSize;
    }

    // Sets the row type before the base constructor runs
    private static ItemOptions withType(ItemOptions config) {
        // This changes the caller's options object, so reusing it for another holder leaves USER
        // set.
        config.layout = ItemLayout.USER;
        return config;
    }

    @Override
    public void bind(int styleIndex, ContentItem item) {
        super.bind(styleIndex, item);

        // For non-Post items only the base bind runs, and the views keep whatever the last Post
        // bind set.
        if (!(item instanceof Post))
            return;

        final Post profile = (Post) item;

        nameView.setText(profile.getUsername());
        screenNameView.setText(profile.getScreenName());
        imageLoader.load(profile.getAvatar(),
                avatarView,
                R.drawable.profile_placeholder);

        // Hide defaults
        pointsView.setVisibility(View.GONE);
        // Each bind resets these visibilities first because holders are recycled, so a row never
        // keeps another profile's points, follow button or count.
        followView.setVisibility(View.GONE);
        postCountView.setVisibility(View.GONE);
        screenNameView.setVisibility(View.VISIBLE);

        // "leader" is tested before "follow_list", so a profile matching both shows points and
        // never the follow button.
        if (profile.matchesDisplayType("leader")) {
            Object progress = profile.getGamificationObservable().a;
            if (progress != null) {
                // The points view only becomes visible when field a holds a value. Otherwise it
                // stays gone from the reset above.
                pointsView.setText(((Progress) progress).getColorCode());
                pointsView.setVisibility(View.VISIBLE);
            }
            screenNameView.setVisibility(View.GONE);
        } else if (profile.matchesDisplayType("follow_list")) {
            // Not for the current user
            if (!UserSessionHolder.isCurrentUser(profile)) {
                // The follow button, its text and its click listener are set only for other users.
                // For the current user the view stays gone.
                followView.setVisibility(View.VISIBLE);
                // Bind value
                bindFollowButton(profile);
                // Set callback
                followView.setOnClickListener(new ContinueWatchingClickListener(this, profile));
                ViewUtils2.applyRipple(followView);
            }
        } else {
            Object stats = profile.getSocialObservable().a;
            if (stats != null) {
                ProfileStats profileStats = (ProfileStats) stats;
                // A count of 0 leaves the view hidden. For any positive count the plural word is
                // chosen by that count.
                if (profileStats.getPostCount() > 0) {
                    String quantityString = postCountView.getContext().getResources()
                            .getQuantityString(R.plurals.posts_count, profileStats.getPostCount());
                    // The result is the formatted count, then a space, then the plural word.
                    postCountView.setText(String.format("%1$s %2$s",
                            profileStats.getFormattedPostCount(), quantityString));
                    postCountView.setVisibility(View.VISIBLE);
                }
            }
        }

        // Set callback
        itemView.setOnClickListener(new UserClickListener(profile));
    }

    /**
     * Updates the follow button's text from the profile's social stats. The updater receives this
     * holder so it can write to followView.
     */
    public final void bindFollowButton(final Post profile) {
        h.a.t social = profile.getSocialObservable();
        FavoriteTextUpdater updater = new FavoriteTextUpdater(this);
        Object stats = social.a;
        if (stats != null) {
            // When field a is null the updater never runs, and the text keeps whatever it held
            // before.
            updater.accept(stats);
        }
    }
}
