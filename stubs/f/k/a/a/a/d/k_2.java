// Stand-in for the IAB Open Measurement SDK's VerificationScriptResource (ad measurement, not rebuilt) under the obfuscated name the app uses.
package f.k.a.a.a.d;

import java.net.URL;

public final class k_2 {
    public final String vendorKey;
    public final URL resourceUrl;
    public final String parameters;

    private k_2(String vendorKey, URL resourceUrl, String parameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.parameters = parameters;
    }

    /** createVerificationScriptResourceWithParameters */
    public static k_2 a(String vendorKey, URL resourceUrl, String parameters) {
        if (vendorKey == null || vendorKey.trim().isEmpty()) {
            throw new IllegalArgumentException("VendorKey is null or empty");
        }
        if (resourceUrl == null) {
            throw new IllegalArgumentException("ResourceURL is null");
        }
        if (parameters == null || parameters.trim().isEmpty()) {
            throw new IllegalArgumentException("VerificationParameters is null or empty");
        }
        return new k_2(vendorKey, resourceUrl, parameters);
    }

    /** createVerificationScriptResourceWithoutParameters */
    public static k_2 b(URL resourceUrl) {
        if (resourceUrl == null) {
            throw new IllegalArgumentException("ResourceURL is null");
        }
        return new k_2(null, resourceUrl, null);
    }
}
