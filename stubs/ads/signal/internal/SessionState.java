// Stand-in for the IMA PAL SDK's signal internals (not rebuilt): the init and event snapshots the collectors read; here both are empty snapshots, ready at once.
package ads.signal.internal;

import android.content.Context;

import ads.tasks.TaskHandle;

import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutorService;

public final class SessionState {
  public final TaskHandle<SignalSnapshot> initTask;
  public final StateProvider initStateProvider;
  public final TaskHandle<SignalSnapshot> eventTask;
  public final StateProvider eventStateProvider;

  private SessionState(TaskHandle<SignalSnapshot> initTask, StateProvider initStateProvider,
      TaskHandle<SignalSnapshot> eventTask, StateProvider eventStateProvider) {
    this.initTask = initTask;
    this.initStateProvider = initStateProvider;
    this.eventTask = eventTask;
    this.eventStateProvider = eventStateProvider;
  }

  public static SessionState create(Context context, ExecutorService executor, ClientHolder clientHolder,
      DeviceInfo deviceInfo) {
    StateProvider provider = SignalSnapshot::new;
    TaskHandle<SignalSnapshot> init = new TaskHandle<>(Tasks.call(executor, provider::getState));
    TaskHandle<SignalSnapshot> event = new TaskHandle<>(Tasks.call(executor, provider::getState));
    return new SessionState(init, provider, event, provider);
  }
}
