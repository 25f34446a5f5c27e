// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): an error log event (package, latency, file, stack trace, exception name).
package ads.signal.internal;

import java.io.DataOutputStream;
import java.io.IOException;

public final class LogEvent extends MessageBuilderBase.Message<LogEvent> {
  public String packageName;
  public long latencyMs;
  public String file;
  public String stackTrace;
  public String exceptionName;

  public static MessageBuilderBase<LogEvent, ?> newBuilder() {
    return new MessageBuilderBase<>(new LogEvent());
  }

  public static void setPackageName(LogEvent event, String value) {
    event.packageName = value;
  }

  public static void setLatencyMs(LogEvent event, long value) {
    event.latencyMs = value;
  }

  public static void setFile(LogEvent event, String value) {
    event.file = value;
  }

  public static void setStackTrace(LogEvent event, String value) {
    event.stackTrace = value;
  }

  public static void setExceptionName(LogEvent event, String value) {
    event.exceptionName = value;
  }

  @Override
  public LogEvent copy() {
    LogEvent copy = new LogEvent();
    copy.packageName = packageName;
    copy.latencyMs = latencyMs;
    copy.file = file;
    copy.stackTrace = stackTrace;
    copy.exceptionName = exceptionName;
    return copy;
  }

  @Override
  protected void writeTo(DataOutputStream out) throws IOException {
    writeString(out, packageName);
    out.writeLong(latencyMs);
    writeString(out, file);
    writeString(out, stackTrace);
    writeString(out, exceptionName);
  }
}
