/*
 * Content item for a link, reporting ContentType.LINK. getLinkUrl and getUrl both return the same
 * stored address, and a dimensions string can be set.
 */
package feed.item;

import app.model.CatalogItem;
import app.model.ContentItem;
import app.model.ContentType;
import app.model.LinkedContent;
import app.ui.helpers.ItemVisitor;

import java.util.Objects;

public class LinkItem extends ContentItem implements CatalogItem, LinkedContent {

    private String linkUrl;

    @Override
    public void accept(final ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.LINK;
    }

    private String dimensions;

    public String getUrl() {
        return linkUrl;
    }

    public void setDimensions(final String dimensions) {
        this.dimensions = dimensions;
    }
}
