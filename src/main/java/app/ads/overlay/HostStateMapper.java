/*
 * Maps a Boolean input to the owner fragment's primary italic style from its font manager; the
 * value is cast but never changes the result.
 */
package app.ads.overlay;

import app.section.ToolBarFragment;

import h.a.j0.g_2;

public final class HostStateMapper implements g_2 {
    public final ProductOfferingFragment owner;

    public HostStateMapper(ProductOfferingFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        ToolBarFragment iToolbarFragment = owner;
        Boolean isEnabled = (Boolean) obj;
        return iToolbarFragment.fontManager.getPrimaryItalicStyle();
    }
}
