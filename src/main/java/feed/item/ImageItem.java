/*
 * Content item for an image, reporting ContentType.IMAGE, with an original image address that can
 * be set.
 */
package feed.item;

import app.model.CatalogItem;
import app.model.ContentItem;
import app.model.ContentType;
import app.ui.helpers.ItemVisitor;

import java.util.Objects;

@SuppressWarnings("WeakerAccess")
public class ImageItem extends ContentItem implements CatalogItem {

    private String originalImageUrl;

    @Override
    public void accept(final ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    public void setOriginalImageUrl(final String originalImageUrl) {
        this.originalImageUrl = originalImageUrl;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.IMAGE;
    }

}
