/*
 * Binds a category entry in the feed. The constructor picks the category layout, reads the stripe
 * flag from the section style, paints the card background and gives the title the body font in
 * white. bind runs the base binding first. For Category items it then sizes the poster to a third
 * of the screen width, sets the name and shows or hides the colour stripe. loadPoster copies
 * thumbnail URLs from the item's first package before the base loader runs.
 */
package app.feed.binder.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.model.ContentItem;
import app.core.model.category.Category;
import app.config.ThemeStyle;
import app.ui.helpers.ViewUtils;

import com.starmedia.lava.R;

public class CategoryItem extends ItemViewHolder {

    /**
     * Fixed at construction from the section style, so a holder keeps the same stripe choice for
     * every item it binds.
     */
    public final boolean showStripe;
    public TextView titleView;
    public View stripeView;

    public CategoryItem(ItemViewHolder.ItemOptions dataBuilder) {
        super(dataBuilder.withLayout(ItemViewHolder.ItemLayout.CATEGORY));
        this.showStripe = (Boolean) sectionStyle.f(ThemeStyle::showCategoryStripe).j(Boolean.FALSE);
        if (itemView != null) {
            itemView.setBackgroundColor(detailsSize);
        }

        titleView = (TextView) this.itemView.findViewById(R.id.body);
        stripeView = this.itemView.findViewById(R.id.colorStripe);
        ViewUtils.applyFont(titleView, styleSheet.getBodyFont());
        titleView.setTextColor(Color.WHITE);
    }

    @Override
    public void applyPosterHeight(ContentItem item) {
        int width = ItemViewHolder.screenWidth;
        // Height is the width divided by 3 and truncated: a 1080-pixel screen gives 360.
        int height = (int) (width / 3f);
        if (posterView != null && height != posterView.getLayoutParams().height) {
            posterView.getLayoutParams().height = height;
            posterView.getLayoutParams().width = width;
        }
    }

    @Override
    public void bind(int position, ContentItem item) {
        super.bind(position, item);

        // Items that are not Category keep only the base binding; poster size, title and stripe
        // are left as a previous bind set them.
        if (!(item instanceof Category)) {
            return;
        }
        applyPosterHeight(item);

        Category categoryItem = (Category) item;
        titleView.setText(categoryItem.getName());

        // A null colour hides the stripe, while an empty colour shows it with the background it
        // already had.
        if (showStripe && (categoryItem.getColor() != null)) {
            if (!TextUtils.isEmpty(categoryItem.getColor()))
                stripeView.setBackgroundColor(
                        ViewUtils.parseColor(categoryItem.getColor()));
            stripeView.setVisibility(View.VISIBLE);
        } else {
            stripeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadPoster(final ContentItem item, final boolean loadBlur) {
        // Overwrites the item's own thumbnail and widescreen URLs with those of its first package,
        // so the base loader fetches the package artwork; with no packages the item's URLs are
        // used unchanged.
        if (!item.getPackages().isEmpty()) {
            final ContentItem pack = item.getPackages().get(0);
            item.setThumbnailUrl(pack.getThumbnailUrl());
            item.setWidescreenThumbnailUrl(pack.getWidescreenThumbnailUrl());
        }
        super.loadPoster(item, loadBlur);
    }
}
