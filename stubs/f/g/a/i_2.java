// Adapter: dd-plist's NSNumber under the obfuscated name the app uses; holds a com.dd.plist.NSNumber.
package f.g.a;

import com.dd.plist.NSNumber;

public class i_2 extends j_2 {

    /** longValue(). */
    public final long b;
    /** doubleValue(). */
    public final double c_3;

    /** new NSNumber(value). */
    public i_2(int value) {
        this(new NSNumber(value));
    }

    public i_2(NSNumber number) {
        super(number);
        this.b = number.longValue();
        this.c_3 = number.doubleValue();
    }

    /** boolValue(). */
    public boolean i() {
        return ((NSNumber) object).boolValue();
    }
}
