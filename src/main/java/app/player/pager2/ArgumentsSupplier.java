/*
 * Supplies the PageVideoHeaderFragment's arguments Bundle passed through h.a.t.h. The bundle is
 * read on each get call, not at construction.
 */
package app.player.pager2;

import h.a.j0.o_2;

public final class ArgumentsSupplier implements o_2 {

    public final PageVideoHeaderFragment fragment;

    public ArgumentsSupplier(PageVideoHeaderFragment f) {
        fragment = f;
    }

    @Override
    public final Object get() {
        final PageVideoHeaderFragment pageVideoHeader = fragment;
        return h.a.t.h(pageVideoHeader.getArguments());
    }
}
