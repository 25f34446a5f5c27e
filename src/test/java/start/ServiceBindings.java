/*
 * Robolectric shadow for ContextImpl that lets super do the usual binding, then records it in two
 * static collections. Each successful bind whose intent names a component adds its intent to binds
 * and maps the connection to that service's class name. Each unbind removes only that connection's
 * entry. Because both fields are static, every context in the run writes to the same collections,
 * and nothing here ever removes an entry from binds.
 */
package start;

import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's binding of services, as on a device. Robolectric puts each bind's intent among the started
 * services, so Launcher ran a bound service's onStartCommand and kept it after its last client unbound. Here
 * the binds are kept apart: the intents that were binds (Launcher only creates their service), and the service
 * each connection binds, until it unbinds (a service that was only bound goes with its last connection).
 */
@Implements(className = "android.app.ContextImpl")
public class ServiceBindings extends ShadowContextImpl {
    /** The intents bound and not yet taken by Launcher, the very objects among the started services. */
    static final List<Intent> binds = new ArrayList<>();
    /** Each bound connection and the class name of the service it binds. */
    static final Map<ServiceConnection, String> connections = new HashMap<>();

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        boolean bound = super.bindService(intent, connection, flags);
        // Only a bind that succeeded and has an explicit component is recorded, because the map
        // needs a class name; a refused bind or an implicit intent leaves both collections as they
        // were.
        if (bound && intent.getComponent() != null) {
            binds.add(intent);
            // If a connection is bound again, put replaces its class name with the latest one,
            // while binds gains a second intent.
            connections.put(connection, intent.getComponent().getClassName());
        }
        return bound;
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
        super.unbindService(connection);
        // The intent bound through this connection stays in binds, and removing a connection that
        // was never recorded changes nothing.
        connections.remove(connection);
    }
}
