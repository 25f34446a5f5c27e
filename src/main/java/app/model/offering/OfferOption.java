/*
 * Contract of an offer choice: its content wrapped in h.a.t, and its action as a string.
 */
package app.model.offering;

import app.model.ContentItem;

/**
 * Choice on a product offering: it plays or opens its content, or follows its action.
 */
public interface OfferOption {
    h.a.t<ContentItem> getContent();

    String getAction();
}
