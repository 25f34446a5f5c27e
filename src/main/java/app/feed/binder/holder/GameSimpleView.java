/*
 * Game tile without title or description text. It applies the base layout and shows a fixed play
 * icon, and its bind adds nothing to the base binding.
 */
package app.feed.binder.holder;

import android.widget.ImageView;

import com.starmedia.lava.R;

import app.model.ContentItem;

public class GameSimpleView extends ItemViewHolder {
    public ImageView playButton;

    public GameSimpleView(ItemOptions options) {
        super(withLayout(options, ItemLayout.GAME));

        applyLayout();

        // The play icon is set once per holder here, because its image does not depend on the
        // bound item.
        playButton = itemView.findViewById(R.id.play);
        playButton.setImageResource(R.drawable.button_play);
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
