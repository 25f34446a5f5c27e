/*
 * Catalogue item of type WEBSITE whose single url field backs both getUrl and getLinkUrl; accept
 * only checks that the visitor is non-null and calls nothing on it.
 */
package app.model;

import app.ui.helpers.ItemVisitor;

import java.util.Objects;

/**
 * Website entry (content type "website"); its address is read from the "url" field.
 */
public class WebsiteItem extends ContentItem implements CatalogItem, LinkedContent {
    private String url;

    public String getUrl() {
        return this.url;
    }

    @Override
    public String getLinkUrl() {
        return this.url;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.WEBSITE;
    }

    @Override
    public void accept(ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }
}
