/*
 * Mapping function that sets each ContentItem's source to the id given at construction and returns
 * the same item; resolveItems passes the comment section's "id" parameter.
 */
package app.ui.group;

import app.model.ContentItem;

public final class SetSourceFunction implements h.a.j0.g_2 {
    public final String id;

    public SetSourceFunction(String id) {
        this.id = id;
    }

    @Override
    public final Object apply(Object obj) {
        String id = this.id;
        ContentItem item = (ContentItem) obj;
        item.setSource(id);
        return item;
    }
}
