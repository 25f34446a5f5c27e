// Stand-in for Firebase's FirebaseApp under the obfuscated name the app uses (a_4 = application context).
package f.j.d;

import android.content.Context;

public final class g_2 {
    private static g_2 instance;

    public final Context a_4;
    private boolean deleted;

    private g_2(Context context) {
        this.a_4 = context;
    }

    /** The default app, bound to the running application (as the SDK's init provider would do). */
    public static synchronized g_2 getInstance() {
        // FirebaseApp throws when no default app was initialized; this stub instead builds one
        // from the running application.
        if (instance == null) {
            Context context;
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No running application", e);
            }
            if (context == null) {
                throw new IllegalStateException("No running application");
            }
            instance = new g_2(context);
        }
        return instance;
    }

    /** Throws when this app has been deleted. */
    public void a() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
