/*
 * Footer row placed at the end of a list, with nothing to bind per item. The constructor sizes the
 * row along the cross axis. If the chain of predicates and mappers on the item view yields true,
 * it uses full width with wrapped height. Otherwise it uses wrapped width with full height.
 */
package app.feed.binder.holder;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import java8.util.Optional;

import app.model.ContentItem;

public class FooterView extends ItemViewHolder {

    public FooterView(ItemOptions options) {
        super(withLayout(options, ItemLayout.FOOTER));

        // Any step can empty the Optional, and an empty result defaults to false, so a null item
        // view or a failed filter leads to the second sizing branch.
        boolean isVertical = (Boolean) Optional.ofNullable(itemView)
                .filter(IsRecyclerViewPredicate.INSTANCE)
                .map(ViewToLayoutManagerFunction.INSTANCE)
                .filter(IsLinearLayoutPredicate.INSTANCE)
                .map(LinearOrientationFunction.INSTANCE)
                .map(IntEqualsOneFunction.INSTANCE).orElse(false);

        if (isVertical) {
            itemView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            int matchParent = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, matchParent));
        }
    }

    /**
     * Left empty because the footer shows no item content.
     */
    @Override
    public void bind(int position, ContentItem item) {
    }

    @Override
    public boolean hasInlineActions() {
        return false;
    }

    protected static ItemOptions withLayout(ItemOptions options, ItemLayout layout) {
        options.layout = layout;
        return options;
    }

    public static final int defaultPadding = 0;
}
