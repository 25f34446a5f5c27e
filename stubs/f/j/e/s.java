// Adapter: Gson's JsonObject under the obfuscated name the app uses; holds a com.google.gson.JsonObject and is
// read and written by real Gson as that JSON object.
package f.j.e;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(s.Adapter.class)
public final class s extends q {

    public s(JsonObject object) {
        super(object);
    }

    /** Reads and writes the held JsonObject. */
    public static final class Adapter extends TypeAdapter<s> {

        @Override
        public void write(JsonWriter out, s value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                TypeAdapters.JSON_ELEMENT.write(out, value.element);
            }
        }

        @Override
        public s read(JsonReader in) throws IOException {
            JsonElement element = TypeAdapters.JSON_ELEMENT.read(in);
            // An array, string or number gives null here, while Gson reading a JsonObject throws
            // JsonSyntaxException for it.
            return element != null && element.isJsonObject() ? new s(element.getAsJsonObject()) : null;
        }
    }
}
