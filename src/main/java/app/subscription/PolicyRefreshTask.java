/*
 * Runnable that runs its policy's applyFreeToPlay with App.instance as the context.
 * SubscriptionPolicy.startTrial runs it directly when there is no current item.
 */
package app.subscription;

import com.prinorix.app.App;

public final class PolicyRefreshTask implements Runnable {
    public final SubscriptionPolicy policy;

    public PolicyRefreshTask(SubscriptionPolicy policy) {
        this.policy = policy;
    }

    @Override
    public void run() {
        policy.applyFreeToPlay(App.instance);
    }
}
