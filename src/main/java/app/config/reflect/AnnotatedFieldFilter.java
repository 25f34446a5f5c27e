/*
 * Predicate over reflected Field objects that keeps only fields carrying @PlistField;
 * PlistLoader.getAnnotatedFields uses its shared INSTANCE to filter a class's declared fields.
 */
package app.config.reflect;

import h.a.j0.n_2;

import java.lang.reflect.Field;

public final class AnnotatedFieldFilter implements n_2 {
    public static final AnnotatedFieldFilter INSTANCE = new AnnotatedFieldFilter();

    @Override
    public final boolean test(Object obj) {
        Field field = (Field) obj;
        int zero = PlistLoader.ZERO;
        return field.isAnnotationPresent(PlistField.class);
    }
}
