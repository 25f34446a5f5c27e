/*
 * Loads the icon at the given image address with the row's own context and sets it, wrapped in an
 * ImageDrawable, on that menu row's image view.
 */
package app.tvmenu;

import app.ui.gesture.ImageDrawable;
import app.ui.helpers.ViewUtils;

import h.a.j0.d_2;

public final class PosterLoader implements d_2<String> {

    public final TvMenuAdapter.MenuViewHolder holder;

    public PosterLoader(TvMenuAdapter.MenuViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void accept(String imageUrl) {
        holder.imageView.setImageDrawable(new ImageDrawable(
                ViewUtils.loadIcon(holder.itemView.getContext(), imageUrl)
        ));
    }
}
