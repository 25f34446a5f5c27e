// Adapter: Gson's FieldNamingPolicy under the obfuscated name the app uses; holds com.google.gson.FieldNamingPolicy values.
package f.j.e;

import com.google.gson.FieldNamingPolicy;

public final class d_2 {

    public static final FieldNamingPolicy LOWER_CASE_WITH_UNDERSCORES = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;

    private d_2() {
    }
}
