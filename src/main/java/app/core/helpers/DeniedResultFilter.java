/*
 * A shared stateless instance that returns true for every permission result other than
 * PackageManager.PERMISSION_GRANTED, so only the denied answers pass.
 */
package app.core.helpers;

import android.content.pm.PackageManager;

import h.a.j0.j_2;

/**
 * Passes the answers of a permission request that are not "granted".
 */
public final class DeniedResultFilter implements j_2 {
    public static final DeniedResultFilter INSTANCE = new DeniedResultFilter();

    @Override
    public boolean a(int result) {
        return result != PackageManager.PERMISSION_GRANTED;
    }
}
