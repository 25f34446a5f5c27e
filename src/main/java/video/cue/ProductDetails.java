/*
 * Serializable store details of a product: its price and currency in the local market, plus a
 * purchase receipt and signature. All are plain strings with getters and setters, and nothing is
 * checked or formatted. CueProduct holds an instance that is attached through setProductDetails.
 */
package video.cue;

import java.io.Serializable;

public class ProductDetails implements Serializable {

    private String localCurrency;
    private String localPrice;
    private String purchaseReceipt;
    private String signature;

    public String getLocalCurrency() {
        return localCurrency;
    }

    public String getLocalPrice() {
        return localPrice;
    }

    public String getPurchaseReceipt() {
        return purchaseReceipt;
    }

    @SuppressWarnings("unused")
    public String getSignature() {
        return signature;
    }

    public void setLocalCurrency(String localCurrency) {
        this.localCurrency = localCurrency;
    }

    public void setLocalPrice(String localPrice) {
        this.localPrice = localPrice;
    }

    public void setPurchaseReceipt(String purchaseReceipt) {
        this.purchaseReceipt = purchaseReceipt;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
