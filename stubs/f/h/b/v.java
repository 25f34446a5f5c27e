// Stand-in for the Flurry SDK's LocationProvider task under the obfuscated name the app uses: with reporting off it drops the kept location.
package f.h.b;

public final class v implements Runnable {
    public final u provider;

    public v(u provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        if (!provider.u) {
            provider.value = null;
        }
    }
}
