/*
 * Immutable event holding the chosen CategoryItem, set once and read through the public field.
 */
package app.events;

import feed.item.CategoryItem;

/**
 * Posted when a category was picked for the post being created.
 */
public class CategoryUpdatedEvent {

    public final CategoryItem category;

    public CategoryUpdatedEvent(CategoryItem category) {
        this.category = category;
    }
}
