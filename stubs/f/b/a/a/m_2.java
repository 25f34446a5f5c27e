// Stand-in for Play Billing's canned results (billing stand-in) under the obfuscated name the app uses; codes are the public BillingResponseCode values.
package f.b.a.a;

public final class m_2 {
    /** BILLING_UNAVAILABLE: no billing service on the device. */
    public static final f_2 c = new f_2(3, "Billing service unavailable on device.");
    /** DEVELOPER_ERROR: already connecting. */
    public static final f_2 d = new f_2(5, "Client is already in the process of connecting to billing service.");
    /** DEVELOPER_ERROR: SKU type empty. */
    public static final f_2 f = new f_2(5, "SKU type can't be empty.");
    /** FEATURE_NOT_SUPPORTED: subscriptions. */
    public static final f_2 h = new f_2(-2, "Subscriptions are not supported.");
    /** OK. */
    public static final f_2 k = new f_2(0, "");
    /** SERVICE_DISCONNECTED. */
    public static final f_2 l = new f_2(-1, "Service disconnected.");

    private m_2() {
    }
}
