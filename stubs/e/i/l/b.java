// Adapter: androidx.core's Pair under the obfuscated name the app uses (a_4 = first, b = second); is a real androidx.core.util.Pair.
package e.i.l;

import androidx.core.util.Pair;

public class b<F, S> extends Pair<F, S> {
    public final F a_4;
    public final S b;

    public b(F first, S second) {
        super(first, second);
        this.a_4 = first;
        this.b = second;
    }
}
