/*
 * Consumer that appends each Video it receives to the items list of the adapter given at
 * construction; it does not notify the adapter.
 */
package app.ui.group;

import app.model.Video;
import app.ui.browse.ItemListAdapter;

public final class AddToListConsumer implements h.a.j0.d_2 {
    public final ItemListAdapter adapter;

    public AddToListConsumer(ItemListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object obj) {
        ItemListAdapter itemListAdapter = this.adapter;
        Video video = (Video) obj;
        itemListAdapter.items.add(video);
    }
}
