// Adapter: androidx.lifecycle's Observer under the obfuscated name the app implements (a = onChanged); is a real androidx.lifecycle.Observer.
package e.r;

import androidx.lifecycle.Observer;

public interface t<T> extends Observer<T> {
    /** onChanged(value). */
    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
