/*
 * Character content item: reports the CHARACTER type, and its accept only rejects a null visitor
 * without visiting.
 */
package app.model;

import app.ui.helpers.ItemVisitor;

import java.util.Objects;

public class CharacterItem extends ContentItem {
    @Override
    public ContentType getContentType() {
        return ContentType.CHARACTER;
    }

    @Override
    public void accept(ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }
}
