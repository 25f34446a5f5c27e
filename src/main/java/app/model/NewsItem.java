/*
 * News entry reporting the NEWS type, with an article link and a MediaUrls holder for attached
 * media.
 */
package app.model;

import app.ui.helpers.ItemVisitor;

import java.util.Objects;

public class NewsItem extends ContentItem {
    private String link;
    private MediaUrls media;

    public String getLink() {
        return this.link;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.NEWS;
    }

    @Override
    public void accept(ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }
}
