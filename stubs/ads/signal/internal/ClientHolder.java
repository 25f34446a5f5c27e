// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): holds the context, the loader executor and the task loading the signal program.
package ads.signal.internal;

import android.content.Context;

import ads.tasks.TaskHandle;

import java.util.concurrent.ExecutorService;

public final class ClientHolder {
  public final Context context;
  public final ExecutorService executor;
  public final TaskHandle<?> loaderTask;

  public ClientHolder(Context context, ExecutorService executor, TaskHandle<?> loaderTask) {
    this.context = context;
    this.executor = executor;
    this.loaderTask = loaderTask;
  }
}
