// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): prints a throwable's stack trace to a writer.
package ads.signal.internal;

import java.io.PrintWriter;

public final class StackTraceWriter {
  public static final StackTraceWriter INSTANCE = new StackTraceWriter();

  public void printStackTrace(Throwable throwable, PrintWriter writer) {
    throwable.printStackTrace(writer);
    writer.flush();
  }
}
