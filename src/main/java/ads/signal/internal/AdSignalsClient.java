/*
 * Builds a process-wide signal engine once, under a lock on SignalCollectorBase, from device,
 * session, network and version objects that share one ClientHolder and one cached thread pool.
 * Each instance then gets its own collector, URI handler and encryptor. encodeSignals collects
 * default signals for an unwrapped Context. While `encrypted` is true it also collects encrypted
 * signals, packs both into an EncryptedSignal message and returns it encoded, then clears the flag
 * so the setting covers only one call. processClickUri adds default or click signals to a URI and
 * returns null when the URI cannot be processed.
 */
package ads.signal.internal;

import android.content.Context;
import android.net.Uri;

import ads.common.CommonUtils;
import ads.dynamic.ValueWrapper;
import ads.dynamic.Wrapper;
import ads.tasks.TaskHandle;

import com.google.android.gms.internal.pal.zzdm;
import com.google.android.gms.tasks.Tasks;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdSignalsClient extends SignalClientBase {

  public final SignalCollector signalCollector;
  public final UriHandler uriHandler;
  public boolean encrypted = false;
  public final SignalEncryptor signalEncryptor;

  public AdSignalsClient(String clientId, Context context) {
    // initialize runs with false before the shared engine block and again with true once the
    // per-instance collectors exist.
    SignalCollectorBase.initialize(context, false);
    // Builds the shared signal engine once per process.
    synchronized (SignalCollectorBase.class) {
      // The null check inside the class lock means concurrent constructors build the engine at
      // most once. When mode 1 is unsupported the block is skipped and the engine stays null.
      if (SignalCollectorBase.engine == null && SignalCollectorBase.isModeSupported(1)) {
        Boolean shouldGetAdvertisingId = Boolean.FALSE;
        Boolean isGooglePlayServicesAvailable = Boolean.TRUE;
        String missing = "";
        if (shouldGetAdvertisingId == null) {
          missing = "".concat(" shouldGetAdvertisingId");
        }
        if (isGooglePlayServicesAvailable == null) {
          missing = String.valueOf(missing).concat(" isGooglePlayServicesAvailable");
        }
        if (!missing.isEmpty()) {
          String message = missing.length() != 0 ? "Missing required properties:".concat(missing)
              : new String("Missing required properties:");
          throw new IllegalStateException(message);
        }
        DeviceInfoValue deviceInfo = new DeviceInfoValue("h.3.2.2/n.android.3.2.2", false, true);
        // A single-thread executor runs ClientLoader. Its pending result is wrapped in a
        // TaskHandle and held by the ClientHolder that every module below receives.
        ExecutorService loaderExecutor = Executors.newFixedThreadPool(1);
        TaskHandle loaderTask = new TaskHandle<>(Tasks.call(loaderExecutor, new ClientLoader(context)));
        ClientHolder clientHolder = new ClientHolder(context, loaderExecutor, loaderTask);
        SignalCollectorBase.clientHolder = clientHolder;
        // The same cached pool serves both the session state and the engine.
        ExecutorService signalExecutor = Executors.newCachedThreadPool();
        SessionState sessionState = SessionState.create(context, signalExecutor, clientHolder, deviceInfo);
        VersionInfo versionInfo = new VersionInfo(context);
        NetworkInfo networkInfo = new NetworkInfo(context, versionInfo);
        SignalsCollector signalsCollector = new SignalsCollector(deviceInfo, sessionState, networkInfo, versionInfo);
        EventReporter reporter = CommonUtils.createReporter(context, clientHolder);
        SignalTimer timer = new SignalTimer();
        ContextModule contextModule = new ContextModule(context, reporter);
        ClientCheck clientCheck = new ClientCheck(clientHolder);
        Flag<Boolean> checkFlag = FlagDefinitions.CHECK_ENABLED;
        // The registry map lookup is unboxed, so a flag with no registered value throws
        // NullPointerException here.
        boolean checkEnabled = FlagRegistry.INSTANCE.values.get(checkFlag).booleanValue();
        FlaggedModule flaggedModule = new FlaggedModule(context, reporter, clientCheck, checkEnabled);
        CollectorModule collectorModule = new CollectorModule(context, signalsCollector, clientHolder, timer);
        SignalCollectorBase.engine = new SignalEngine(context, clientHolder, contextModule, flaggedModule,
            collectorModule, signalsCollector, signalExecutor, timer, reporter);
        (SignalCollectorBase.executor = Executors.newFixedThreadPool(1)).execute(new WarmupTask());
      }
    }

    // These steps run on every construction, whether or not this call built the engine.
    this.signalCollector = new SignalCollector(context);
    this.uriHandler = new UriHandler(signalCollector);
    SignalCollectorBase.initialize(context, true);

    this.signalEncryptor = new SignalEncryptor(context);
  }

  @Override
  public final String encodeSignals(Wrapper defaultSignalsWrapper, byte[] signalString) {
    // The wrapper must hold a Context, or the cast throws ClassCastException.
    Context appContext = (Context) ValueWrapper.unwrap(defaultSignalsWrapper);
    String defaultSignals = signalCollector.collect(appContext, signalString);
    String encryptedSignals;
    SignalCollectorBase encryptor = signalEncryptor;
    // Encryption applies only while `encrypted` is true. The flag is reset below, so the next call
    // returns plain signals unless it is set again.
    if (encryptor != null && this.encrypted) {
      encryptedSignals = encryptor.collect(appContext, signalString);
      MessageBuilderBase builder = EncryptedSignal.newBuilder();
      byte[] encryptedBytes = null;
      try {
        // Values shorter than 3 characters are error codes and are kept as raw bytes.
        ByteString defaultBytes = ByteString.copyFrom(defaultSignals.length() < 3
            ? defaultSignals.getBytes("ISO-8859-1") : CommonUtils.decode(defaultSignals, true));
        // A builder already marked built is copied and unmarked before any setter writes to its
        // instance. The same guard comes before the second setter.
        if (builder.isBuilt) {
          builder.copyOnWrite();
          builder.isBuilt = false;
        }
        EncryptedSignal.setDefaultSignals((EncryptedSignal) builder.instance, defaultBytes);
        ByteString encryptedBytesString = ByteString.copyFrom(encryptedSignals.length() < 3
            ? encryptedSignals.getBytes("ISO-8859-1") : CommonUtils.decode(encryptedSignals, true));
        if (builder.isBuilt) {
          builder.copyOnWrite();
          builder.isBuilt = false;
        }
        EncryptedSignal.setEncryptedSignals((EncryptedSignal) builder.instance, encryptedBytesString);
        // Building gives an EncryptedSignal holding both byte fields, which is serialized to bytes
        // and then encoded below.
        encryptedBytes = ((EncryptedSignal) builder.build()).toByteArray();
      } catch (UnsupportedEncodingException e2) {
        // Falls through to the error code below.
      }

      // If a getBytes call threw, encryptedBytes stays null and the result is the string "7". The
      // flag is cleared in either case.
      String encryptedSignalString = encryptedBytes != null ? CommonUtils.encode(encryptedBytes, true) : Integer.toString(7);
      this.encrypted = false;
      return encryptedSignalString;
    } else {
      // Without encryption, the default signals string is returned unchanged.
      encryptedSignals = defaultSignals;
    }

    return encryptedSignals;
  }

  /**
   * With useDefaultSignals, plain signals are added. Otherwise click signals are collected using
   * the URI's "ai" query parameter, which is null when absent.
   */
  public final Wrapper processClickUri(Wrapper unprocessedUri, Wrapper context, boolean useDefaultSignals) {
    try {
      Uri uri = (Uri) ValueWrapper.unwrap(unprocessedUri);
      Context appContext = (Context) ValueWrapper.unwrap(context);
      Uri processedUri;
      if (useDefaultSignals) {
        processedUri = uriHandler.addSignals(uri, this.uriHandler.collector.getSignals(appContext));
      } else {
        try {
          processedUri = uriHandler.addSignals(uri,
              this.uriHandler.collector.getClickSignals(appContext, uri.getQueryParameter("ai"), null, null));
        } catch (UnsupportedOperationException e) {
          throw new zzdm("Provided Uri is not in a valid state");
        }
      }
      return new ValueWrapper<>(processedUri);
    } catch (zzdm e) {
      // Callers get null instead of an exception and must check for it.
      return null;
    }
  }

}
