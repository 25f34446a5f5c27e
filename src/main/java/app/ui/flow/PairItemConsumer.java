/*
 * Navigates the main activity it receives to the Section2 in pair.first, with the Integer in
 * pair.second. Elements of other types throw ClassCastException.
 */
package app.ui.flow;

import android.util.Pair;

import com.prinorix.ui.CODESMainActivity;

import app.config.Section2;

import h.a.j0.d_2;

public final class PairItemConsumer implements d_2 {
    public final Pair pair;

    public PairItemConsumer(Pair pair) {
        this.pair = pair;
    }

    @Override
    public void accept(Object o) {
        ((CODESMainActivity) o).navigateToSection((Section2) pair.first, (Integer) pair.second);
    }
}
