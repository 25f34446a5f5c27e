/*
 * Computes per-item offsets for a grid from a fixed total width, the cell width in the item's
 * layout params and the column count. The offsets are recomputed for each item at layout time.
 */
package app.core.ui.widgets.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spreads the columns of a grid over a given width: what the cells leave of the width is shared
 * out as equal gaps between and around the columns, and the same gap separates the rows.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int columns;
    public final int width;

    public GridSpacingItemDecoration(int columns, int width) {
        // Clamped to at least one column, so the modulo and divisions below never divide by zero.
        this.columns = Math.max(1, columns);
        this.width = width;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int cellWidth = view.getLayoutParams() != null ? view.getLayoutParams().width : 0;
        // A non-positive layout width (0, MATCH_PARENT or WRAP_CONTENT) gives no free space and so
        // no gaps at all.
        int free = cellWidth > 0 ? width - cellWidth * columns : 0;
        // What is left after all cells is shared among columns+1 gaps, and negative space is
        // clamped to 0. With width 1000 and three 300 px cells: free space 100, gap 25.
        int gap = Math.max(0, free / (columns + 1));
        int column = position % columns;
        // Each column takes its share of the gaps on its left and right.
        outRect.left = gap - column * gap / columns;
        // With gap 25 and 3 columns, column 0 gets left 25 and right 8, column 1 gets 17 and 16,
        // and column 2 gets 9 and 25. Each inner gap adds up to 25.
        outRect.right = (column + 1) * gap / columns;
        // Only the first row gets a top gap. Every row gets a bottom gap, so the rows are
        // separated by one gap each.
        outRect.top = position < columns ? gap : 0;
        outRect.bottom = gap;
    }
}
