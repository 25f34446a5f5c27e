/*
 * Applied to each view it receives. When the owning fragment is linear, the view is hidden with
 * GONE. Otherwise, the view is shown, gets the fragment as its click listener and receives a
 * ripple through ViewUtils2.
 */
package app.player.ui;

import android.view.View;

import app.ui.helpers.ViewUtils2;

public final class VisibilityConsumer implements h.a.j0.d_2 {

    public final RemoteFragment owner;

    public VisibilityConsumer(RemoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object object) {
        RemoteFragment owner = this.owner;
        View view = (View) object;
        if (owner.isLinear()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(owner);
            ViewUtils2.applyRipple(view);
        }
    }
}
