/*
 * Catalogue item with author and URL fields and the BOOK content type; accept only checks that the
 * visitor is non-null and calls none of its methods.
 */
package app.model;

import app.ui.helpers.ItemVisitor;

import java.util.Objects;

/**
 * Book entry (content type "book"); the reader opens it from its URL.
 */
public class BookItem extends ContentItem implements CatalogItem {
    private String author;
    private String url;

    public String getAuthor() {
        return this.author;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.BOOK;
    }

    @Override
    public void accept(ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }
}
