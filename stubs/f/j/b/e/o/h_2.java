// Adapter: play-services' TaskCompletionSource under the obfuscated name the app uses; hands on to
// com.google.android.gms.tasks.TaskCompletionSource.
package f.j.b.e.o;

import com.google.android.gms.tasks.TaskCompletionSource;

public class h_2<T> {

    public final TaskCompletionSource<T> source = new TaskCompletionSource<>();

    /** trySetResult(result). */
    public boolean b(T result) {
        return source.trySetResult(result);
    }
}
