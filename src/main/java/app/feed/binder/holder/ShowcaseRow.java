/*
 * Text card row that only tags its options with the SHOWCASE layout; binding is left to the parent
 * unchanged.
 */
package app.feed.binder.holder;

import app.model.ContentItem;

public class ShowcaseRow extends TextCardHolder {

    public ShowcaseRow(ItemViewHolder.ItemOptions itemOptions) {
        super(withLayout(itemOptions, ItemViewHolder.ItemLayout.SHOWCASE));
    }

    @Override
    public void bind(int i, ContentItem contentItem) {
        super.bind(i, contentItem);
    }
}
