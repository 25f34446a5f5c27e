// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): immutable DeviceInfo.
package ads.signal.internal;

public final class DeviceInfoValue extends DeviceInfo {
  private final String version;
  private final Boolean shouldGetAdvertisingId;
  private final Boolean isGooglePlayServicesAvailable;

  public DeviceInfoValue(String version, Boolean shouldGetAdvertisingId, Boolean isGooglePlayServicesAvailable) {
    this.version = version;
    this.shouldGetAdvertisingId = shouldGetAdvertisingId;
    this.isGooglePlayServicesAvailable = isGooglePlayServicesAvailable;
  }

  @Override
  public String getVersion() {
    return version;
  }

  @Override
  public Boolean isGooglePlayServicesAvailable() {
    return isGooglePlayServicesAvailable;
  }

  @Override
  public Boolean shouldGetAdvertisingId() {
    return shouldGetAdvertisingId;
  }
}
