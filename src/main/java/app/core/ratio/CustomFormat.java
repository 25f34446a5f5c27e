/*
 * A ThumbnailFormat whose aspect ratio is parsed once from its name and whose row settings come
 * from the widescreen theme values.
 */
package app.core.ratio;

import app.config.ThemeStyle;
import app.ui.helpers.VideoSize;

/**
 * Thumbnails of a ratio written as "WxH" (for example "3x2" or an image's "1280x720"); a text
 * that is not a ratio counts as 16:9. Rows use the widescreen row settings.
 */
public class CustomFormat extends ThumbnailFormat {

    private final float aspectRatio;

    public CustomFormat(String ratio) {
        super(ratio);
        VideoSize size = VideoSize.parse(ratio);
        // Example: "3x2" gives 1.5 and "1280x720" gives about 1.78; when VideoSize.parse returns
        // null, the 16:9 fallback is used.
        this.aspectRatio = size != null ? (float) size.width / (float) size.height : 16f / 9f;
    }

    @Override
    public float getAspectRatio() {
        return aspectRatio;
    }

    @Override
    protected int getRowHeight(ThemeStyle theme, boolean tablet) {
        return tablet ? theme.resolveTableRowWideScreenHeightTablet() : theme.resolveTableRowWideScreenHeight();
    }

    @Override
    protected float getItemsPerRow(ThemeStyle theme) {
        return theme.getCollectionItemsPerRowWidescreen();
    }

    @Override
    protected int getDefaultColumns() {
        // Two columns when the theme sets none, the same as widescreen.
        return 2;
    }
}
