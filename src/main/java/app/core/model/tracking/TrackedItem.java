/*
 * One method, so any model class can expose its gating key.
 */
package app.core.model.tracking;

/**
 * Something offered only to users holding a permission; getKey is that permission.
 */
public interface TrackedItem {
    String getKey();
}
