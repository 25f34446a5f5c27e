/*
 * Image row holder that picks the IMAGE layout, then sizes its root to wrap content in width and
 * fill the parent in height.
 */
package app.feed.binder.holder;

import android.widget.FrameLayout;

public class ImageItemViewHolder extends ItemViewHolder
{
    public ImageItemViewHolder(ItemOptions config)
    {
        super(config.withLayout(ItemLayout.IMAGE));
        applyLayout();
    }

    @Override
    public void applyLayout()
    {
        itemView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
