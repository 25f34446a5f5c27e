// Stand-in for a Flurry SDK agent setting task under the obfuscated name the app uses; the stand-in keeps the values and has nothing to apply them to.
package f.h.b;

public final class a$h implements Runnable {
    public final a agent;
    public final boolean first;
    public final boolean second;

    public a$h(a agent, boolean first, boolean second) {
        this.agent = agent;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
    }
}
