// Adapter: glide-transformations' ColorFilterTransformation under the obfuscated name the app uses; is a jp.wasabeef.glide.transformations.ColorFilterTransformation.
package j.b.a.a;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

public class c extends ColorFilterTransformation {

    public c(int color) {
        super(color);
    }
}
