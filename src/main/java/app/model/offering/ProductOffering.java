/*
 * Contract of an offering that lists the ContentItems it unlocks, with a nested SkipAction
 * contract that exposes a single URL.
 */
package app.model.offering;

import app.model.ContentItem;

import java.util.List;

/**
 * Offer of products, with the content it unlocks.
 */
public interface ProductOffering {
    List<ContentItem> getContents();

    /**
     * Way to skip the offer: the address it opens, empty to just close the offer.
     */
    interface SkipAction {
        String getUrl();
    }
}
