/*
 * Turns a ThemeStyle into the FontManager's text styles, one per TextStyleKind. Each kind gets a
 * font, colour and size from the theme; where the theme leaves one null, a related kind's value is
 * used, so most kinds fall back to the primary, secondary or navigation-title values. Every kind
 * except the section header is written through putStyle. The section header is built with
 * loadTextStyle and stored in the styles map only when its font is non-empty.
 */
package app.core;

import android.text.TextUtils;

import com.prinorix.app.App;

import app.config.ThemeStyle;
import app.ui.helpers.FontManager;

import h.a.j0.d_2;
import h.a.t;

public final class ThemeApplier implements d_2 {

    public static final ThemeApplier INSTANCE = new ThemeApplier();

    @Override
    public final void accept(Object obj) {
        ThemeStyle themeStyle = (ThemeStyle) obj;
        App app = App.instance;
        FontManager subscriptions = app.component.getSubscriptions();
        String primaryFont = themeStyle.getPrimaryFont();
        String primarySize = themeStyle.getPrimarySize();
        String primaryColor = themeStyle.getPrimaryColor();
        // Italic variants reuse the regular font when the theme has no italic one, and they always
        // share the regular style's colour and size.
        String primaryItalicFont = themeStyle.getPrimaryItalicFont() != null ? themeStyle.getPrimaryItalicFont() : primaryFont;
        String secondaryFont = themeStyle.getSecondaryFont();
        String secondaryColor = themeStyle.getSecondaryColor();
        String secondarySize = themeStyle.getSecondarySize();
        String secondaryItalicFont = themeStyle.getSecondaryItalicFont() != null ? themeStyle.getSecondaryItalicFont() : secondaryFont;
        String errorFont = themeStyle.getErrorFont();
        String errorSize = themeStyle.getErrorSize();
        String errorColor = themeStyle.getErrorColor();
        // Banner values chain: the sub-banner font falls back to the banner font, which falls back
        // to the primary font, and a missing banner size becomes "36".
        String bannerFont = themeStyle.getBannerFont() != null ? themeStyle.getBannerFont() : primaryFont;
        String bannerSubFont = themeStyle.getBannerSubFont() != null ? themeStyle.getBannerSubFont() : bannerFont;
        String bannerColor = themeStyle.getBannerColor() != null ? themeStyle.getBannerColor() : primaryColor;
        String bannerSize = themeStyle.getBannerSize() != null ? themeStyle.getBannerSize() : "36";
        String menuCellColor = themeStyle.getMenuCellColor();
        String menuCellFont = themeStyle.getMenuCellFont();
        String menuCellSize = themeStyle.getMenuCellSize() != null ? themeStyle.getMenuCellSize() : primarySize;
        String pagerTitleSize = themeStyle.getPagerTitleSize() != null ? themeStyle.getPagerTitleSize() : secondarySize;
        String navTitleFont = themeStyle.getNavTitleFont();
        String navTitleColor = themeStyle.getNavTitleColor();
        String navTitleSize = themeStyle.getNavTitleSize();
        // Menu title and home row fall back to navigation-title values, not primary ones; the home
        // row also takes the navigation-title font.
        String menuTitleSize = themeStyle.getMenuTitleSize() != null ? themeStyle.getMenuTitleSize() : navTitleSize;
        String homeRowFont = themeStyle.getHomeRowFont() != null ? themeStyle.getHomeRowFont() : navTitleFont;
        String homeRowSize = themeStyle.getHomeRowSize() != null ? themeStyle.getHomeRowSize() : navTitleSize;
        String homeRowColor = themeStyle.getHomeRowColor();
        String overlayFont = themeStyle.getOverlayFont() != null ? themeStyle.getOverlayFont() : primaryFont;
        String overlaySize = themeStyle.getOverlaySize() != null ? themeStyle.getOverlaySize() : primarySize;
        // Overlay text is white when the theme gives no overlay colour.
        String overlayColor = themeStyle.getOverlayColor() != null ? themeStyle.getOverlayColor() : "#ffffff";
        String inlineFont = themeStyle.getInlineFont() != null ? themeStyle.getInlineFont() : primaryFont;
        String inlineSize = themeStyle.getInlineSize() != null ? themeStyle.getInlineSize() : secondarySize;
        // Without an inline colour, the theme's inline default colour is used.
        String inlineColor = themeStyle.getInlineColor() != null ? themeStyle.getInlineColor() : themeStyle.getInlineDefaultColor();
        String sectionHeaderFont = themeStyle.getSectionHeaderFont() != null ? themeStyle.getSectionHeaderFont() : primaryFont;
        String sectionHeaderColor = themeStyle.getSectionHeaderColor() != null ? themeStyle.getSectionHeaderColor() : primaryColor;
        // falls back to a size derived from the primary text size
        int sectionHeaderSize = (Integer) t.h(themeStyle).f(ThemeStyle::getSectionHeaderSize).f(StringValueMapper.INSTANCE).j((Integer) t.h(primarySize).f(ScaleMapper.INSTANCE).j(0));
        subscriptions.putStyle(app, FontManager.TextStyleKind.PRIMARY, primaryFont, primaryColor, primarySize);
        subscriptions.putStyle(app, FontManager.TextStyleKind.PRIMARY_ITALIC, primaryItalicFont, primaryColor, primarySize);
        subscriptions.putStyle(app, FontManager.TextStyleKind.SECONDARY, secondaryFont, secondaryColor, secondarySize);
        subscriptions.putStyle(app, FontManager.TextStyleKind.SECONDARY_ITALIC, secondaryItalicFont, secondaryColor, secondarySize);
        subscriptions.putStyle(app, FontManager.TextStyleKind.ERROR, errorFont, errorColor, errorSize);
        subscriptions.putStyle(app, FontManager.TextStyleKind.BANNER, bannerFont, bannerColor, bannerSize);
        // The sub-banner shares the banner colour but uses the secondary size.
        subscriptions.putStyle(app, FontManager.TextStyleKind.BANNER_SUB, bannerSubFont, bannerColor, secondarySize);
        subscriptions.putStyle(app, FontManager.TextStyleKind.MENU_CELL, menuCellFont, menuCellColor, menuCellSize);
        subscriptions.putStyle(app, FontManager.TextStyleKind.PAGER_TITLE, primaryFont, primaryColor, pagerTitleSize);
        // The dimmed pager title keeps the pager size but swaps in the secondary font and colour.
        subscriptions.putStyle(app, FontManager.TextStyleKind.PAGER_TITLE_DIMMED, secondaryFont, secondaryColor, pagerTitleSize);
        subscriptions.putStyle(app, FontManager.TextStyleKind.NAV_TITLE, navTitleFont, navTitleColor, navTitleSize);
        // The menu title uses the navigation-title font with the menu-cell colour.
        subscriptions.putStyle(app, FontManager.TextStyleKind.MENU_TITLE, navTitleFont, menuCellColor, menuTitleSize);
        subscriptions.putStyle(app, FontManager.TextStyleKind.HOME_ROW, homeRowFont, homeRowColor, homeRowSize);
        subscriptions.putStyle(app, FontManager.TextStyleKind.OVERLAY, overlayFont, overlayColor, overlaySize);
        subscriptions.putStyle(app, FontManager.TextStyleKind.INLINE, inlineFont, inlineColor, inlineSize);
        FontManager.TextStyleKind kind = FontManager.TextStyleKind.SECTION_HEADER;
        // Skipped when the theme's section header font is empty, or when it is null and the
        // primary font is null or empty; any SECTION_HEADER entry already in styles then stays as
        // it was.
        if (!TextUtils.isEmpty(sectionHeaderFont)) {
            // The font name is normalized first, and the result goes straight into styles rather
            // than through putStyle.
            FontManager.TextStyle textStyle = subscriptions.loadTextStyle(app, subscriptions.normalizeFontName(sectionHeaderFont), sectionHeaderColor, sectionHeaderSize);
            subscriptions.styles.put(kind, textStyle);
        }
    }
}
