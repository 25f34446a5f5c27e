package app.player.pager2;

import h.a.j0.d_2;

import app.subscription.SessionItemsHolder;

/**
 * Subscribes to the holder with the fragment's view as lifecycle owner, so updates stop when the
 * fragment view is destroyed.
 */
public final class ResultDispatcher implements d_2 {

    public final PortraitVideoHeaderFragment fragment;

    public ResultDispatcher(PortraitVideoHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override // h.a.j0.d_2
    public final void accept(Object obj) {
        PortraitVideoHeaderFragment fragment = this.fragment;
        ((SessionItemsHolder) obj).observe(fragment.getViewLifecycleOwner(), new VisibilityConsumer(fragment));
    }
}
