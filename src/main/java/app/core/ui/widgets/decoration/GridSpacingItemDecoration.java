package app.core.ui.widgets.decoration;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spreads grid cells of a fixed width evenly over the available width: the width left over by the
 * cells is shared out as equal gaps between the columns and at both edges, and the same gap is
 * used between rows.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int columnCount;
    public final int availableWidth;

    public GridSpacingItemDecoration(int columnCount, int availableWidth) {
        this.columnCount = Math.max(1, columnCount);
        this.availableWidth = availableWidth;
    }

    /**
     * Gap for cells of the given width; 0 when cells fill their columns.
     */
    public int spacingFor(int cellWidth) {
        if (cellWidth <= 0) {
            return 0;
        }
        return Math.max(0, (availableWidth - columnCount * cellWidth) / (columnCount + 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int spacing = spacingFor(params != null ? params.width : 0);
        int column = position % columnCount;
        // Each column takes its share of the edge and inner gaps, so all cells keep the same width.
        outRect.left = spacing - column * spacing / columnCount;
        outRect.right = (column + 1) * spacing / columnCount;
        if (position < columnCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
