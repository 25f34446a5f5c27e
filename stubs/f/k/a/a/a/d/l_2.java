// Stand-in for the IAB Open Measurement SDK's AdSession implementation under the obfuscated name the app uses; holds the fields the app's inlined finish touches and keeps state in memory.
package f.k.a.a.a.d;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class l_2 extends b {
    public final c configuration;
    public final d_2 context;
    /** Friendly obstructions. */
    public final List<Object[]> c_3 = new ArrayList<>();
    /** The registered ad view (at most one). */
    public final List<View> d = new ArrayList<>();
    /** The session's publisher. */
    public f.k.a.a.a.j.a e = new f.k.a.a.a.j.a();
    /** Finished. */
    public boolean g;
    public boolean started;

    l_2(c configuration, d_2 context) {
        this.configuration = configuration;
        this.context = context;
    }

    /** Throws unless the session is started and not finished. */
    public void requireActive() {
        if (g) {
            throw new IllegalStateException("AdSession is finished");
        }
        if (!started) {
            throw new IllegalStateException("AdSession is not started");
        }
    }

    @Override
    public void a(View view, g_2 purpose, String reason) {
        if (g) {
            return;
        }
        if (view == null) {
            throw new IllegalArgumentException("FriendlyObstruction is null");
        }
        for (Object[] entry : c_3) {
            if (entry[0] == view) {
                return;
            }
        }
        c_3.add(new Object[]{view, purpose, reason});
    }

    @Override
    public void c(View adView) {
        if (g) {
            return;
        }
        if (adView == null) {
            throw new IllegalArgumentException("AdView is null");
        }
        d.clear();
        d.add(adView);
    }

    @Override
    public void d() {
        if (started || g) {
            return;
        }
        // OMID's start needs no registered ad view, but this stub throws IllegalStateException
        // when none was registered.
        if (d.isEmpty()) {
            throw new IllegalStateException("No ad view registered");
        }
        started = true;
        f.k.a.a.a.e.a registry = f.k.a.a.a.e.a.c;
        boolean hadActiveSessions = registry.c();
        registry.a.add(this);
        registry.b.add(this);
        if (!hadActiveSessions) {
            android.content.Context appContext = d.get(0).getContext().getApplicationContext();
            f.k.a.a.a.e.h_2.a().d = new f.k.a.a.a.b.d_2(appContext);
            f.k.a.a.a.e.c.f_4.a_4 = appContext;
        }
        f.k.a.a.a.e.g_2.a.b(e.f(), "startSession");
    }
}
