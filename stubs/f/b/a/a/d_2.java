// Stand-in for Play Billing's BillingClientStateListener (billing stand-in) under the obfuscated name the app uses (e = onBillingSetupFinished).
package f.b.a.a;

public interface d_2 {
    void e(f_2 result);
}
