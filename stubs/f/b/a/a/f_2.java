// Stand-in for Play Billing's BillingResult (billing stand-in) under the obfuscated name the app uses (a = response code, b = debug message).
package f.b.a.a;

public final class f_2 {
    public final int a;
    public final String b;

    public f_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }
}
