// Adapter: androidx.interpolator's FastOutLinearInInterpolator under the obfuscated name the app uses; is the real interpolator.
package e.p.a.a;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

public class a extends FastOutLinearInInterpolator {
}
