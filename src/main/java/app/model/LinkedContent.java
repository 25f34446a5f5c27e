/*
 * Single-method interface giving the web address an item points to.
 */
package app.model;

/**
 * Content that points at a web address, shared by that address.
 */
public interface LinkedContent {
    String getLinkUrl();
}
