/*
 * Binds a hashtag row: a thumbnail image plus a body text holding the hashtag as link markup and
 * its post count. The constructor picks the HASHTAG layout, styles and pads the body, and rounds
 * the image frame when textScale is non-zero. bind first runs the base binding, then fills these
 * views only for HashtagItem values. Link taps in the body go through LinkMovementMethod, and this
 * holder is handed to the styled-text builder as its LinkHandler, whose onUrlClick routes URLs
 * through Router.
 */
package app.feed.binder.holder;

import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.UiHelper;
import app.deeplink.Router;
import app.util.json.JsonBuilder;
import app.model.ContentItem;
import feed.item.HashtagItem;
import app.ui.helpers.LinkHandler;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

public class HashtagViewHolder extends ItemViewHolder implements LinkHandler
{
    /**
     * This initializer runs after the super constructor, so itemView already holds the inflated
     * HASHTAG layout.
     */
    public ImageView thumbnailView = itemView.findViewById(R.id.thumbnailImageView);
    public TextView bodyView;

    public HashtagViewHolder(ItemOptions config)
    {
        super(config.withLayout(ItemLayout.HASHTAG));

        bodyView = itemView.findViewById(R.id.bodyView);
        ViewUtils.setTextStyle(bodyView, styleSheet.getSecondaryStyle());

        if (itemView != null) {
            itemView.setBackgroundColor(detailsSize);
        }
        ViewUtils2.setAllMargins(bodyView, basePadding);

        // A zero textScale skips the lookup, leaving the image frame with its default corners and
        // margins.
        if (textScale != 0.0F) {
            RoundRectLayout imageLayout = itemView.findViewById(R.id.imageLayout);
            imageLayout.setCornerRadius(textScale);
            ViewUtils2.setMarginsRect(imageLayout, basePadding, basePadding, 0, basePadding);
        }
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

        // Other item types get only the base binding, so the thumbnail and body keep whatever the
        // previous bind set.
        if (!(item instanceof HashtagItem)) {
            return;
        }

        HashtagItem hashtagItem = (HashtagItem) item;
        String url = hashtagItem.getThumbnailUrl();
        imageLoader.loadImage(url, thumbnailView, R.drawable.social_hashtag_placeholder);

        // the hashtag itself is written as link markup, followed by the post count
        JsonBuilder link = new JsonBuilder();
        link.put("text", hashtagItem.getName());
        link.put("link", "hashtag://" + hashtagItem.getId());
        // For a hashtag whose getChildren gives 12, the body is the link object's string, a
        // newline, then "12 posts".
        String body = String.format("%1$s\n%2$s posts", link.toString(), hashtagItem.getChildren());

        bodyView.setText(UiHelper.createStyledTextDefault(body, this, actionSize));
        // Without LinkMovementMethod the link spans in the body would not react to taps.
        bodyView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
