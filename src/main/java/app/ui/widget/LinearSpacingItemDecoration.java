/*
 * Spaces items of a RecyclerView evenly along its scrolling direction.
 */
package app.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even space between the items of a linear list: half the spacing on each side of every item
 * along the list's direction, so neighbours are one spacing apart.
 */
public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public LinearSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer halving drops an odd pixel. For example, a spacing of 9 gives 4 on each side, so
        // neighbours end up 8 apart.
        int half = spacing / 2;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any layout manager that is not a vertical LinearLayoutManager, including none at all, is
        // spaced horizontally.
        boolean vertical = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
        if (vertical) {
            // The first and last items also get half a spacing on their outer edge, so the list
            // has a half gap at each end.
            outRect.set(0, half, 0, half);
        } else {
            outRect.set(half, 0, half, 0);
        }
    }
}
