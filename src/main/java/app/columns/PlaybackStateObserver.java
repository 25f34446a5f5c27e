/*
 * Handles each Section2 value it receives for its ColumnFragment. When the value is not null and
 * e.e0.a.r returns true for it, the payment helper's active session is released, the content
 * reloaded and the session refreshed, in that order. A null value, or one for which r returns
 * false, only releases the session.
 */
package app.columns;

import com.prinorix.app.App;

import app.config.Section2;

public final class PlaybackStateObserver implements e.r.t {

    public final ColumnFragment fragment;

    public PlaybackStateObserver(ColumnFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void a(Object o) {
        ColumnFragment fragment = this.fragment;
        Section2 section2 = (Section2) o;
        int i = ColumnFragment.DEFAULT_INDEX;
        if (section2 != null && e.e0.a.r(section2)) {
            App.instance.component.getPaymentHelper().releaseActiveSession();
            fragment.reloadContent();
            App.instance.component.getPaymentHelper().refreshActiveSession();
            return;
        }
        App.instance.component.getPaymentHelper().releaseActiveSession();

    }
}
