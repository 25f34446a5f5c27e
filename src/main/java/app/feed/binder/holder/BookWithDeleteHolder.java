/*
 * Builds and binds a BOOK-layout row on top of BaseContentView rather than ItemViewHolder.
 * withType sets the layout on the options before the base constructor runs. Each bind runs the
 * base bind, restyles the row's item_layout container, and then keeps the delete button gone while
 * attaching a dismiss listener for the current item.
 */
package app.feed.binder.holder;

import android.view.View;
import android.widget.ImageView;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

import app.model.ContentItem;
import app.ui.helpers.ViewUtils2;

import java.util.Objects;

public class BookWithDeleteHolder extends BaseContentView {
    public ImageView playButton;
    public ImageView deleteButton;

    public BookWithDeleteHolder(final ItemOptions config) {
        super(withType(config));

        // Play button
        playButton = itemView.findViewById(R.id.play);
        playButton.setImageResource(R.drawable.button_play);
        ViewUtils2.applyRipple(playButton);

        // Delete button
        deleteButton = itemView.findViewById(R.id.delete);
        ViewUtils2.applyRipple(deleteButton);

    }

    // Sets the row type before the base constructor runs
    private static ItemOptions withType(ItemOptions config) {
        config.layout = ItemViewHolder.ItemLayout.BOOK;
        return config;
    }

    @Override
    public void bind(int styleIndex, final ContentItem item) {
        super.bind(styleIndex, item);
        // The container is looked up and passed to bindLayout on every bind, so a recycled holder
        // is restyled for its new item.
        final RoundRectLayout layout = itemView.findViewById(R.id.item_layout);
        bindLayout(layout);

        // Delete button stays hidden
        item.getId();
        Objects.requireNonNull(App.instance.component.accountManager());
        deleteButton.setVisibility(View.GONE);
        deleteButton.setOnClickListener(new DismissClickListener(this, item));
    }
}
