/*
 * Accepts a Progress only when it is in the "completed" or "failed" state. Any other object type
 * fails the cast with ClassCastException.
 */
package app.feed.binder.holder;

import h.a.j0.n_2;

import app.model.gamification.Progress;

public final class CompletedOrFailedFilter implements n_2<Object> {

    public static final CompletedOrFailedFilter INSTANCE = new CompletedOrFailedFilter();

    @Override
    public final boolean test(Object o) {
        Progress progress = (Progress) o;
        return progress.hasState("completed") || progress.hasState("failed");
    }
}
