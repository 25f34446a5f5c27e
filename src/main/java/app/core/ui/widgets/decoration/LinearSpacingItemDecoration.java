/*
 * Adds a fixed gap before every item except the first, on the left for a horizontal
 * LinearLayoutManager and on the top otherwise.
 */
package app.core.ui.widgets.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a fixed gap (pixels) between consecutive items of a linear list, along the list's
 * orientation; the first item gets none.
 */
public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public LinearSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Covers both position 0 and NO_POSITION (-1): neither gets an offset.
        if (position <= 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any other layout manager, or none, counts as vertical. The gap is always set on the left
        // or top side, whatever the layout direction.
        boolean horizontal = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.left = spacing;
        } else {
            outRect.top = spacing;
        }
    }
}
