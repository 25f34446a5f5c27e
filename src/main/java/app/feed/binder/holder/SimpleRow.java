/*
 * Content row using the SIMPLE layout. It sets up title and description at construction and, on
 * each bind, passes its item_layout view, which must be a RoundRectLayout, to bindLayout.
 */
package app.feed.binder.holder;

import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

import app.model.ContentItem;

public class SimpleRow extends BaseContentView {

    public SimpleRow(ItemViewHolder.ItemOptions itemOptions) {
        super(withLayout(itemOptions, ItemViewHolder.ItemLayout.SIMPLE));
        bindTitle();
        bindDescription();
    }

    @Override
    public void bind(int i, ContentItem contentItem) {
        super.bind(i, contentItem);
        bindLayout((RoundRectLayout) this.itemView.findViewById(R.id.item_layout));
    }
}
