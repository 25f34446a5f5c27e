// Stand-in for the Flurry SDK's init task under the obfuscated name the app uses: binds the agent to the app context.
package f.h.b;

import android.content.Context;

import java.util.List;

public final class a$d implements Runnable {
    public final a agent;
    public final Context context;
    public final List<?> modules;

    public a$d(a agent, Context context, List<?> modules) {
        this.agent = agent;
        this.context = context;
        this.modules = modules;
    }

    @Override
    public void run() {
        agent.context = context == null ? null : context.getApplicationContext();
    }
}
