/*
 * For Visitable types, reads the whole JSON value as a tree and uses its "type" member to pick a
 * model class from ContentType. The tree is then parsed with Gson's ordinary adapter for that
 * class, obtained by skipping this factory so the lookup never loops back here. Writing likewise
 * uses the ordinary adapter of the value's runtime class.
 */
package com.app.api.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Modifier;

import app.model.ContentType;
import app.model.Visitable;

/**
 * Reads content items by their "type": where an answer declares a Visitable (or a base item
 * class), the object is read as the model class ContentType names for its type, when that class
 * fits the declared one. An item with no concrete class to read it as is read as null. Items are
 * written as their own class.
 */
public class ResponseAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        final Class<? super T> declared = type.getRawType();
        if (!Visitable.class.isAssignableFrom(declared)) {
            // Returning null makes Gson try its other factories, so every non-Visitable type is
            // untouched.
            return null;
        }
        final TypeAdapterFactory skipPast = this;
        // Built once and only for a concrete declared class, since an interface cannot be read
        // directly.
        final TypeAdapter<T> own = declared.isInterface() ? null : gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                // The runtime class is used rather than the declared one, so a subclass is written
                // with all of its own fields.
                TypeAdapter<T> adapter = (TypeAdapter<T>) gson.getDelegateAdapter(skipPast, TypeToken.get(value.getClass()));
                adapter.write(out, value);
            }

            @Override
            @SuppressWarnings("unchecked")
            public T read(JsonReader in) throws IOException {
                // Reading into a tree first makes the "type" member visible before the class is
                // chosen, wherever it sits in the object.
                JsonElement element = TypeAdapters.JSON_ELEMENT.read(in);
                if (element == null || element.isJsonNull()) {
                    return null;
                }
                Class<?> target = declared;
                if (element.isJsonObject()) {
                    JsonObject object = element.getAsJsonObject();
                    JsonElement typeName = object.get("type");
                    String name = typeName != null && typeName.isJsonPrimitive() ? typeName.getAsString() : null;
                    Class<?> model = ContentType.modelClassFor(name);
                    // The named class is used only when it fits the declared type. A missing,
                    // non-primitive or unknown type, or one naming an unrelated class, keeps the
                    // declared class.
                    if (model != null && declared.isAssignableFrom(model)) {
                        target = model;
                    }
                }
                if (target.isInterface() || Modifier.isAbstract(target.getModifiers())) {
                    // No concrete model class for this item: it is left out.
                    return null;
                }
                if (target == declared && own != null) {
                    return own.fromJsonTree(element);
                }
                return (T) gson.getDelegateAdapter(skipPast, TypeToken.get(target)).fromJsonTree(element);
            }
        };
    }
}
