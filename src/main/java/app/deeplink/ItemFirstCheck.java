/*
 * Treats the incoming item as a CharacterItem and routes the first entry of its packages list
 * through the static Router.routeObject, returning that call's result; with an empty list it
 * returns false and routes nothing.
 */
package app.deeplink;

import h.a.j0.g_2;

import app.model.CharacterItem;
import app.model.ContentItem;

public final class ItemFirstCheck implements g_2 {
    public final Router router;

    public ItemFirstCheck(Router router) {
        this.router = router;
    }

    @Override
    public final Object apply(Object obj) {
        CharacterItem characterItem = (CharacterItem) ((ContentItem) obj);
        return !characterItem.getPackages().isEmpty() ? Router.routeObject((ContentItem) characterItem.getPackages().get(0)) : Boolean.valueOf(false);
    }
}
