/*
 * Title-only tile on BaseContentView. The constructor calls only bindTitle, so descriptionView
 * stays null and the base bind skips the description. Each bind then sizes the rounded frame.
 */
package app.feed.binder.holder;

import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

import app.model.ContentItem;

public class SimpleItemView extends BaseContentView {

    public SimpleItemView(ItemOptions options) {
        super(withLayout(options, ItemLayout.SIMPLE));

        bindTitle();
    }

    @Override
    public void bind(int position, ContentItem item) {
        super.bind(position, item);

        RoundRectLayout itemLayout = itemView.findViewById(R.id.item_layout);
        bindLayout(itemLayout);
    }

    protected static ItemOptions withLayout(ItemOptions options, ItemLayout layout) {
        options.layout = layout;
        return options;
    }
}
