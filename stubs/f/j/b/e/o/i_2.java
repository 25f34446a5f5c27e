// Adapter: play-services' TaskExecutors under the obfuscated name the app uses; hands on to com.google.android.gms.tasks.TaskExecutors.
package f.j.b.e.o;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class i_2 {

    /** TaskExecutors.MAIN_THREAD. */
    public static final Executor a = TaskExecutors.MAIN_THREAD;

    private i_2() {
    }
}
