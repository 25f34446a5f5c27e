/*
 * Adds each accepted item, cast to CatalogItem, to the disposables collection of the target
 * ContentApi; an item of any other type throws ClassCastException.
 */
package app.core2;

import app.api.request.ContentApi;
import app.api.request.model.CatalogItem;

import h.a.j0.d_2;

public final class ItemCollector implements d_2 {
    public final ContentApi target;



    public ItemCollector(ContentApi target) {
        this.target = target;
    }



    @Override
    public final void accept(Object item) {
        target.disposables.add((CatalogItem) item);
    }
}
