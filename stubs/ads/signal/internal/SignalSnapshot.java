// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): the signal values read by SignalsCollector; fields stay null until something sets them.
package ads.signal.internal;

import java.io.DataOutputStream;
import java.io.IOException;

public final class SignalSnapshot extends MessageBuilderBase.Message<SignalSnapshot> {

  /** Status of the device id, sent by its code. */
  public enum IdStatus {
    UNKNOWN(0);

    public final int code;

    IdStatus(int code) {
      this.code = code;
    }
  }

  public String identifier;
  public String integritySignal;
  public String deviceId;
  public IdStatus deviceIdStatus = IdStatus.UNKNOWN;
  public Boolean deviceIdOptOut;

  public static void setIdentifier(SignalSnapshot snapshot, String id) {
    snapshot.identifier = id;
  }

  public String getIntegritySignal() {
    return integritySignal;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public IdStatus getDeviceIdStatus() {
    return deviceIdStatus;
  }

  public Boolean getDeviceIdOptOut() {
    return deviceIdOptOut;
  }

  @Override
  public SignalSnapshot copy() {
    SignalSnapshot copy = new SignalSnapshot();
    copy.identifier = identifier;
    copy.integritySignal = integritySignal;
    copy.deviceId = deviceId;
    copy.deviceIdStatus = deviceIdStatus;
    copy.deviceIdOptOut = deviceIdOptOut;
    return copy;
  }

  @Override
  protected void writeTo(DataOutputStream out) throws IOException {
    writeString(out, identifier);
    writeString(out, integritySignal);
    writeString(out, deviceId);
    out.writeInt(deviceIdStatus.code);
    out.writeBoolean(Boolean.TRUE.equals(deviceIdOptOut));
  }
}
