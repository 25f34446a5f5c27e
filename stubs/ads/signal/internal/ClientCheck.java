// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): engine part checking the loaded signal client.
package ads.signal.internal;

public final class ClientCheck {
  public final ClientHolder clientHolder;

  public ClientCheck(ClientHolder clientHolder) {
    this.clientHolder = clientHolder;
  }
}
