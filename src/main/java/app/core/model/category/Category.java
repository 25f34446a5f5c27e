/*
 * A read-only view of a category; implementers decide how the name and colour are stored.
 */
package app.core.model.category;

/**
 * A category as rows show it: a name and an optional colour.
 */
public interface Category {
    String getName();

    String getColor();
}
