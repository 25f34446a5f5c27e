/*
 * Holds an offering's page data and serves it through OfferingCue. List getters replace a null
 * field with an empty list. Boolean getters treat a missing flag as false, except Skip.isEnabled,
 * which treats it as true. getItems and getContentItems delegate to getPackages and getContents.
 */
package video.cue;

import app.model.ContentItem;
import app.model.ContentType;
import app.ui.helpers.ItemVisitor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Product offering (content type "product_offering"): its products are its packages, shown with a
 * logo, featured items, options, a skip action and a disclaimer.
 */
public class CueProductOffering extends ContentItem implements OfferingCue {
    protected String logoUrl;
    protected List<ContentItem> featured;
    protected String featuredText;
    protected String subtitle;
    protected String disclaimer;
    protected List<CuePollOption> options;
    protected Skip skip;
    protected List<ContentItem> contents;
    protected Boolean paymentProfile;
    protected String html;
    protected Boolean active;
    protected List<ContentItem> images;

    @Override
    public void accept(ItemVisitor visitor) {
        // Only rejects a null visitor with NullPointerException; no visit method is called.
        Objects.requireNonNull(visitor);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CUE_PRODUCT_OFFERING;
    }

    @Override
    public String getLogoUrl() {
        return logoUrl;
    }

    @Override
    public List<ContentItem> getFeaturedItems() {
        // Collections.emptyList is immutable, so adding to the result when featured is null throws
        // UnsupportedOperationException.
        return featured == null ? Collections.emptyList() : featured;
    }

    @Override
    public String getFeaturedText() {
        return featuredText;
    }

    /**
     * The products offered.
     */
    @Override
    public List<ContentItem> getItems() {
        // Products come from getPackages, not from contents.
        return getPackages();
    }

    @Override
    public List<CuePollOption> getPollOptions() {
        // Unlike the other list getters, a null field gives a fresh mutable ArrayList, but
        // additions to it are not stored; a non-null field is returned itself, so changes to it
        // change the offering.
        return options == null ? new ArrayList<>() : options;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public h.a.t<OfferingCue.Action> getAction() {
        // A null skip is passed straight to h.a.t.h.
        return h.a.t.h(skip);
    }

    @Override
    public String getDisclaimer() {
        return disclaimer;
    }

    @Override
    public List<ContentItem> getContents() {
        return contents == null ? Collections.emptyList() : contents;
    }

    @Override
    public List<ContentItem> getContentItems() {
        return getContents();
    }

    @Override
    public boolean usesPaymentProfile() {
        // Null and false both give false.
        return paymentProfile != null && paymentProfile;
    }

    /**
     * Page text in HTML, e.g. the premium description.
     */
    public String getHtml() {
        return html;
    }

    /**
     * True when the offer is already in force for the user (e.g. a running subscription).
     */
    public boolean isActive() {
        return active != null && active;
    }

    public List<ContentItem> getImages() {
        return images == null ? Collections.emptyList() : images;
    }

    public static class Skip implements OfferingCue.Action, Serializable {
        private Boolean enabled;
        private String label;
        private String url;

        @Override
        public boolean isEnabled() {
            // A missing flag enables the skip button, the opposite of paymentProfile and active.
            return enabled == null || enabled;
        }

        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public String getUrl() {
            return url;
        }
    }
}
