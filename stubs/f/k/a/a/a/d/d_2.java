// Stand-in for the IAB Open Measurement SDK's AdSessionContext (ad measurement, not rebuilt) under the obfuscated name the app uses.
package f.k.a.a.a.d;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class d_2 {
    public final j_2 partner;
    public final String omidJsScript;
    public final List<k_2> verificationScriptResources;
    public final String contentUrl;
    public final String customReferenceData;

    private d_2(j_2 partner, String omidJsScript, List<k_2> resources, String contentUrl, String customReferenceData) {
        this.partner = partner;
        this.omidJsScript = omidJsScript;
        this.verificationScriptResources = Collections.unmodifiableList(new ArrayList<>(resources));
        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
    }

    /** createNativeAdSessionContext */
    public static d_2 a(j_2 partner, String omidJsScript, List<k_2> resources, String contentUrl, String customReferenceData) {
        if (partner == null) {
            throw new IllegalArgumentException("Partner is null");
        }
        if (omidJsScript == null) {
            throw new IllegalArgumentException("OM SDK JS script content is null");
        }
        if (resources == null) {
            throw new IllegalArgumentException("VerificationScriptResources is null");
        }
        // Unlike the Open Measurement SDK, which rejects customReferenceData longer than 256
        // characters, this stub checks no length.
        return new d_2(partner, omidJsScript, resources, contentUrl, customReferenceData);
    }
}
