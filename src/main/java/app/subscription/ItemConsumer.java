package app.subscription;

import app.model.ContentItem;

public final class ItemConsumer implements h.a.j0.d_2<ContentItem> {
    public static final ItemConsumer INSTANCE = new ItemConsumer();

    @Override
    public void accept(ContentItem item) {
        // A current item needs no further handling.
    }
}
