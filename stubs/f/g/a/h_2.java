// Adapter: dd-plist's NSDictionary under the obfuscated name the app uses; holds a com.dd.plist.NSDictionary
// and its entries under the adapter types.
package f.g.a;

import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class h_2 extends j_2 {

    /** The entries (the dictionary's map). */
    public final HashMap<String, j_2> a = new HashMap<>();

    public h_2(NSDictionary dictionary) {
        super(dictionary);
        for (Map.Entry<String, NSObject> entry : dictionary.getHashMap().entrySet()) {
            a.put(entry.getKey(), j_2.h(entry.getValue()));
        }
    }

    /** objectForKey(key). */
    public j_2 i(String key) {
        return a.get(key);
    }

    public Set<Map.Entry<String, j_2>> entrySet() {
        return a.entrySet();
    }
}
