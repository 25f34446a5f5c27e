/*
 * The base of the thumbnail shapes. Each subclass supplies its ratio, its theme lookups and a
 * default column count, and this class turns them into grid columns and cell sizes. Theme values
 * are read from RemoteConfigManager.observeScreenConfig on every call, not cached. Equality and
 * hashing use the name plus the ratio.
 */
package app.core.ratio;

import com.prinorix.app.App;

import app.config.ThemeStyle;
import app.core.RemoteConfigManager;
import app.ui.helpers.VideoSize;

/**
 * The shape of a content thumbnail (square, widescreen, poster, standard or a custom ratio): its
 * aspect ratio, how many fit in a grid row and the size a row cell gets from the theme.
 */
public abstract class ThumbnailFormat {

    public static final ThumbnailFormat SQUARE = new SquareFormat();

    /** The format's name as the server and the config write it ("square", "16x9", ...). */
    public final String value;

    protected ThumbnailFormat(String value) {
        this.value = value;
    }

    /** Width divided by height. */
    public abstract float getAspectRatio();

    /** The theme's row height for this shape on the current device class, in pixels. */
    protected abstract int getRowHeight(ThemeStyle theme, boolean tablet);

    /** The theme's items per grid row for this shape on the current device class (0 when unset). */
    protected abstract float getItemsPerRow(ThemeStyle theme);

    /** Items per grid row used when the theme sets none. */
    protected abstract int getDefaultColumns();

    public String getName() {
        return value;
    }

    /**
     * How many thumbnails of this shape fit in one grid row: the theme's value for the device
     * class, else the shape's default; never below 1.
     */
    public int getColumns() {
        // A per-row value below 1, including 0 for unset, is replaced by the shape's default; a
        // fractional value is truncated, so 2.7 gives 2.
        float perRow = (Float) RemoteConfigManager.observeScreenConfig().f(this::getItemsPerRow).j(0f);
        int columns = perRow >= 1f ? (int) perRow : getDefaultColumns();
        // Keeps the result at 1 or more even if a subclass's default is 0 or negative.
        return Math.max(1, columns);
    }

    public int getColumnCount() {
        return getColumns();
    }

    public int getCount() {
        return getColumns();
    }

    /**
     * Size of a row cell: the theme's row height for this shape and device class, times the
     * scale (a missing or non-positive scale counts as 1), with the width following the aspect
     * ratio. A cell that shows inline text is the theme's inline-text factor times as tall.
     */
    public VideoSize getSize(Float scale, boolean hasInlineText) {
        boolean tablet = App.instance.component.getLocalPlayer().isTablet();
        int rowHeight = (Integer) RemoteConfigManager.observeScreenConfig().f(theme -> getRowHeight(theme, tablet)).j(0);
        float factor = scale != null && scale > 0f ? scale : 1f;
        // Example: a row height of 200 and a scale of 1.5 give a height of 300; with a 16:9 ratio
        // the width is round(533.33) = 533.
        int height = Math.round(rowHeight * factor);
        int width = Math.round(height * getAspectRatio());
        // The width is computed before this step, so inline text makes the cell taller but not
        // wider: 300 with a factor of 1.2 becomes 360, while the width stays 533.
        if (hasInlineText) {
            float inlineFactor = (Float) RemoteConfigManager.observeScreenConfig().f(ThemeStyle::getInlineTextRowHeightFactor).j(1f);
            height = Math.round(height * inlineFactor);
        }
        return new VideoSize(width, height);
    }

    /** Formats are equal when they have the same name and aspect ratio. */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThumbnailFormat)) {
            return false;
        }
        ThumbnailFormat format = (ThumbnailFormat) other;
        // String.valueOf turns a null name into "null", so a format without a name can still be
        // compared.
        return String.valueOf(value).equals(String.valueOf(format.value))
                && Float.compare(getAspectRatio(), format.getAspectRatio()) == 0;
    }

    @Override
    public int hashCode() {
        // Built from the same two parts as equals, so equal formats hash equally; floatToIntBits
        // treats the ratio the same way Float.compare does.
        return String.valueOf(value).hashCode() * 31 + Float.floatToIntBits(getAspectRatio());
    }

    @Override
    public String toString() {
        return value;
    }

    /** Whether the format's name contains the text (e.g. "square"). */
    public boolean contains(String text) {
        // A substring match, so "square" also matches any longer name that contains it; a null
        // name or null text gives false.
        return value != null && text != null && value.contains(text);
    }

    /** Width divided by height (same as getAspectRatio). */
    public float getRatio() {
        return getAspectRatio();
    }

    /** Size of a row cell (same as getSize). */
    public VideoSize computeCellSize(float scale, boolean hasInlineText) {
        // The float scale is boxed, so it always reaches getSize non-null; 0 or below still counts
        // as 1.
        return getSize(scale, hasInlineText);
    }
}
