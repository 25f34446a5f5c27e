// Adapter: androidx.lifecycle's ViewModel under the obfuscated name the app extends (a = onCleared); is the real ViewModel.
package e.r;

import androidx.lifecycle.ViewModel;

public abstract class b0 extends ViewModel {
    /** onCleared(). */
    protected void a() {
    }

    @Override
    protected final void onCleared() {
        a();
    }
}
