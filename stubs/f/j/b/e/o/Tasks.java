// Adapter: play-services' Tasks with the obfuscated member the app calls (f = whenAllComplete); NonceAdRequester's
// import of com.google.android.gms.tasks.Tasks points here. Hands on to com.google.android.gms.tasks.Tasks.
package f.j.b.e.o;

import com.google.android.gms.tasks.Task;

import java.util.List;

public final class Tasks {

    private Tasks() {
    }

    /** Tasks.whenAllComplete(tasks). */
    public static g_2<List<Task<?>>> f(g_2<?>... tasks) {
        Task<?>[] real = new Task<?>[tasks.length];
        for (int index = 0; index < tasks.length; index++) {
            real[index] = tasks[index].task;
        }
        return new f0<>(com.google.android.gms.tasks.Tasks.whenAllComplete(real));
    }
}
