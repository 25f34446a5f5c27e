/*
 * Square post tile that shows a center-cropped poster when the item has a thumbnail and a styled
 * text placeholder when it does not.
 */
package app.feed.binder.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.starmedia.lava.R;

import app.core2.AdConfig;
import app.model.ContentItem;
import app.ui.helpers.ViewUtils;

public class PostSquareView extends ItemViewHolder {

    public TextView noImageText;

    public PostSquareView(ItemOptions options) {
        super(withLayout(options, ItemLayout.POST_SQUARE));

        noImageText = itemView.findViewById(R.id.noImageView);

        // The placeholder uses the style sheet's primary font, with the poster width passed to
        // applyTextStyle.
        ViewUtils.applyTextStyle(noImageText, styleSheet.getPrimaryFont(), posterWidth);

        applyLayout();
    }

    @Override
    public void loadPoster(ContentItem item, boolean portrait) {
        // When the item has packages, it takes the first package's thumbnails before the check
        // below, so it shows that package's image. This writes to the item itself.
        if (!item.getPackages().isEmpty()) {
            final ContentItem pkg = item.getPackages().get(0);
            item.setThumbnailUrl(pkg.getThumbnailUrl());
            item.setWidescreenThumbnailUrl(pkg.getWidescreenThumbnailUrl());
        }
        final String thumbnailUrl = item.getThumbnailUrl();
        Integer adConfigDefault = AdConfig.DEFAULT;
        // A null or empty URL hides the poster and shows the placeholder. With a URL, the base
        // loader runs and the image is then center-cropped to fill the square.
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            posterView.setVisibility(View.VISIBLE);
            noImageText.setVisibility(View.GONE);

            super.loadPoster(item, portrait);
            posterView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        } else {
            posterView.setVisibility(View.GONE);
            noImageText.setVisibility(View.VISIBLE);
        }
    }

    protected static ItemOptions withLayout(ItemOptions options, ItemLayout layout) {
        options.layout = layout;
        return options;
    }
}
