/*
 * Holds the selected CategoryItem in a final field, set once when the event is built.
 */
package app.core.events;

import feed.item.CategoryItem;

/**
 * Posted when a category was selected in a category list.
 */
public class CategorySelectedEvent {

    public final CategoryItem category;

    public CategorySelectedEvent(CategoryItem category) {
        this.category = category;
    }
}
