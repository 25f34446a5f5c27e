/*
 * The fixed 1:1 shape named "square", used as ThumbnailFormat.SQUARE; it reads the theme's square
 * row values and defaults to three columns.
 */
package app.core.ratio;

import app.config.ThemeStyle;

/** 1:1 thumbnails. */
public class SquareFormat extends ThumbnailFormat {

    public SquareFormat() {
        super("square");
    }

    @Override
    public float getAspectRatio() {
        // Width equals height, so a 150 px row gives a 150 px cell.
        return 1f;
    }

    @Override
    protected int getRowHeight(ThemeStyle theme, boolean tablet) {
        return tablet ? theme.resolveTableRowSquareHeightTablet() : theme.resolveTableRowSquareHeight();
    }

    @Override
    protected float getItemsPerRow(ThemeStyle theme) {
        return theme.getCollectionItemsPerRowSquare();
    }

    @Override
    protected int getDefaultColumns() {
        return 3;
    }
}
