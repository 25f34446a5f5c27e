// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): base of a signal client that encodes signals for a context.
package ads.signal.internal;

import ads.dynamic.Wrapper;

public abstract class SignalClientBase {
  public abstract String encodeSignals(Wrapper context, byte[] signalString);
}
