/*
 * Null-safe static check: a null record counts as not watched, and otherwise isCompleted decides.
 */
package app.model;

/**
 * Tells whether a watch record counts as watched, i.e. watched to the end.
 */
public final class WatchedPredicate {

    private WatchedPredicate() {
    }

    public static boolean isWatched(WatchedInfo info) {
        return info != null && info.isCompleted();
    }
}
