package app.ui.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.starmedia.lava.R;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

import p.a.a;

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
            int size = StringUtils.parseInt(textSize, 0);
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
            a.d.c("Error when loading font: %s", objArr);
            typeface = Typeface.DEFAULT;
        }

        // An empty color means opaque black.
        int rgb = !TextUtils.isEmpty(color) ? StringUtils.parseColor(color) : 0xFF000000;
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

        public TextStyle(String name, Typeface typeface, int color, int size) {
            this.typeface = typeface;
            this.color = color;
            this.size = size;
        }
    }
}
