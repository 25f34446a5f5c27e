/*
 * Content item for a product offered in a cue. It holds price, purchase and product types, sku,
 * term, note, highlight text, store details, and a default flag read from the JSON key "default".
 * The purchase type defaults to "subscription". For a subscription with no explicit permissions,
 * getPermissions derives one from the sku through ProductTypeMapper. getBadgeText, isSelected and
 * getProductId only forward to getHighlightText, isDefault and getSku.
 */
package video.cue;

import com.google.gson.annotations.SerializedName;

import app.model.ContentItem;
import app.model.ContentType;
import app.ui.helpers.ItemVisitor;
import f.f.pairs.NonEmptyValuePredicate;
import f.f.pairs.PairKeyMatcher;
import f.f.pairs.PairSecondFunction;

import h.a.t;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings("WeakerAccess")
public class CueProduct extends ContentItem {

    private String consumableType;
    private String highlightText;
    private String price;
    private String purchaseType;
    private String productType;
    private Set<String> permissions;
    private ProductDetails productDetails;
    private String referenceId;
    private String referenceType;
    private String sku;
    private String term;
    private String note;
    @SerializedName("default")
    private String isDefault;

    @Override
    public void accept(final ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }

    public String getHighlightText() {
        return highlightText;
    }

    public String getNote() {
        return note;
    }

    public Set<String> getPermissions() {
        // An explicitly set permission set, even an empty one, wins over the derived one.
        if (permissions != null) {
            return permissions;
        } else {
            // Any purchase type other than subscription gives an empty set. For a subscription,
            // the sku is passed through ProductTypeMapper and Collections.singleton, with an empty
            // set as the other result. For example, a sku containing "radio" becomes the set
            // holding "RD", and any other sku the set holding "PR".
            if (getPurchaseType().equals("subscription")) {
                return t.h(getSku())
                        .f(ProductTypeMapper.INSTANCE)
                        .f(Collections::singleton)
                        .j(Collections.emptySet());
            } else {
                return Collections.emptySet();
            }
        }
    }

    public String getPrice() {
        return price;
    }

    public ProductDetails getProductDetails() {
        return productDetails;
    }

    public String getProductType() {
        return productType;
    }

    public String getPurchaseType() {
        // A missing purchase type reads as "subscription", so getPermissions never compares
        // against null here.
        return purchaseType == null ? "subscription" : purchaseType;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getReferenceType() {
        return referenceType;
    }

    // Resolves the SKU through the pair lookup, falling back to the raw sku
    public String getSku() {
        return t.h((e.i.l.b<String, String>) null)
                .a(new PairKeyMatcher(sku))
                .a(NonEmptyValuePredicate.INSTANCE)
                .f(PairSecondFunction.INSTANCE)
                .j(sku);
    }

    public String getTerm() {
        return term;
    }

    public boolean isDefault() {
        // Only the exact text "1" counts; null, "true" or "0" give false.
        return isDefault != null && isDefault.equals("1");
    }

    @SuppressWarnings("unused")
    public boolean isVideo() {
        // Compares with the product type, respecting case.
        return "video".equals(productType);
    }

    public void setProductDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    @SuppressWarnings("WeakerAccess")
    public void setPermissions(final Set<String> permissions) {
        this.permissions = permissions;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.CUE_PRODUCT;
    }

    /**
     * Text of the badge shown on the product, its highlight text.
     */
    public String getBadgeText() {
        return getHighlightText();
    }

    /**
     * The default product is shown selected.
     */
    public boolean isSelected() {
        return isDefault();
    }

    /**
     * Store id of the product, its SKU.
     */
    public String getProductId() {
        return getSku();
    }
}
