package app.ui.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.starmedia.lava.R;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Holds a text style per kind. Kinds with no style fall back to DEFAULT: a default typeface, black
 * and size 10.
 */
public final class FontManager {
    public final Map<TextStyleKind, TextStyle> styles = new EnumMap<>(TextStyleKind.class);

    public FontManager() {
        styles.put(TextStyleKind.DEFAULT, new TextStyle("", Typeface.DEFAULT, 0xFF000000, 10));
    }

    /**
     * A blank font name leaves the existing style untouched. An unparsable size becomes 0, which
     * then means the default dimension.
     */
    public void putStyle(Context context, TextStyleKind textStyleKind, String fontName, String color, String textSize) {
        if (!TextUtils.isEmpty(fontName)) {
            int size = ViewUtils.parseInt(textSize, 0);
            TextStyle textStyle = loadTextStyle(context, normalizeFontName(fontName), color, size);
            styles.put(textStyleKind, textStyle);
        }
    }

    public TextStyle getErrorStyle() {
        return getStyle(TextStyleKind.ERROR);
    }

    public final TextStyle getStyle(TextStyleKind textStyleKind) {
        TextStyle textStyle = styles.get(textStyleKind);
        if (textStyle != null) {
            return textStyle;
        }
        return styles.get(TextStyleKind.DEFAULT);
    }

    public TextStyle getInlineStyle() {
        return getStyle(TextStyleKind.INLINE);
    }

    public TextStyle getMenuCellStyle() {
        return getStyle(TextStyleKind.MENU_CELL);
    }

    public TextStyle getNavTitleStyle() {
        return getStyle(TextStyleKind.NAV_TITLE);
    }

    public TextStyle getPrimaryStyle() {
        return getStyle(TextStyleKind.PRIMARY);
    }

    public TextStyle getPrimaryItalicStyle() {
        return getStyle(TextStyleKind.PRIMARY_ITALIC);
    }

    public TextStyle getSecondaryStyle() {
        return getStyle(TextStyleKind.SECONDARY);
    }

    public TextStyle getSecondaryItalicStyle() {
        return getStyle(TextStyleKind.SECONDARY_ITALIC);
    }

    /**
     * Font names are compared loosely: " Open_Sans-Bold.TTF " becomes "opensansbold".
     */
    public final String normalizeFontName(String fontName) {
        return fontName.trim()
                .toLowerCase()
                .replaceAll(" ", "")
                .replace("_", "")
                .replaceAll("\\.ttf", "")
                .replaceAll("\\.otf", "")
                .replace("-", "");
    }

    /**
     * Always loads fonts/<name>.ttf, even for a name that ended in .otf. A load failure falls back
     * to Typeface.DEFAULT and does not throw.
     */
    public final TextStyle loadTextStyle(Context context, String fontName, String color, int textSize) {
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts" + File.separator + fontName + ".ttf");
        } catch (RuntimeException e) {
            Object[] objArr = {e.getMessage()};
            Timber.e("Error when loading font: %s", objArr);
            typeface = Typeface.DEFAULT;
        }

        // An empty color means opaque black.
        int rgb = !TextUtils.isEmpty(color) ? ViewUtils.parseColor(color) : 0xFF000000;
        int size = textSize;
        if (size == 0) {
            size = context.getResources().getDimensionPixelSize(R.dimen.default_text_size);
        }
        return new TextStyle(fontName, typeface, rgb, size);
    }

    public enum TextStyleKind {
        DEFAULT,
        PRIMARY,
        PRIMARY_ITALIC,
        SECONDARY,
        SECONDARY_ITALIC,
        ERROR,
        NAV_TITLE,
        MENU_TITLE,
        MENU_CELL,
        BANNER,
        BANNER_SUB,
        PAGER_TITLE,
        PAGER_TITLE_DIMMED,
        HOME_ROW,
        OVERLAY,
        INLINE,
        SECTION_HEADER
    }

    /**
     * Immutable style. The name argument is accepted but not stored.
     */
    public static class TextStyle {
        public final Typeface typeface;
        public final int color;
        public final int size;
        /** The size (sp) under the name some callers read; same value as size. */
        public final int textSize;

        public TextStyle(String name, Typeface typeface, int color, int size) {
            this.typeface = typeface;
            this.color = color;
            this.size = size;
            this.textSize = size;
        }
    }

    /**
     * The style of the DEFAULT kind (the body text style).
     */
    public TextStyle getDefaultFont() {
        return getStyle(TextStyleKind.DEFAULT);
    }

    /**
     * The style of menu rows (MENU_CELL), same as getMenuCellStyle.
     */
    public TextStyle getItemStyle() {
        return getMenuCellStyle();
    }

    /**
     * The body text style, same as getDefaultFont.
     */
    public TextStyle getBodyStyle() {
        return getDefaultFont();
    }

    /**
     * The style of menu titles (MENU_TITLE).
     */
    public TextStyle menuTextStyle() {
        return getStyle(TextStyleKind.MENU_TITLE);
    }

    /**
     * The style of toolbar button labels: the navigation bar's title style (NAV_TITLE).
     */
    public TextStyle getToolbarStyle() {
        return getNavTitleStyle();
    }

    // The names the content rows use for the styles above.

    /** The app banner's style (BANNER). */
    public TextStyle getAppBannerFont() {
        return getStyle(TextStyleKind.BANNER);
    }

    /** The body text style, same as getBodyStyle. */
    public TextStyle getBodyFont() {
        return getBodyStyle();
    }

    /** The primary style (titles), same as getPrimaryStyle. */
    public TextStyle getPrimaryFont() {
        return getPrimaryStyle();
    }

    public TextStyle getTitleFont() {
        return getPrimaryStyle();
    }

    public TextStyle getTitleStyle() {
        return getPrimaryStyle();
    }

    /** Highlighted text (a chosen poll answer): the primary style. */
    public TextStyle getHighlightStyle() {
        return getPrimaryStyle();
    }

    /** Short texts under titles (briefs, labels, badges): the secondary style. */
    public TextStyle getBriefStyle() {
        return getSecondaryStyle();
    }

    public TextStyle getLabelFont() {
        return getSecondaryStyle();
    }

    public TextStyle getBadgeFont() {
        return getSecondaryStyle();
    }

    /**
     * The text colours of the primary and secondary styles.
     */
    public static class TextColors {
        public final int primary;
        public final int secondary;

        public TextColors(int primary, int secondary) {
            this.primary = primary;
            this.secondary = secondary;
        }
    }

    public TextColors getTextColors() {
        return new TextColors(getPrimaryStyle().color, getSecondaryStyle().color);
    }

    // The names the callers use for the styles above.

    /** Main text: the primary style. */
    public TextStyle getTextStyle() {
        return getPrimaryStyle();
    }


    public TextStyle title() {
        return getPrimaryStyle();
    }

    public TextStyle primary() {
        return getPrimaryStyle();
    }



    /** Secondary text (details, briefs, subtitles): the secondary style. */
    public TextStyle getSecondaryFont() {
        return getSecondaryStyle();
    }

    public TextStyle getDetailsStyle() {
        return getSecondaryStyle();
    }


    public TextStyle subtitle() {
        return getSecondaryStyle();
    }

    public TextStyle secondary() {
        return getSecondaryStyle();
    }

    /** Body text: the DEFAULT style. */
    public TextStyle getDefaultStyle() {
        return getDefaultFont();
    }

    public TextStyle getDefault() {
        return getDefaultFont();
    }


    public TextStyle body() {
        return getDefaultFont();
    }

    /** Section and page headers: SECTION_HEADER. */
    public TextStyle getHeaderStyle() {
        return getStyle(TextStyleKind.SECTION_HEADER);
    }

    /** Row titles on home pages: HOME_ROW. */
    public TextStyle getRowTitleStyle() {
        return getStyle(TextStyleKind.HOME_ROW);
    }

    /** Text over the video (player controls): OVERLAY. */
    public TextStyle getControlsFont() {
        return getStyle(TextStyleKind.OVERLAY);
    }

    /** Small labels, badges and captions: INLINE. */
    public TextStyle getLabelStyle() {
        return getInlineStyle();
    }



    public TextStyle getCaptionStyle() {
        return getInlineStyle();
    }



    /** Hints: the secondary italic style. */
    public TextStyle getHintStyle() {
        return getSecondaryItalicStyle();
    }

    /** Menu titles: MENU_TITLE, same as menuTextStyle. */
    public TextStyle getMenuStyle() {
        return menuTextStyle();
    }

    /** The second title style: the navigation bar's title (NAV_TITLE). */
    public TextStyle getTitleStyle2() {
        return getNavTitleStyle();
    }

    /**
     * The primary text style (typeface, color and size), which input fields take.
     */
    public TextStyle getTypeface() {
        return getPrimaryStyle();
    }

    /**
     * The text size (sp) of the navigation title, which toolbar buttons take.
     */
    public int getFontSize() {
        return getNavTitleStyle().size;
    }
}
