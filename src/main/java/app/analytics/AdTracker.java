/*
 * Holds ad-tracking state whose public fields start unset and are assigned from outside, and
 * passes viewed views on to adService. The constructor only logs and keeps the context.
 */
package app.analytics;

import android.content.Context;
import android.view.View;

import f.k.a.a.a.d.a;
import f.k.a.a.a.d.g_2;
import timber.log.Timber;

public class AdTracker implements AdModule {
    public boolean initialized = false;
    public boolean paused = false;
    public f.k.a.a.a.d.b adService = null;
    public a adListener = null;
    public f.k.a.a.a.d.m.b adView = null;
    public final Context context;

    public AdTracker(Context context) {
        Timber.i("Initialized", new Object[0]);
        this.context = context;
    }

    /**
     * Does nothing for a null view; otherwise adService must already be assigned, and an
     * IllegalArgumentException from it is printed and swallowed.
     */
    public final void reportView(View view, g_2 params, String url) {
        if (view != null) {
            try {
                adService.a(view, params, url);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
