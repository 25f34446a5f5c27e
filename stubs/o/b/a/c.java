// Adapter: greenrobot's EventBus under the obfuscated name the app uses; hands on to org.greenrobot.eventbus.EventBus.getDefault().
package o.b.a;

import org.greenrobot.eventbus.EventBus;

public final class c {

    private static final c DEFAULT = new c(EventBus.getDefault());

    private final EventBus bus;

    private c(EventBus bus) {
        this.bus = bus;
    }

    /** EventBus.getDefault(). */
    public static c b() {
        return DEFAULT;
    }

    /** isRegistered(subscriber). */
    public boolean f(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    /** post(event). */
    public void g(Object event) {
        bus.post(event);
    }

    /** register(subscriber). */
    public void k(Object subscriber) {
        bus.register(subscriber);
    }

    /** unregister(subscriber). */
    public void m(Object subscriber) {
        bus.unregister(subscriber);
    }
}
