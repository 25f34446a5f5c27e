// Adapter: dd-plist's NSObject under the obfuscated name the app uses; holds a com.dd.plist.NSObject
// (dictionaries, arrays and numbers are held by the subclasses h_2, e_2 and i_2).
package f.g.a;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSNumber;
import com.dd.plist.NSObject;

public class j_2 {

    public final NSObject object;

    public j_2(NSObject object) {
        this.object = object;
    }

    /** NSObject.fromJavaObject(value) (an NSObject is taken as it is), under the adapter type for its kind. */
    public static j_2 h(Object value) {
        NSObject object = NSObject.fromJavaObject(value);
        if (object == null) {
            return null;
        }
        if (object instanceof NSDictionary) {
            return new h_2((NSDictionary) object);
        }
        if (object instanceof NSArray) {
            return new e_2((NSArray) object);
        }
        if (object instanceof NSNumber) {
            return new i_2((NSNumber) object);
        }
        return new j_2(object);
    }

    /** toJavaObject(). */
    public Object f() {
        return object.toJavaObject();
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
