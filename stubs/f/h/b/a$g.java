// Stand-in for a Flurry SDK agent setting task under the obfuscated name the app uses; the stand-in keeps the value and has nothing to apply it to.
package f.h.b;

public final class a$g implements Runnable {
    public final a agent;
    public final boolean value;

    public a$g(a agent, boolean value) {
        this.agent = agent;
        this.value = value;
    }

    @Override
    public void run() {
    }
}
