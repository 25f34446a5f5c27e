/*
 * Holds a character tile with the character layout, its root sized square to the remote-configured
 * tile size; all binding is left to the base holder.
 */
package app.feed.binder.holder;

import android.widget.FrameLayout;

import app.core.RemoteConfigManager;

public class CharacterTile extends ItemViewHolder {

    public CharacterTile(ItemViewHolder.ItemOptions dataBuilder) {
        super(dataBuilder.withLayout(ItemViewHolder.ItemLayout.CHARACTER));

        int size = RemoteConfigManager.getTileSize();
        itemView.setLayoutParams(
                new FrameLayout.LayoutParams(size, size));
    }
}
