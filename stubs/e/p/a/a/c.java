// Adapter: androidx.interpolator's LinearOutSlowInInterpolator under the obfuscated name the app uses; is the real interpolator.
package e.p.a.a;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class c extends LinearOutSlowInInterpolator {
}
