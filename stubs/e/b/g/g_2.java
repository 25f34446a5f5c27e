// Adapter: appcompat's AppCompatTextView under the obfuscated name the app uses; is the real widget.
package e.b.g;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class g_2 extends AppCompatTextView {
    public g_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
