/*
 * Consumer that builds a post row's reaction controls from Social settings. For each reaction it
 * appends one checkbox to reactionButtonsContainer and one colour bar to reactionBarContainer, so
 * both containers gain children in the same order. Children already in the containers are left in
 * place.
 */
package app.feed.binder.holder;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.config.Reaction;
import app.config.Social;
import app.config.UiHelper;
import app.ui.helpers.ViewUtils;

import h.a.j0.d_2;

public final class RowCheckboxBuilder implements d_2 {
    public final PostViewHolder holder;

    @Override
    public final void accept(Object obj) {
        PostViewHolder holder = this.holder;
        Social social = (Social) obj;
        for (Reaction reaction : social.getReactions()) {
            int color = ViewUtils.parseColor(reaction.getColor());
            Drawable drawable = ViewUtils.loadDrawable(holder.itemView.getContext(), reaction.getIcon());
            Drawable checkedDrawable = ViewUtils.loadDrawable(holder.itemView.getContext(), reaction.getIconSelected());
            // Only the selected icon is tinted: SRC_ATOP keeps its shape and paints it in the
            // reaction colour, while the unselected icon keeps its own colours.
            checkedDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            AppCompatCheckBox box = new AppCompatCheckBox(holder.itemView.getContext(), null);
            box.setButtonDrawable(UiHelper.createStateDrawable(checkedDrawable, drawable, 400));
            // Wrap-content box spaced by basePadding on the left and top only.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            int margin = holder.basePadding;
            params.setMargins(margin, margin, 0, 0);
            box.setLayoutParams(params);
            holder.reactionButtonsContainer.addView(box);
            View view = new View(holder.itemView.getContext());
            // The bar fills its parent in the reaction colour.
            view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            view.setBackgroundColor(color);
            holder.reactionBarContainer.addView(view);

        }
    }

    public RowCheckboxBuilder(PostViewHolder postViewHolder) {
        this.holder = postViewHolder;
    }
}
