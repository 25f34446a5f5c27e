/*
 * The fixed 7:10 shape named "poster". It takes its row height and per-row count from the theme's
 * poster values and defaults to three columns.
 */
package app.core.ratio;

import app.config.ThemeStyle;

/** 7:10 poster thumbnails. */
public class PosterFormat extends ThumbnailFormat {

    public PosterFormat() {
        super("poster");
    }

    @Override
    public float getAspectRatio() {
        // 0.7, so cells are taller than they are wide: a 200 px row gives a 140 px width.
        return 7f / 10f;
    }

    @Override
    protected int getRowHeight(ThemeStyle theme, boolean tablet) {
        return tablet ? theme.resolveTableRowPosterHeightTablet() : theme.resolveTableRowPosterHeight();
    }

    @Override
    protected float getItemsPerRow(ThemeStyle theme) {
        return theme.getCollectionItemsPerRowPoster();
    }

    @Override
    protected int getDefaultColumns() {
        return 3;
    }
}
