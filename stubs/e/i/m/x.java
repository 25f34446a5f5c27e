// Adapter: androidx.core's ViewCompat under the obfuscated name the app uses; hands on to androidx.core.view.ViewCompat.
package e.i.m;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class x {
    private x() {
    }

    /** setBackgroundTintList(view, tint). */
    public static void x(View view, ColorStateList tint) {
        ViewCompat.setBackgroundTintList(view, tint);
    }

    /** animate(view). */
    public static z b(View view) {
        return new z(view, ViewCompat.animate(view));
    }
}
