/*
 * Fills HashMaps with signal values under short keys, drawn from device info, session snapshots
 * and version info. collectSignals starts from the base map and adds identifier entries. For each
 * snapshot, the session task's result is used when the task succeeded; otherwise the provider's
 * current state is used.
 */
package ads.signal.internal;

import ads.tasks.TaskHandle;

import java.util.HashMap;
import java.util.Map;

public final class SignalsCollector {

  public final DeviceInfo clientInfo;
  public final SessionState sessionState;
  public final NetworkInfo networkInfo;
  public final VersionInfo versionInfo;

  public SignalsCollector(DeviceInfo client, SessionState state, NetworkInfo network, VersionInfo version) {
    clientInfo = client;
    sessionState = state;
    networkInfo = network;
    versionInfo = version;
  }

  /** Signals that every map starts with. */
  public final Map<String, Object> collectBaseSignals() {
    Map<String, Object> signals = new HashMap<>();
    TaskHandle<SignalSnapshot> initInterceptor = sessionState.initTask;
    // The provider state is read even when the task result later replaces it.
    SignalSnapshot initSnapshot = sessionState.initStateProvider.getState();
    if (initInterceptor.isSuccessful()) {
      initSnapshot = initInterceptor.getResult();
    }
    signals.put("v", clientInfo.getVersion());
    signals.put("gms", clientInfo.isGooglePlayServicesAvailable());
    signals.put("int", initSnapshot.getIntegritySignal());
    signals.put("up", versionInfo.uptime);
    // A fresh Throwable records the stack trace at the moment of collection.
    signals.put("t", new Throwable());
    return signals;
  }

  /** Base signals plus the device identifier signals. */
  public final Map<String, Object> collectSignals() {
    Map<String, Object> signals = collectBaseSignals();
    TaskHandle<SignalSnapshot> startupInterceptor = sessionState.eventTask;
    SignalSnapshot eventSnapshot = sessionState.eventStateProvider.getState();
    if (startupInterceptor.isSuccessful()) {
      eventSnapshot = startupInterceptor.getResult();
    }
    // The "gai" entry records whether the advertising ID should be fetched.
    Boolean useIdentifier = clientInfo.shouldGetAdvertisingId();
    signals.put("gai", useIdentifier);
    signals.put("did", eventSnapshot.getDeviceId());
    // Stores the status's code field, not the status object itself.
    signals.put("dst", eventSnapshot.getDeviceIdStatus().code);
    signals.put("doo", eventSnapshot.getDeviceIdOptOut());
    return signals;
  }

}
