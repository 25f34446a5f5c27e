/*
 * Content item for a cue in a video. It says when to act (a seek given in seconds as text), how
 * often (an iteration count) and which packages, such as ads, polls or offerings, to show. Most
 * getters first check isKnownCueType against a fixed list of type names. An unknown type reads as
 * "log", is shown once and has no packages. consumeIteration counts the iterations down, and
 * resetIterations and markOffered set them to zero. The child type is taken from the first package
 * on demand and then cached.
 */
package video.cue;

import com.prinorix.entity.VAST;

import app.model.ContentItem;
import app.model.ContentType;
import app.ui.helpers.ItemVisitor;
import app.ui.helpers.ViewUtils;
import video.cue.ads.ChoiceAd;

import video.cue.ads.ParsedAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings("WeakerAccess")
public class Cue extends ContentItem {

    private String cueType;
    private String seek;
    private String link;
    private String childType;

    /**
     * Boxed: null means no count was given, which getIterations reports as 0 for a known cue type.
     */
    private Integer numIterations;
    private Set<Set<String>> bypassPermissions;
    private List<VAST> vastAds;

    @Override
    public void accept(final ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    public void setVideoPosition(int position) {
        // Sets the child type to "vid" before touching packages, so getChildType returns "vid"
        // from then on. The first package must be a ChoiceAd, because it is cast without a check.
        // With no packages, which includes any unknown cue type, only the child type changes.
        childType = "vid";
        List<ContentItem> packages = getPackages();
        if (!packages.isEmpty()) {
            ((ChoiceAd) packages.get(0)).setVideoPosition(position);
        }
    }

    public int consumeIteration() {
        // Only a positive count is decremented, so the count never goes below zero; for example, 2
        // becomes 1 and 1 is returned. The result comes from getIterations, so an unknown cue type
        // returns 1 whatever is stored.
        if (numIterations != null && numIterations > 0) {
            numIterations -= 1;
        }
        return getIterations();
    }

    public void resetIterations() {
        // Sets the count to 0 rather than null, so a known cue then reports 0 iterations.
        numIterations = 0;
    }

    public Set<Set<String>> getBypassPermissions() {
        return bypassPermissions == null ? Collections.emptySet() : bypassPermissions;
    }

    @Override
    public List<ContentItem> getPackages() {
        // An unknown cue type hides its packages behind a fresh empty list on each call; only a
        // known type returns what the superclass holds.
        return isKnownCueType() ? super.getPackages() : new ArrayList<>();
    }

    public String getChildType() {
        // Caches the first package's type name on the first call. Once set, also by
        // setVideoPosition, it is not recomputed even if the packages change. With no packages the
        // result stays null.
        if (childType == null && !getPackages().isEmpty()) {
            childType = getPackages().get(0).getTypeName();
        }
        return childType;
    }

    public String getCueType() {
        return isKnownCueType() ? cueType : "log";
    }

    public int getIterations() {
        // For a known type this is the stored count, or 0 when unset. For an unknown type it is
        // always 1, whatever is stored.
        return isKnownCueType() ? numIterations != null ? numIterations : 0 : 1;
    }

    public String getLink() {
        return link;
    }

    public float getSeekSeconds() {
        return ViewUtils.parseFloat(seek, 0);
    }

    public long getSeekMillis() {
        // The seek text holds seconds and may be fractional: "2.5" gives 2500 ms. The cast
        // truncates toward zero, so "0.0005" gives 0 and "-1" gives -1000.
        final float seekSeconds = ViewUtils.parseFloat(seek, 0);
        return seekSeconds != 0 ? (long) (seekSeconds * 1000) : 0;
    }

    public String getSeek() {
        return seek;
    }

    public List<VAST> getVastAds() {
        return vastAds;
    }

    public boolean isInteractive() {
        // Built on getCueType, so an unknown type also counts as interactive, because it reads as
        // "log".
        return "user_interaction".equals(getCueType())
                || "log".equals(getCueType())
                || "loop".equals(getCueType())
                || "reference_object".equals(getCueType());
    }

    /**
     * Reads the raw field rather than getCueType, which itself calls this method. A null type is
     * unknown. Being final, the method cannot be overridden by subclasses such as OffsetCue.
     */
    public final boolean isKnownCueType() {
        final String type = cueType;
        if (type != null) {
            switch (type) {
                case "user_interaction":
                case "ad":
                case "poll":
                case "loop":
                case "product_offering":
                case "reference_object":
                case "log":
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    public boolean isVast() {
        // Compares ignoring case with the child type, which may be computed from the first package
        // during this call.
        return "vast".equalsIgnoreCase(getChildType());
    }

    public void setCueType(String cueType) {
        this.cueType = cueType;
    }

    @SuppressWarnings("SameParameterValue")
    public void setIterations(int iterations) {
        numIterations = iterations;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CUE;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @SuppressWarnings("WeakerAccess")
    public void setNumIterations(int numIterations) {
        this.numIterations = numIterations;
    }

    public void setSeek(String seek) {
        this.seek = seek;
    }

    public void setVastAds(List<VAST> vastAds) {
        this.vastAds = vastAds;
    }

    public boolean isAdOrOffering() {
        // Uses getCueType, so only a known "ad" or "product_offering" type matches.
        return "ad".equals(getCueType()) || "product_offering".equals(getCueType());
    }

    /**
     * Transient, so it is not kept through Java serialization: a deserialized cue starts as not
     * offered.
     */
    private transient boolean offered;

    /**
     * The cue's packages (ads, polls, offerings...), the stored list itself.
     */
    public List<ContentItem> getItems() {
        return getPackages();
    }

    /**
     * The packages of an ad cue.
     */
    public List<ContentItem> getAds() {
        return getPackages();
    }

    /**
     * The packages of a choice or static ad cue.
     */
    public List<ContentItem> getChoices() {
        return getPackages();
    }

    /**
     * The packages of an ad cue.
     */
    public List<ContentItem> getParsedAds() {
        return getPackages();
    }

    /**
     * The ad packages, whose creatives carry the tracking ids; packages that are no ads are left
     * out.
     */
    public List<ParsedAd> getMediaSources() {
        // Builds a new list on each call that holds only the ParsedAd packages, in package order.
        // An unknown cue type gives an empty list.
        List<ParsedAd> ads = new ArrayList<>();
        for (ContentItem item : getPackages()) {
            if (item instanceof ParsedAd) {
                ads.add((ParsedAd) item);
            }
        }
        return ads;
    }

    public List<VAST> getVastList() {
        return getVastAds();
    }

    /**
     * How many more times the cue is to be shown.
     */
    public int getRemainingCount() {
        return getIterations();
    }

    /**
     * A cue's type is its cue type, e.g. "ad" or "product_offering".
     */
    @Override
    public String getType() {
        return getCueType();
    }

    /**
     * Records that the offer was made: no showings are left, so it is not offered again.
     */
    public void markOffered() {
        // After this, getIterations returns 0 for a known type but still 1 for an unknown one,
        // because that value is fixed.
        offered = true;
        resetIterations();
    }

    public boolean isOffered() {
        return offered;
    }

    /**
     * Picks the video of a choice ad, 0 for the left one and 1 for the right one.
     */
    public void setIndex(int index) {
        setVideoPosition(index);
    }
}
