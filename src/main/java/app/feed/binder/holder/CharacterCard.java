/*
 * Binds a square character card from the character layout. The constructor sizes the root view to
 * the remote-configured tile size in both directions and sets up title and description. Each bind
 * reapplies the base layout styling to the item_layout container after the base binding.
 */
package app.feed.binder.holder;

import android.widget.FrameLayout;

import app.model.ContentItem;
import app.core.RemoteConfigManager;

import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

public class CharacterCard extends BaseContentView {

    public CharacterCard(ItemViewHolder.ItemOptions dataBuilder) {
        super(dataBuilder.withLayout(ItemViewHolder.ItemLayout.CHARACTER));
        int size =
                RemoteConfigManager.getTileSize();
        itemView.setLayoutParams(
                new FrameLayout.LayoutParams(size, size));
        bindTitle();
        bindDescription();
    }

    @Override
    public void bind(int position, ContentItem item) {
        super.bind(position, item);
        RoundRectLayout outer =
                (RoundRectLayout) itemView.findViewById(R.id.item_layout);
        bindLayout(outer);
    }
}
