// Adapter: play-services' Task under the obfuscated name the app uses; holds a com.google.android.gms.tasks.Task.
package f.j.b.e.o;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class g_2<T> {

    public final Task<T> task;

    public g_2(Task<T> task) {
        this.task = task;
    }

    /** continueWith(continuation). */
    public <R> g_2<R> g(Continuation<T, R> continuation) {
        return new f0<>(task.continueWith(continuation));
    }
}
