// Adapter: androidx.lifecycle's ViewModelProvider under the obfuscated name the app uses (a = get); hands on to androidx.lifecycle.ViewModelProvider.
package e.r;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class c0 {
    private final ViewModelProvider provider;

    public c0(ViewModelStoreOwner owner) {
        this.provider = new ViewModelProvider(owner);
    }

    /** get(modelClass). */
    public <T extends ViewModel> T a(Class<T> modelClass) {
        return provider.get(modelClass);
    }
}
