// Stand-in for the IMA PAL SDK's device-signal step (not rebuilt): once the three loads finish, adds the present results to the device signals.
package ads.nonce;

import ads.signal.internal.eb;
import ads.signal.internal.m3;
import ads.signal.internal.wa;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import f.j.b.e.o.g_2;

import java.util.List;
import java.util.Map;

public final class q implements Continuation<List<Task<?>>, Map<String, String>> {
  private final eb<String, String> deviceSignals;
  private final g_2<wa<m3>> signalData;
  private final g_2<wa<String>> adsId;
  private final g_2<wa<String>> signals;

  public q(eb<String, String> deviceSignals, g_2<wa<m3>> signalData, g_2<wa<String>> adsId,
      g_2<wa<String>> signals) {
    this.deviceSignals = deviceSignals;
    this.signalData = signalData;
    this.adsId = adsId;
    this.signals = signals;
  }

  /** m3 carries no values here; a present ads id is added through AdsIdTransform, a present signal string as "signals". */
  @Override
  @SuppressWarnings("unchecked")
  public Map<String, String> then(Task<List<Task<?>>> all) {
    wa<String> id = value(adsId);
    if (id != null && id.isPresent()) {
      deviceSignals.b((Map<String, String>) AdsIdTransform.INSTANCE.c(id.get()));
    }
    wa<String> signalString = value(signals);
    if (signalString != null && signalString.isPresent()) {
      deviceSignals.a("signals", signalString.get());
    }
    return deviceSignals.c();
  }

  static <T> T value(g_2<T> task) {
    return task.task.isSuccessful() ? task.task.getResult() : null;
  }
}
