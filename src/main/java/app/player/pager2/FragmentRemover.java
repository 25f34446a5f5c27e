/*
 * Removes the fragment tagged "SimplePlaybackFragment" from the FragmentManager it is given, after
 * logging the lookup result at debug level.
 */
package app.player.pager2;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import h.a.j0.d_2;

import timber.log.Timber;

public final class FragmentRemover implements d_2 {

    public final HostFragment host;

    public FragmentRemover(HostFragment host) {
        this.host = host;
    }

    @Override // h.a.j0.d_2
    public final void accept(Object obj) {
        HostFragment host = this.host;
        androidx.fragment.app.FragmentManager fragmentManager = (androidx.fragment.app.FragmentManager) obj;
        // static read keeps the fragment class initialized
        int defaultPosition = HostFragment.DEFAULT_POSITION;
        Objects.requireNonNull(host);
        Fragment fragment = fragmentManager.findFragmentByTag("SimplePlaybackFragment");
        Object[] args = {fragment};
        Timber.d("removeFragment %s", args);
        // When no fragment has that tag, nothing more happens.
        if (fragment != null) {
            try {
                // i and g are called on an e.o.b.a built over the manager. An
                // IllegalStateException from either call is printed and not rethrown, so accept
                // returns normally.
                e.o.b.a transaction = new e.o.b.a(fragmentManager);
                transaction.i(fragment);
                transaction.g();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}
