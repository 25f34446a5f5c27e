/*
 * The fixed 4:3 shape named "standard", using the theme's standard row values and two default
 * columns.
 */
package app.core.ratio;

import app.config.ThemeStyle;

/** 4:3 thumbnails. */
public class StandardFormat extends ThumbnailFormat {

    public StandardFormat() {
        super("standard");
    }

    @Override
    public float getAspectRatio() {
        // About 1.33: a row height of 120 px gives round(160.0) = 160 px width.
        return 4f / 3f;
    }

    @Override
    protected int getRowHeight(ThemeStyle theme, boolean tablet) {
        return tablet ? theme.resolveTableRowStandardHeightTablet() : theme.resolveTableRowStandardHeight();
    }

    @Override
    protected float getItemsPerRow(ThemeStyle theme) {
        return theme.getCollectionItemsPerRowStandard();
    }

    @Override
    protected int getDefaultColumns() {
        return 2;
    }
}
