/*
 * Closes the given drawer through its isMenuOpen call and ignores whether anything was closed.
 */
package app.drawer;

import h.a.j0.d_2;

public final class CloseDrawerConsumer implements d_2 {

    public static final CloseDrawerConsumer instance = new CloseDrawerConsumer();

    @Override
    public final void accept(Object m) {
        ((SectionDrawer) m).isMenuOpen();
    }

}
