// Adapter: the IMA PAL SDK's task type under the name the code uses; hands on to com.google.android.gms.tasks.Task.
package ads.tasks;

import com.google.android.gms.tasks.Task;

public final class TaskHandle<T> {
  public final Task<T> task;

  public TaskHandle(Task<T> task) {
    this.task = task;
  }

  public boolean isSuccessful() {
    return task.isSuccessful();
  }

  public T getResult() {
    return task.getResult();
  }
}
