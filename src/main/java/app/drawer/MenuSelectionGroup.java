/*
 * Focus ring over a fixed set of drawer views. After its own focus handling it asks the
 * SectionDrawer to update that view, passing true on every change.
 */
package app.drawer;

import android.view.View;

import app.input.keys.FocusRing;

import java.util.Collection;

public class MenuSelectionGroup extends FocusRing {
    public MenuSelectionGroup(SectionDrawer drawer, Collection<View> views) {
        super(views);
        this.drawer = drawer;
    }

    public final SectionDrawer drawer;

    @Override
    public void onFocusChanged(View view, boolean isFocused) {
        super.onFocusChanged(view, isFocused);
        drawer.updateItemFocus(view, true);
    }

}
