// Adapter: glide-transformations' BlurTransformation under the obfuscated name the app uses; is a jp.wasabeef.glide.transformations.BlurTransformation.
package j.b.a.a;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class b extends BlurTransformation {

    public b(int radius, int sampling) {
        super(radius, sampling);
    }
}
