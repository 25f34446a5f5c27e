// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): the process-wide signal engine, holding its parts.
package ads.signal.internal;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public final class SignalEngine {
  public final Context context;
  public final ClientHolder clientHolder;
  public final ContextModule contextModule;
  public final FlaggedModule flaggedModule;
  public final CollectorModule collectorModule;
  public final SignalsCollector signalsCollector;
  public final ExecutorService executor;
  public final SignalTimer timer;
  public final EventReporter reporter;

  public SignalEngine(Context context, ClientHolder clientHolder, ContextModule contextModule,
      FlaggedModule flaggedModule, CollectorModule collectorModule, SignalsCollector signalsCollector,
      ExecutorService executor, SignalTimer timer, EventReporter reporter) {
    this.context = context;
    this.clientHolder = clientHolder;
    this.contextModule = contextModule;
    this.flaggedModule = flaggedModule;
    this.collectorModule = collectorModule;
    this.signalsCollector = signalsCollector;
    this.executor = executor;
    this.timer = timer;
    this.reporter = reporter;
  }
}
