/*
 * Minimal holder using the simple layout. The constructor applies the base layout and bind defers
 * entirely to ItemViewHolder, so it shows only what the base class binds.
 */
package app.feed.binder.holder;

import app.model.ContentItem;

public class PlainItemView extends ItemViewHolder {

    public PlainItemView(ItemOptions options) {
        super(withLayout(options, ItemLayout.SIMPLE));

        applyLayout();
    }

    @Override
    public void bind(int position, ContentItem item) {
        super.bind(position, item);
    }

    protected static ItemOptions withLayout(ItemOptions options, ItemLayout layout) {
        options.layout = layout;
        return options;
    }
}
