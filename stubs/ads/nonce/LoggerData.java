// Stand-in for the IMA PAL SDK's gen_204 logger settings type (not rebuilt); Gen204LoggerData is the value class.
package ads.nonce;

public abstract class LoggerData {
  public abstract String getPalVersion();

  public abstract String getSdkVersion();

  public abstract String getCorrelator();

  public abstract boolean getShouldLog();
}
