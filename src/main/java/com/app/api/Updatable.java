/*
 * Gives parsed answers a single hook for filling in their derived content.
 */
package com.app.api;

/**
 * A parsed answer that finishes its own content once its fields are set (indexes, resolved
 * values); called right after parsing.
 */
public interface Updatable {
    void updateContent();
}
