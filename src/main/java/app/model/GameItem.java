/*
 * Catalog game entry giving the address to load plus its size and orientation. Width and height
 * stay strings as received, so callers parse them; orientation is the only field with a setter.
 */
package app.model;

import app.ui.helpers.ItemVisitor;

import java.util.Objects;

public class GameItem extends ContentItem implements CatalogItem {
    private String height;
    private String orientation;
    private String url;
    private String width;

    public String getHeight() {
        return this.height;
    }

    public String getOrientation() {
        return this.orientation;
    }

    public String getUrl() {
        return this.url;
    }

    public String getWidth() {
        return this.width;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.GAME;
    }

    @Override
    public void accept(ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }
}
