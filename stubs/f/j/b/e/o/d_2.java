// Adapter: play-services' OnFailureListener under the obfuscated name the app implements; bridges the real
// com.google.android.gms.tasks.OnFailureListener call to the app's c(e).
package f.j.b.e.o;

import com.google.android.gms.tasks.OnFailureListener;

public interface d_2 extends OnFailureListener {

    /** onFailure(e). */
    void c(Exception e);

    @Override
    default void onFailure(Exception e) {
        c(e);
    }
}
