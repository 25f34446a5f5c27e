/*
 * Casts its input to a ConnectableDevice and returns, boxed as a Boolean, whether that device has
 * the capability given at construction.
 */
package app.cast;

import com.connectsdk.device.ConnectableDevice;

import h.a.j0.g_2;

public final class CapabilityFilter implements g_2 {
    public final String capability;

    public CapabilityFilter(String capability) {
        this.capability = capability;
    }

    @Override
    public final Object apply(Object o) {
        return ((ConnectableDevice) o).hasCapability(capability);
    }
}
