/*
 * Registered with Gson as a factory, it wraps the adapter Gson would otherwise use for any
 * Updatable type. Writing passes through unchanged; reading calls updateContent on the result.
 */
package app.api.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.app.api.Updatable;

import java.io.IOException;

/**
 * Lets an Updatable object finish its content (indexes, resolved values) as soon as Gson has read
 * its fields.
 */
public class FieldNameInterceptor implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (!Updatable.class.isAssignableFrom(type.getRawType())) {
            // Returning null makes Gson look for another factory for every type that is not
            // Updatable.
            return null;
        }
        // getDelegateAdapter skips this factory, so the wrapper never wraps itself and recurse.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                T value = delegate.read(in);
                // A JSON null reads as a null value and is returned without updateContent.
                if (value != null) {
                    ((Updatable) value).updateContent();
                }
                return value;
            }
        };
    }
}
