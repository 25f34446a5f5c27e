// Adapter: Gson's JsonPrimitive under the obfuscated name the app uses; holds a com.google.gson.JsonPrimitive.
package f.j.e;

import com.google.gson.JsonPrimitive;

public final class u extends q {

    public u(JsonPrimitive primitive) {
        super(primitive);
    }
}
