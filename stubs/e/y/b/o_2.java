// Adapter: recyclerview's LinearSmoothScroller under the obfuscated name the app uses and extends; is the real LinearSmoothScroller.
package e.y.b;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class o_2 extends LinearSmoothScroller {
    public o_2(Context context) {
        super(context);
    }
}
