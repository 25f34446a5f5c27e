/*
 * Shows a new DownloadsFragment in the main activity's content area, with the tag
 * "DownloadsFragment" and the flags false and true.
 */
package app.ui.flow;

import com.prinorix.ui.CODESMainActivity;

import h.a.j0.d_2;

public final class DownloadsOpener implements d_2 {
    public static final DownloadsOpener instance = new DownloadsOpener();

    @Override
    public void accept(Object o) {
        ((CODESMainActivity) o).showContentFragment(new DownloadsFragment(),
                "DownloadsFragment", false, true);
    }
}
