// Stand-in for the IMA PAL SDK's nonce step (not rebuilt): joins the URL and device signals as a query string and encodes it URL-safe (Base64) as the nonce; no network.
package ads.nonce;

import ads.common.CommonUtils;
import ads.signal.internal.eb;
import ads.signal.internal.p3;
import ads.signal.internal.wa;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import f.j.b.e.o.g_2;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public final class o_2 implements Continuation<List<Task<?>>, f.j.a.a.a.c> {
  private final eb<String, String> urlSignals;
  private final g_2<Map<String, String>> deviceSignals;
  private final i_2 request;

  /** The loader, the p3 load and the start time are not needed to form the nonce here. */
  public o_2(f.j.a.a.a.b loader, eb<String, String> urlSignals, g_2<Map<String, String>> deviceSignals,
      g_2<wa<p3>> platformSignals, i_2 request, Long startedAtMillis) {
    this.urlSignals = urlSignals;
    this.deviceSignals = deviceSignals;
    this.request = request;
  }

  /** A nonce longer than the request's length limit fails the task. */
  @Override
  public f.j.a.a.a.c then(Task<List<Task<?>>> all) {
    eb<String, String> signals = new eb<>();
    signals.b(urlSignals.c());
    Map<String, String> device = q.value(deviceSignals);
    if (device != null) {
      signals.b(device);
    }
    StringBuilder query = new StringBuilder();
    for (Map.Entry<String, String> entry : signals.c().entrySet()) {
      if (query.length() > 0) {
        query.append('&');
      }
      query.append(entry.getKey()).append('=').append(entry.getValue());
    }
    String nonce = CommonUtils.encode(query.toString().getBytes(StandardCharsets.UTF_8), true);
    if (request.c != null && nonce.length() > request.c) {
      throw new IllegalStateException("Nonce length " + nonce.length() + " exceeds limit " + request.c);
    }
    return new f.j.a.a.a.c(nonce);
  }
}
