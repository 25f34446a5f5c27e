/*
 * Allocates a new String array of the requested length, through one shared instance held in both
 * static fields.
 */
package app.form.base;

import h.a.j0.i_2;

public final class StringArrayFactory implements i_2<String[]> {

    public static final StringArrayFactory instance = new StringArrayFactory();

    @Override
    public String[] a(int size) {
        return new String[size];
    }

    public static final StringArrayFactory INSTANCE = instance;
}
