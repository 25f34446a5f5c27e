// Adapter: play-services' OnCompleteListener under the obfuscated name the app implements; bridges the real
// com.google.android.gms.tasks.OnCompleteListener call to the app's a(task).
package f.j.b.e.o;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public interface c<T> extends OnCompleteListener<T> {

    /** onComplete(task). */
    void a(g_2<T> task);

    @Override
    default void onComplete(Task<T> task) {
        a(new f0<>(task));
    }
}
