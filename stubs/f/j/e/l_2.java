// Adapter: Gson's GsonBuilder under the obfuscated name the app uses; the settings the app writes into its fields
// are handed on to com.google.gson.GsonBuilder when a() builds the Gson.
package f.j.e;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

import java.util.ArrayList;
import java.util.List;

public final class l_2 {

    /** The field naming policy. */
    public FieldNamingStrategy c;
    /** The type adapter factories. */
    public final List<TypeAdapterFactory> e = new ArrayList<>();
    /** Pretty printing. */
    public boolean j;

    /** create(). */
    public k_2 a() {
        GsonBuilder builder = new GsonBuilder();
        if (c != null) {
            builder.setFieldNamingStrategy(c);
        }
        for (TypeAdapterFactory factory : e) {
            builder.registerTypeAdapterFactory(factory);
        }
        if (j) {
            builder.setPrettyPrinting();
        }
        return new k_2(builder.create());
    }
}
