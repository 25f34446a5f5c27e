/*
 * Content item carrying an icon and a link, reported as the MARKUP type, with accept rejecting a
 * null visitor.
 */
package app.model;

import app.ui.helpers.ItemVisitor;

import java.util.Objects;

public class MarkupItem extends ContentItem {
    private String icon;
    private String link;

    public String getIcon() {
        return this.icon;
    }

    public String getLink() {
        return this.link;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.MARKUP;
    }

    @Override
    public void accept(ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }
}
