// Stand-in for the IAB Open Measurement SDK's tree walker stop task (ad measurement, not rebuilt) under the obfuscated name the app uses.
package f.k.a.a.a.k;

public final class a implements Runnable {
    public final b walker;

    public a(b walker) {
        this.walker = walker;
    }

    @Override
    public void run() {
        walker.a_4.clear();
    }
}
