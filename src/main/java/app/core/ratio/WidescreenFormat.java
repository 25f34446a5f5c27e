/*
 * A 16:9 thumbnail format that gives ThumbnailFormat a fixed aspect ratio, row heights and items
 * per row read from the theme, and a default of two columns.
 */
package app.core.ratio;

import app.config.ThemeStyle;

/** 16:9 thumbnails. */
public class WidescreenFormat extends ThumbnailFormat {

    public WidescreenFormat() {
        super("widescreen");
    }

    @Override
    public float getAspectRatio() {
        // 16f / 9f is about 1.78, so a thumbnail 320 wide is 180 high.
        return 16f / 9f;
    }

    @Override
    protected int getRowHeight(ThemeStyle theme, boolean tablet) {
        // Tablets take their own row height from the theme.
        return tablet ? theme.resolveTableRowWideScreenHeightTablet() : theme.resolveTableRowWideScreenHeight();
    }

    @Override
    protected float getItemsPerRow(ThemeStyle theme) {
        return theme.getCollectionItemsPerRowWidescreen();
    }

    @Override
    protected int getDefaultColumns() {
        return 2;
    }
}
