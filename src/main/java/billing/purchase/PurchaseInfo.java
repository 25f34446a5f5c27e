/*
 * Holds the identifying data of one purchase: product sku, receipt, purchase type and the
 * reference it applies to. Everything is set once through the constructor, only the receipt can be
 * read back, and only the receipt field is not final.
 */
package billing.purchase;

public class PurchaseInfo {

    private final String sku;
    private final String purchaseType;
    private final String referenceId;
    private final String referenceType;
    private String receipt;

    /**
     * Note the argument order: the receipt comes second, before purchaseType, unlike the field
     * order.
     */
    public PurchaseInfo(final String sku, final String receipt, final String purchaseType, final String referenceId, final String referenceType) {
        this.sku = sku;
        this.receipt = receipt;
        this.purchaseType = purchaseType;
        this.referenceId = referenceId;
        this.referenceType = referenceType;
    }

    public String getReceipt() {
        return receipt;
    }

}
