// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): a connection to the log service; only connected clients are written to.
package ads.signal.internal;

public final class ClearcutClient {
  public final RemoteBinder binder;
  public boolean connected;

  public ClearcutClient(RemoteBinder binder) {
    this.binder = binder;
  }
}
