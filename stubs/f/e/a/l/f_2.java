// Adapter: Glide's MultiTransformation under the obfuscated name the app uses; is a com.bumptech.glide.load.MultiTransformation.
package f.e.a.l;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;

public class f_2<T> extends MultiTransformation<T> {

    @SafeVarargs
    public f_2(Transformation<T>... transformations) {
        super(transformations);
    }
}
