/*
 * Orders Long values from largest to smallest by comparing the second argument against the first.
 */
package app.core;

import java.util.Comparator;

public final class ReverseLongComparator implements Comparator {

    public static final ReverseLongComparator INSTANCE = new ReverseLongComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((Long) obj2).compareTo((Long) obj);
    }
}
