// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): fixed facts about the signal client (version, Play services present, whether to read the ad id).
package ads.signal.internal;

public abstract class DeviceInfo {
  public abstract String getVersion();

  public abstract Boolean isGooglePlayServicesAvailable();

  public abstract Boolean shouldGetAdvertisingId();
}
