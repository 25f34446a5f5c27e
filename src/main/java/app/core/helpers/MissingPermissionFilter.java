/*
 * Checks each permission name against the activity given at construction. It returns true where
 * ContextCompat reports the permission not granted, so only those names remain in the request.
 */
package app.core.helpers;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import h.a.j0.n_2;

/**
 * Passes the permissions the activity does not hold yet, which are the ones to ask for.
 */
public final class MissingPermissionFilter implements n_2<String> {
    public final Activity activity;

    public MissingPermissionFilter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean test(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED;
    }
}
