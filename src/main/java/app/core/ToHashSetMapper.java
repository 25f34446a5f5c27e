/*
 * Copies an ArrayList into a new HashSet, so duplicates and order are lost. Each call returns a
 * fresh set.
 */
package app.core;

import f.j.b.f.a;

import h.a.j0.g_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Mapper function that copies a list into a new HashSet
 */
public final class ToHashSetMapper implements g_2 {
    public static final ToHashSetMapper INSTANCE = new ToHashSetMapper();

    @Override
    public Object apply(final Object o) {
        // Any input other than an ArrayList throws a ClassCastException, and null input throws a
        // NullPointerException.
        ArrayList result = (ArrayList) o;
        HashSet set;
        if(result instanceof Collection){
            set = new HashSet<>(result);
        } else {
            Iterator iterator = result.iterator();
            set = new HashSet<>();
            a.h(set, iterator);
        }
        return set;
    }
}
