/*
 * Game tile built on BaseContentView. The constructor sets up the title, the description and the
 * play icon. Each bind fills the text and then sizes the rounded poster frame.
 */
package app.feed.binder.holder;

import android.widget.ImageView;

import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

import app.model.ContentItem;

public class GameItemView extends BaseContentView {

    public ImageView playButton;

    public GameItemView(ItemOptions options) {
        super(withLayout(options, ItemLayout.GAME));

        // Both calls run in the constructor so the text views exist before the base bind reads
        // them.
        bindTitle();
        bindDescription();

        playButton = itemView.findViewById(R.id.play);

        playButton.setImageResource(R.drawable.button_play);
    }

    @Override
    public void bind(int position, ContentItem item) {
        super.bind(position, item);

        // The frame is looked up again on every bind rather than kept in a field.
        RoundRectLayout itemLayout = itemView.findViewById(R.id.item_layout);
        bindLayout(itemLayout);
    }

    protected static ItemOptions withLayout(ItemOptions options, ItemLayout layout) {
        options.layout = layout;
        return options;
    }
}
