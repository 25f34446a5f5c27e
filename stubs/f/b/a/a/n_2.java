// Stand-in for Play Billing's SKU request parameter (billing stand-in) under the obfuscated name the app uses.
package f.b.a.a;

public final class n_2 {
    public final String a;

    public n_2(String sku) {
        this.a = sku;
    }
}
