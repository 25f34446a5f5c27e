// Adapter: play-services' Task implementation (zzw) under the obfuscated name the app casts to; hands on to
// com.google.android.gms.tasks.Task.
package f.j.b.e.o;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class f0<T> extends g_2<T> {

    public f0(Task<T> task) {
        super(task);
    }

    /** addOnCompleteListener(listener). */
    public f0<T> b(c<T> listener) {
        task.addOnCompleteListener(listener);
        return this;
    }

    /** addOnCompleteListener(executor, listener). */
    public f0<T> d(Executor executor, c<T> listener) {
        task.addOnCompleteListener(executor, listener);
        return this;
    }

    /** addOnFailureListener(executor, listener). */
    public f0<T> d(Executor executor, d_2 listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    /** addOnSuccessListener(executor, listener). */
    public f0<T> f(Executor executor, e_2<? super T> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }
}
