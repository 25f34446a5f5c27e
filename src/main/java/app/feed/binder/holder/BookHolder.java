/*
 * Builds and binds a feed row that uses the BOOK layout and has a play button and a delete button.
 * withType runs as the argument to super, so the layout is set on the options object before the
 * base constructor reads it. Each bind first delegates to the base class, then keeps the delete
 * button gone and attaches a hide listener for the current item.
 */
package app.feed.binder.holder;

import android.view.View;
import android.widget.ImageView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.model.ContentItem;
import app.ui.helpers.ViewUtils2;

import java.util.Objects;

public class BookHolder extends ItemViewHolder {
    public ImageView playButton;
    public ImageView deleteButton;

    public BookHolder(final ItemOptions config) {
        super(withType(config));

        // Layout
        applyLayout();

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
        // This changes the caller's options object itself, so the same object reused elsewhere
        // still carries BOOK afterwards.
        config.layout = ItemLayout.BOOK;
        return config;
    }

    @Override
    public void bind(int styleIndex, final ContentItem item) {
        super.bind(styleIndex, item);

        // Delete button stays hidden
        item.getId();
        Objects.requireNonNull(App.instance.component.accountManager());
        deleteButton.setVisibility(View.GONE);
        // The listener is attached even though the button is gone, so it only matters if other
        // code makes the button visible.
        deleteButton.setOnClickListener(new PlaylistHideClickListener(this, item));
    }
}
