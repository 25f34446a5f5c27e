/*
 * Passes non-null sections whose section name equals "radio", ignoring case.
 */
package app.ui.flow;

import app.config.Section2;

import h.a.j0.n_2;

public final class RadioItemPredicate implements n_2 {
    public static final RadioItemPredicate instance = new RadioItemPredicate();

    @Override
    public boolean test(Object s) {
        // The literal is on the left, so a null getSection result gives false instead of throwing.
        return (s != null) && ("radio".equalsIgnoreCase(((Section2) s).getSection()));
    }
}
