// Adapter: dd-plist's NSArray under the obfuscated name the app uses; holds a com.dd.plist.NSArray and its
// elements under the adapter types.
package f.g.a;

import com.dd.plist.NSArray;
import com.dd.plist.NSObject;

public class e_2 extends j_2 {

    /** The elements (the array's NSObject[]). */
    public final j_2[] a;

    public e_2(NSArray array) {
        super(array);
        NSObject[] values = array.getArray();
        // A snapshot: later NSArray changes don't reach a.
        this.a = new j_2[values.length];
        for (int index = 0; index < values.length; index++) {
            a[index] = j_2.h(values[index]);
        }
    }
}
