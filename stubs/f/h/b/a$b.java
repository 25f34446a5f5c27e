// Stand-in for a Flurry SDK agent setting task under the obfuscated name the app uses; the stand-in keeps the values and has nothing to apply them to.
package f.h.b;

public final class a$b implements Runnable {
    public final a agent;
    public final long value;
    public final Object extra;

    public a$b(a agent, long value, Object extra) {
        this.agent = agent;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public void run() {
    }
}
