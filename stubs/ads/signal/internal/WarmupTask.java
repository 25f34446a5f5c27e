// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): warms the engine up by collecting its base signals once.
package ads.signal.internal;

public final class WarmupTask implements Runnable {
  @Override
  public void run() {
    SignalEngine engine = SignalCollectorBase.engine;
    if (engine != null) {
      engine.signalsCollector.collectBaseSignals();
    }
  }
}
