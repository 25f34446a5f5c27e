/*
 * On accept, navigates the main activity to a section. The pair's first value must be a Section2
 * and its second an Integer, or the casts throw.
 */
package app.ui.flow;

import android.util.Pair;

import com.prinorix.ui.CODESMainActivity;

import app.config.Section2;

import h.a.j0.d_2;

public final class PairAcceptor implements d_2 {
    public final Pair pair;

    public PairAcceptor(Pair pair) {
        this.pair = pair;
    }

    @Override
    public final void accept(Object obj) {
        ((CODESMainActivity) obj).navigateToSection((Section2) this.pair.first, (Integer) this.pair.second);
    }
}
