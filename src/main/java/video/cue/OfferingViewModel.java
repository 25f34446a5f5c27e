/*
 * Getter-only contract implemented by CueProductOffering, where getItems gives the packages and
 * getContentItems the contents; getTitle is not declared there, so it is inherited.
 */
package video.cue;

import app.model.ContentItem;

import java.util.List;

/**
 * What the product offering screen shows: logo, featured items and line, products (getItems),
 * title, options, subtitle, skip action and disclaimer, plus the payment route and the content
 * offered.
 */
public interface OfferingViewModel {
    /**
     * True when purchases go through the user's payment profile rather than the store.
     */
    boolean usesPaymentProfile();

    List<ContentItem> getContentItems();

    String getFeaturedText();

    String getLogoUrl();

    List<ContentItem> getFeaturedItems();

    List<ContentItem> getItems();

    String getTitle();

    List<CuePollOption> getPollOptions();

    String getSubtitle();

    /**
     * CueProductOffering returns its skip through h.a.t.h.
     */
    h.a.t<OfferingCue.Action> getAction();

    String getDisclaimer();
}
