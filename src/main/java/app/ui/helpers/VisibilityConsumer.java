/*
 * Shows or hides a received View according to a fixed flag: shown views become VISIBLE and get the
 * ripple, and hidden ones become GONE, giving up their space.
 */
package app.ui.helpers;

import android.view.View;

public final class VisibilityConsumer implements h.a.j0.d_2 {
    public final boolean visible;

    public VisibilityConsumer(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final void accept(Object o) {
        if (visible) {
            ((View) o).setVisibility(View.VISIBLE);
            ViewUtils2.applyRipple((View) o);
        } else {
            ((View) o).setVisibility(View.GONE);
        }
    }
}
