// Adapter: androidx.fragment's DialogFragment under the obfuscated name the app extends; is the real DialogFragment.
package e.o.b;

import androidx.fragment.app.DialogFragment;

public class l_2 extends DialogFragment {
}
