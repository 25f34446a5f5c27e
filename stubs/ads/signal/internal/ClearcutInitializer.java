// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): initializes a ClearcutLogger; there is no log service here, so logging stays disabled.
package ads.signal.internal;

public final class ClearcutInitializer implements Runnable {
  private final ClearcutLogger logger;

  public ClearcutInitializer(ClearcutLogger logger) {
    this.logger = logger;
  }

  @Override
  public void run() {
    logger.enabled = Boolean.FALSE;
    ClearcutLogger.initialized.open();
  }
}
