/*
 * Callback whose argument must be the main activity. It pops the section fragment by a fixed tag,
 * which must match the tag the search screen was added with.
 */
package app.ui.flow;

import com.prinorix.ui.CODESMainActivity;

import h.a.j0.d_2;

/**
 * Closes the search screen (opened under the tag "SearchFragment"), if it is shown.
 */
public final class CloseSearchAction implements d_2 {
    public static final CloseSearchAction instance = new CloseSearchAction();

    @Override
    public final void accept(Object o) {
        ((CODESMainActivity) o).popSectionFragment("SearchFragment");
    }
}
