// Adapter: Glide's Executors under the obfuscated name the app uses; hands on to com.bumptech.glide.util.Executors.
package f.e.a.r;

import com.bumptech.glide.util.Executors;

import java.util.concurrent.Executor;

public final class e_2 {

    /** Executors.mainThreadExecutor(). */
    public static final Executor a = Executors.mainThreadExecutor();

    private e_2() {
    }
}
