// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): the builder of a SignalSnapshot handed to an IdentifierTask.
package ads.signal.internal;

public final class SignalRequest extends MessageBuilderBase<SignalSnapshot, SignalRequest> {
  public SignalRequest() {
    super(new SignalSnapshot());
  }
}
