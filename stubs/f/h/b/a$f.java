// Stand-in for a Flurry SDK agent setting task under the obfuscated name the app uses; the stand-in keeps the values and has nothing to apply them to.
package f.h.b;

import android.content.Context;

public final class a$f implements Runnable {
    public final a agent;
    public final int value;
    public final Context context;

    public a$f(a agent, int value, Context context) {
        this.agent = agent;
        this.value = value;
        this.context = context;
    }

    @Override
    public void run() {
    }
}
