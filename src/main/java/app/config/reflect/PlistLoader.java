/*
 * Fills model objects from plist dictionaries by reflection: loadFromDictionary walks a class's
 * declared @PlistField fields, and loadField takes one of four paths, namely list fields (listOf),
 * map fields (mapOf), NestedModel fields loaded recursively, or scalar fields converted by the
 * TYPE_HANDLERS entry for the field's declared class. String values of the form ::key:: are
 * references; resolveReference hands the inner key to the registered KeyResolvers in the order
 * added and uses the first that does not throw. Resolvers must be added before loading, since
 * references are resolved as each field is read. ResourceResolver reuses the static helpers.
 */
package app.config.reflect;

import f.g.a.e_2;
import f.g.a.h_2;
import f.g.a.i_2;
import f.g.a.j_2;

import h.a.k0.c2;
import h.a.k0.d0;
import h.a.k0.o2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import timber.log.Timber;

public final class PlistLoader {
    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant and
     * reading it from another class runs this class's static initializer.
     */
    public static final int ZERO;

    private static final String REFERENCE_KEY_PREFIX = "::";

    /**
     * Keyed by exact declared class, so a field declared as Map, as a subclass of HashMap, or as
     * primitive int or float finds no entry and handlerFor throws.
     */
    private static final Map<Class<?>, TypeHandler<?>> TYPE_HANDLERS = new HashMap<>();
    static {
        ZERO = 0;

        TypeHandler<String> stringHandler = new TypeHandler<String>() {
            @Override
            public String convert(j_2 value) {
                // String.valueOf calls the value's toString, so a non-string plist value also
                // lands in a String field as its text form.
                return String.valueOf(value);
            }
        };

        TypeHandler<Boolean> booleanHandler = new TypeHandler<Boolean>() {
            @Override
            public Boolean convert(j_2 value) {
                // Casts to i_2, so a value of another type throws ClassCastException, which the
                // scalar path of loadField reports as a wrong-type field.
                return ((i_2)value).i();
            }
        };

        TypeHandler<Integer> integerHandler = new TypeHandler<Integer>() {
            @Override
            public Integer convert(j_2 v) {
                i_2 value = (i_2)v;
                return (int)value.b;
            }
        };

        TypeHandler<Float> floatHandler = new TypeHandler<Float>() {
            @Override
            public Float convert(j_2 v) {
                i_2 value = (i_2)v;
                return (float)value.c_3;
            }
        };

        TypeHandler<HashMap<String, String>> hashMapHandler = new TypeHandler<HashMap<String, String>>() {
            @Override
            public HashMap<String, String> convert(j_2 v) {
                return (HashMap<String, String>)v.f();
            }
        };

        TYPE_HANDLERS.put(String.class, stringHandler);
        TYPE_HANDLERS.put(Boolean.class, booleanHandler);
        TYPE_HANDLERS.put(Integer.class, integerHandler);
        TYPE_HANDLERS.put(Float.class,floatHandler);
        TYPE_HANDLERS.put(HashMap.class, hashMapHandler);
    }

    /**
     * Tried in the order added; the first one that returns without PlistException wins.
     */
    private final List<KeyResolver> resolvers;
    // Converts a plist value to a T.
    public static abstract class TypeHandler<T> {
        public abstract T convert(j_2 v);
    }

    public interface KeyResolver {
        public j_2 resolve(String key) throws PlistException;
    }

    public PlistLoader() {
        this.resolvers = new ArrayList<>();
    }

    public void addResolver(KeyResolver resolver) {
        this.resolvers.add(resolver);
    }

    /**
     * A null dict only logs a warning and leaves the model's current values in place.
     */
    public void loadFromDictionary(Object model, h_2 dict) {

        if (dict == null) {
            Timber.w("tried to load " + model.getClass().getName() + " from null dict", new Object[0]);
            return;
        }

        // getDeclaredFields covers only the model's own class, so @PlistField fields inherited
        // from a superclass are not loaded.
        for (Field f : model.getClass().getDeclaredFields()) {
            if (!f.isAnnotationPresent(PlistField.class)) {
                continue;
            }

            try {
                loadField(model, dict, f);
            } catch (InstantiationException | IllegalAccessException e) {
                // Reflection failures, such as a NestedModel class without an accessible no-arg
                // constructor, surface as an unchecked IllegalArgumentException that stops the
                // whole load.
                throw new IllegalArgumentException("plist loading failed", e);
            }
        }
    }

    /**
     * Returns the same set of fields loadFromDictionary loads: those declared directly on obj's
     * class that pass AnnotatedFieldFilter, collected into a List.
     */
    public static List<Field> getAnnotatedFields(Object obj) {
        o2 fields = f.s.a.a.i_2.Y(obj.getClass().getDeclaredFields());
        AnnotatedFieldFilter filter = AnnotatedFieldFilter.INSTANCE;
        o2 annotated = ((c2) fields).b(filter);
        h.a.k0.i_2 collector = d0.c();
        return (List<Field>) ((c2) annotated).f(collector);
    }

    /**
     * Needs more than four characters plus :: at both ends, so "::title::" qualifies while "::::"
     * and "::x" do not.
     */
    public static boolean isReference(String str) {
        return (str != null) && (str.length() > 4) && str.startsWith(REFERENCE_KEY_PREFIX) && str.endsWith(REFERENCE_KEY_PREFIX);
    }


    /**
     * Drops two characters from each end without checking them: "::title::" gives "title"; a
     * string shorter than four characters throws, so call only after isReference.
     */
    public static String unwrapReference(String str) {
        return str.substring(2, str.length() - 2);
    }

    /**
     * Throws IllegalArgumentException naming the type and the field when no handler matches the
     * field's declared type.
     */
    public static TypeHandler handlerFor(Field field) {
        TypeHandler c = TYPE_HANDLERS.get(field.getType());
        if (c == null) {
            throw new IllegalArgumentException(new StringBuilder("no handlers found for type ").append(field.getType().getSimpleName()).append(" at field ").append(field.getName()).toString());
        }
        return c;
    }

    public static boolean isCompositeField(Field field) {
        try {
            PlistField annotation = field.getAnnotation(PlistField.class);
            if (annotation.mapOf() == PlistField.NONE && annotation.listOf() == PlistField.NONE) {
                return false;
            }
        }
        catch (IncompatibleClassChangeError e) {
            Timber.w("Is Composite Field Error", new Object[0]);
            return false;
        }
        return true;
    }

    /**
     * True for NestedModel itself and any class implementing or extending it.
     */
    public static boolean isCompositeType(Class<?> cls) {
        return NestedModel.class.isAssignableFrom(cls);
    }
    /**
     * Dispatches on the annotation: listOf first, then mapOf, then a NestedModel field type,
     * otherwise scalar. A null from dict.i for the key leaves the field untouched on every path.
     */
    public final void loadField(Object model, h_2 dict, Field field) throws IllegalAccessException, InstantiationException {
        // Needed because the models declare their fields private.
        field.setAccessible(true);
        j_2 rawValue;
        if (isCompositeField(field)) {
            final PlistField annotation;
            // When both listOf and mapOf are set, the list path wins and mapOf is ignored.
            if (field.getAnnotation(PlistField.class).listOf() != PlistField.NONE) {
                annotation = field.getAnnotation(PlistField.class);
                Class<?> composite = annotation.listOf();
                e_2 array = (e_2)dict.i(annotation.value());
                if (array != null) {
                    j_2[] values = array.a;
                    ArrayList retList;
                    // NestedModel elements: each array element is cast to h_2 and loaded into a
                    // fresh instance from the element class's no-arg constructor; references are
                    // not resolved on this path.
                    if (isCompositeType(composite)) {
                        retList = new ArrayList();
                        int count = values.length;

                        for(int index = 0; index < count; ++index) {
                            j_2 value = values[index];
                            Object child = composite.newInstance();
                            loadFromDictionary(child, ((h_2)value));
                            retList.add(child);
                        }
                    } else {

                        retList = new ArrayList();
                        // Scalar elements use the handler for the element class; elements
                        // resolving to null are skipped, so the list can be shorter than the
                        // array.
                        TypeHandler<?> handler = PlistLoader.TYPE_HANDLERS.get(composite);
                        int count = values.length;

                        for(int index = 0; index < count; ++index) {
                            j_2 value = this.resolveReference(values[index]);
                            if (value != null) {
                                retList.add(handler.convert(value));
                            }
                        }
                    }
                    // The new list always replaces whatever the field held.
                    field.set(model, retList);
                }
            } else {
                annotation = field.getAnnotation(PlistField.class);
                Class<?> composite = annotation.mapOf();
                final h_2 mapDict = (h_2)dict.i(annotation.value());
                if (mapDict != null) {
                    HashMap retMap;
                    if (isCompositeType(composite)) {
                        retMap = new HashMap();
                        Iterator<?> iter = mapDict.entrySet().iterator();
                        while(iter.hasNext()) {
                            Map.Entry<String, j_2> entry = (Map.Entry<String, j_2>)iter.next();

                            Object child = composite.newInstance();
                            loadFromDictionary(child, ((h_2)(entry.getValue())));
                            retMap.put(entry.getKey(), child);
                        }
                    } else {
                        retMap = new HashMap();

                        TypeHandler<?> handler = PlistLoader.TYPE_HANDLERS.get(composite);
                        Iterator<?> iter = mapDict.entrySet().iterator();

                        while(iter.hasNext()) {
                            Map.Entry<String, j_2> entry = (Map.Entry<String, j_2>)iter.next();

                            j_2 value = this.resolveReference(entry.getValue());
                            if (value != null) {
                                retMap.put(entry.getKey(), handler.convert(value));
                            }
                        }
                    }
                    // Unlike lists, maps merge: if the field already holds a map, the new entries
                    // are put into it, overwriting equal keys and keeping the rest; only a null
                    // field receives the new HashMap.
                    Map existingMap = (Map)field.get(model);
                    if (existingMap != null) {
                        existingMap.putAll((Map)retMap);
                    }
                    else {
                        field.set(model, retMap);
                    }
                }
            }
        }
        else if (isCompositeType(field.getType())){
            PlistField nestedAnnotation = field.getAnnotation(PlistField.class);
            h_2 nested = (h_2)dict.i(nestedAnnotation.value());
            if (nested != null) {
                // An existing child object is reused, so only keys present in nested overwrite its
                // fields; a null field first gets a new instance of the declared type.
                Object childModel = field.get(model);
                if (childModel == null) {
                    childModel = field.getType().newInstance();
                    field.set(model, childModel);
                }

                loadFromDictionary(childModel, nested);
            }

        }
        else {

            try {
                PlistField fieldAnnotation = field.getAnnotation(PlistField.class);
                String key = fieldAnnotation.value();
                // handlerFor runs before the key is read, so an unsupported field type throws even
                // when the plist lacks the key.
                TypeHandler handler = handlerFor(field);
                rawValue = dict.i(key);
                // A ::key:: string is replaced through the resolvers; a null result leaves the
                // field as it was.
                j_2 resolvedValue = this.resolveReference(rawValue);
                if (resolvedValue != null) {
                    try {
                        Object converted = handler.convert(resolvedValue);
                        field.get(model);
                        field.set(model, converted);
                    } catch (IllegalAccessException e) {
                        throw new IllegalArgumentException("field " + field.getName() + " is inaccessible");
                    } catch (ClassCastException e) {
                        // For example a string value under a Boolean field fails the handler's
                        // cast and is reported as a wrong type.
                        throw new IllegalArgumentException("field " + field.getName() + " has wrong type");
                    }
                }
            }
            catch (IncompatibleClassChangeError e) {
                // The error is only printed; the field keeps its value and loading continues with
                // the next field.
                e.printStackTrace();
            }
        }
    }

    /**
     * Null stays null and non-reference values come back unchanged. For a reference the inner key
     * goes to each resolver in turn: with "::title::" and resolvers A then B, A throwing
     * PlistException means B's answer is used.
     */
    public final j_2 resolveReference(j_2 val) {
        if (val == null) {
            return null;
        }
        String str = val.toString();
        if (isReference(str)) {
            String resolver = unwrapReference(str);
            Iterator<KeyResolver> iter = this.resolvers.iterator();

            j_2 ret;
            KeyResolver rref;
            while(iter.hasNext()) {
                rref = iter.next();

                try {
                    ret = rref.resolve(resolver);
                    return ret;
                } catch (PlistException e) {
                    // try the next resolver
                }
            }

            // When every resolver throws, or none is registered, the bare key ("title" in the
            // example above) is passed to j_2.h and that result becomes the value.
            ret = j_2.h(resolver);
            return ret;
        }

        return val;
    }

    /**
     * Version of the plist model format this loader reads. It is not a compile-time constant, so
     * reading it initializes the loader's static state (the type handlers).
     */
    public static final int VERSION = ZERO + 1;
}
