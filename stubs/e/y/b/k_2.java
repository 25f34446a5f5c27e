// Adapter: recyclerview's DefaultItemAnimator under the obfuscated name the app uses; is the real DefaultItemAnimator.
package e.y.b;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class k_2 extends DefaultItemAnimator {
}
