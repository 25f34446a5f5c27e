/*
 * Runtime field annotation: value is the plist key; listOf or mapOf give a list's or map's element
 * type, with Void.class (NONE) meaning neither.
 */
package app.config.reflect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface PlistField {
    public static final Class<?> NONE = Void.class;

    Class<?> listOf() default Void.class;

    Class<?> mapOf() default Void.class;

    String value();
}
