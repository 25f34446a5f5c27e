// Adapter: androidx.interpolator's FastOutSlowInInterpolator under the obfuscated name the app uses; is the real interpolator.
package e.p.a.a;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class b extends FastOutSlowInInterpolator {
}
