/*
 * Delivers a single chosen ContentItem back to whoever asked for it.
 */
package app.assets.detail;

import app.model.ContentItem;

public interface AssetsCallback {
    void onResult(final ContentItem item);
}
