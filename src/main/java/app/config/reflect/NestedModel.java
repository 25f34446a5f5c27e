/*
 * Marker interface: fields and elements of implementing types are loaded and resolved recursively.
 */
package app.config.reflect;

public interface NestedModel {}
