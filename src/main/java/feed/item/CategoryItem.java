/*
 * Content item for a category, carrying a color string and reporting ContentType.CATEGORY. Its
 * accept throws NullPointerException for a null visitor and otherwise calls nothing on it.
 */
package feed.item;

import app.core.model.category.Category;
import app.model.ContentItem;
import app.model.ContentType;
import app.ui.helpers.ItemVisitor;

import java.util.Objects;

public class CategoryItem extends ContentItem implements Category {

    private String color;

    @Override
    public void accept(final ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    public String getColor() {
        return color;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CATEGORY;
    }

}
