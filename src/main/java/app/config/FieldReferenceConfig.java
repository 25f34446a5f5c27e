package app.config;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import app.config.reflect.NestedModel;
import app.config.reflect.PlistField;
import app.config.reflect.PlistLoader;
import timber.log.Timber;

public abstract class FieldReferenceConfig implements NestedModel {
    private final Map<String, Object> fieldReferenceMap = new HashMap<>();

    /**
     * Rebuilds the key-to-value snapshot from the annotated fields. Values are copied by reference
     * at call time, so fields set later are not seen until this runs again.
     */
    public void loadAnnotatedFields() {
        fieldReferenceMap.clear();
        Map<String, Object> map = new HashMap<>();
        for (Field field : PlistLoader.getAnnotatedFields(this)) {
            try {
                field.setAccessible(true);
                // A field that cannot be read is logged and left out, so its key later reads as
                // null, the same as a null value.
                map.put(field.getAnnotation(PlistField.class).value(), field.get(this));
            } catch (IllegalAccessException e) {
                Timber.d(e);
            }
        }
        fieldReferenceMap.putAll(map);
    }

    /**
     * Gives String.valueOf-style text of the stored value, or null when the key is unknown or its
     * value was null.
     */
    public String getFieldValue(String key) {
        Object o = fieldReferenceMap.get(key);
        return o != null ? o.toString() : null;
    }

    /**
     * Takes a new snapshot of the annotated fields, after the plist has (re)loaded them, so that
     * references to this model's keys resolve to the loaded values.
     */
    public void refresh() {
        loadAnnotatedFields();
    }
}
