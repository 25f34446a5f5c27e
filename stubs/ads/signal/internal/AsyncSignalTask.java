// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): a signal loader that runs fetchNonce() on its executor and gives an absent result after its timeout.
package ads.signal.internal;

import android.os.Handler;

import com.google.android.gms.tasks.TaskCompletionSource;

import f.j.b.e.o.f0;
import f.j.b.e.o.g_2;

import java.util.concurrent.ExecutorService;

public abstract class AsyncSignalTask<T> {
  public final Handler handler;
  public final ExecutorService executor;
  public final TimeoutDuration timeout;

  protected AsyncSignalTask(Handler handler, ExecutorService executor, TimeoutDuration timeout) {
    this.handler = handler;
    this.executor = executor;
    this.timeout = timeout;
  }

  public abstract TaskResult<T> fetchNonce();

  /** Loads the value; a failure or a timeout gives an absent result, so the task always succeeds. */
  @SuppressWarnings("unchecked")
  public final g_2<wa<T>> b() {
    final TaskCompletionSource<wa<T>> source = new TaskCompletionSource<>();
    final wa<T> absent = (wa<T>) (wa<?>) AbsentResult.INSTANCE;
    handler.postDelayed(() -> source.trySetResult(absent), timeout.millis);
    executor.execute(() -> {
      wa<T> result;
      try {
        result = fetchNonce();
      } catch (RuntimeException e) {
        result = absent;
      }
      source.trySetResult(result != null ? result : absent);
    });
    return new f0<>(source.getTask());
  }
}
