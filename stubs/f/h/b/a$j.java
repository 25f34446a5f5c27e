// Stand-in for the Flurry SDK's start-session task under the obfuscated name the app uses: marks the session active.
package f.h.b;

public final class a$j implements Runnable {
    public final a agent;

    public a$j(a agent) {
        this.agent = agent;
    }

    @Override
    public void run() {
        agent.sessionActive = true;
    }
}
