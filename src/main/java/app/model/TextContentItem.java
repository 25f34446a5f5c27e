package app.model;

import app.ui.helpers.ItemVisitor;

import java.util.Objects;

/**
 * Plain text routed from a link (for example a shared URL); it has no catalogue type of its own.
 */
public class TextContentItem extends ContentItem {
    private String text;

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.GENERIC;
    }

    @Override
    public void accept(ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }
}
