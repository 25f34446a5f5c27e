package app.feed.binder.holder;

import android.graphics.PorterDuff;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.UiHelper;
import app.deeplink.Router;
import app.model.ContentItem;
import app.model.Post;
import feed.item.NotificationItem;
import app.ui.helpers.FavoriteHelper;
import app.ui.helpers.LinkHandler;
import app.ui.helpers.FontManager.TextStyle;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

/**
 * Notification row: user avatar, linked body text and an optional package thumbnail, highlighted
 * while unread.
 */
public class NotificationViewHolder extends ItemViewHolder implements LinkHandler
{
    public ImageView userImageView;
    public TextView bodyView;
    public ImageView packageImage;
    public RoundRectLayout packageImageLayout;
    public final int highlightColor;

    public NotificationViewHolder(ItemOptions config)
    {
        super(config.withLayout(ItemLayout.NOTIFICATION));

        userImageView = itemView.findViewById(R.id.userImageView);
        bodyView = itemView.findViewById(R.id.bodyView);
        packageImage = itemView.findViewById(R.id.packageImageView);
        packageImageLayout = itemView.findViewById(R.id.packageImageLayout);
        TextStyle bodyStyle = styleSheet.getSecondaryStyle();
        ViewUtils.setTextStyle(bodyView, bodyStyle);

        // The highlight is the heading color at 15% alpha.
        highlightColor = ViewUtils.adjustAlpha(headingColor, 0.15f);

        // apply layout
        ViewUtils2.setChildBackgroundColor(itemView, R.id.item_layout, detailsSize);
        ViewUtils2.setMarginsRect(bodyView, 0, basePadding, basePadding, basePadding);
        ViewUtils2.setMarginsRect(packageImageLayout, 0, basePadding, basePadding, basePadding);

        if (textScale != 0.0F) {
            RoundRectLayout userImageLayout = itemView.findViewById(R.id.userImageLayout);
            userImageLayout.setCornerRadius(textScale);
            ViewUtils2.setAllMargins(userImageLayout, basePadding);
        }

        // The avatar is 3.6 times the body text size, for example 14 gives 50.4 before conversion
        // to pixels.
        float size = bodyStyle.size + bodyStyle.size * 0.2f;
        int imageSize = ViewUtils.toPixels(size * 3);
        userImageView.getLayoutParams().width = imageSize;
        userImageView.getLayoutParams().height = imageSize;
    }

    @Override
    public void onUrlClick(String url)
    {
        Router.routeString(url);
    }

    @Override
    public void bind(int position, ContentItem item)
    {
        super.bind(position, item);

        if (!(item instanceof NotificationItem)) {
            return;
        }

        final NotificationItem notificationItem = (NotificationItem) item;

        long last_access_time = notificationItem.getDateMillis();
        // If no access time is stored, the default of -1 makes every positive date count as
        // unread.
        long latest_accessed_notification_time =
                FavoriteHelper.getLong("last_notification_access", -1);

        // A date of 0 or less is never highlighted; the filter is cleared otherwise, because rows
        // are recycled.
        if (last_access_time > 0 && last_access_time > latest_accessed_notification_time) {
            itemView.getBackground().setColorFilter(highlightColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            itemView.getBackground().clearColorFilter();
        }

        if (!notificationItem.getSubjects().isEmpty()) {
            ContentItem subject = notificationItem.getSubjects().get(0);
            // The avatar is only loaded when the first subject is a user profile; otherwise the
            // old image and listener stay.
            if (subject instanceof Post) {
                final Post userProfile = (Post) subject;
                imageLoader.loadImage(userProfile.getAvatar(), userImageView,
                        R.drawable.profile_placeholder);

                userImageView.setOnClickListener(new OpenOptionListener(userProfile));
                ViewUtils2.applyRipple(userImageView);
            }
        }

        if (!notificationItem.getPackages().isEmpty()) {
            ContentItem content = notificationItem.getPackages().get(0);
            packageImageLayout.setVisibility(View.VISIBLE);
            if (content instanceof Post) {
                // Profile thumbnails get rounded and cropped only when textScale is nonzero;
                // otherwise the scale type is left as it was.
                if (textScale != 0.0F) {
                    packageImageLayout.setCornerRadius(textScale);
                    packageImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
            else {
                packageImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            imageLoader.load(content.getThumbnailUrl(), packageImage);
            packageImage.setOnClickListener(new OpenItemListener(content));

            ViewUtils2.applyRipple(packageImage);
        }
        else {
            packageImageLayout.setVisibility(View.GONE);
        }

        bodyView.setText(UiHelper.createStyledTextDefault(
                notificationItem.getBody(), this, actionSize));
        bodyView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
