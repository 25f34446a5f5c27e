/*
 * Combines OfferingViewModel with ProductOffering; CueProductOffering implements it, and its Skip
 * class provides Action.
 */
package video.cue;

import app.model.offering.ProductOffering;

/**
 * A product offering delivered in a cue: what its page shows, and the offer with its content.
 */
public interface OfferingCue extends OfferingViewModel, ProductOffering {

    /**
     * The skip button: shown when enabled and labelled.
     */
    interface Action extends ProductOffering.SkipAction {
        /**
         * Skip returns true when its flag is missing.
         */
        boolean isEnabled();

        String getLabel();
    }
}
