// Stand-in for the Flurry SDK's set-user-id task under the obfuscated name the app uses: keeps the id on the agent.
package f.h.b;

public final class a$e implements Runnable {
    public final a agent;
    public final String userId;

    public a$e(a agent, String userId) {
        this.agent = agent;
        this.userId = userId;
    }

    @Override
    public void run() {
        agent.userId = userId;
    }
}
