// Adapter: appcompat's AppCompatEditText under the obfuscated name the app uses and extends; is the real widget.
package e.b.g;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class l_2 extends AppCompatEditText {
    public l_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
