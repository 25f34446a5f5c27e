// Adapter: androidx.core's TextViewCompat under the obfuscated name the app uses; hands on to androidx.core.widget.TextViewCompat.
package e.i.n;

import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

public final class g_2 {
    private g_2() {
    }

    /** setAutoSizeTextTypeUniformWithConfiguration(view, min, max, step, unit). */
    public static void l(TextView view, int min, int max, int step, int unit) {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view, min, max, step, unit);
    }
}
