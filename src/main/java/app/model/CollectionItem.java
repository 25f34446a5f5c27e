/*
 * Catalogue item of type COLLECTION built on ChildCountItem, whose accept dispatches to the
 * visitor's visitFile with this item.
 */
package app.model;

import app.ui.helpers.ItemVisitor;

/**
 * Collection of items (content type "collection"); visitors treat it as a file entry.
 */
public class CollectionItem extends ChildCountItem implements CatalogItem {

    @Override
    public ContentType getContentType() {
        return ContentType.COLLECTION;
    }

    @Override
    public void accept(ItemVisitor visitor) {
        visitor.visitFile(this);
    }
}
