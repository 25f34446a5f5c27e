/*
 * Stateless callback, shared as INSTANCE, that tells the SectionHost it receives to show its empty
 * state.
 */
package app.section;

import h.a.j0.d_2;

public final class RefreshObserver implements d_2 {
    public static final RefreshObserver INSTANCE = new RefreshObserver();

    @Override
    public final void accept(Object obj) {
        ((SectionHost) obj).showEmpty();
    }
}
