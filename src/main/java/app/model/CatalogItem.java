/*
 * Marker for visitable items that belong in the catalog, such as shows and games; it adds no
 * methods.
 */
package app.model;

public interface CatalogItem extends Visitable {
}
