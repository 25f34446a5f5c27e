/*
 * Holds the app's theme settings and turns them into the forms views need. Each private field is
 * bound by its @PlistField annotation to one theme key and stays a nullable box (String, Boolean,
 * Integer or Float), so null means the key was not set. The getters supply defaults for null.
 * Boolean flags mostly read as false. Dimensions go through ViewUtils dp-to-pixel helpers. Colour
 * strings are parsed to ARGB ints, often falling back to another resolved colour such as
 * resolveAppColor() or resolveTextColor(). Some getters also consult outside state: the
 * tablet/phone device type from App.instance, and the remote display config through
 * isFeatureLocked().
 */
package app.config;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import app.core2.AdConfig;
import app.core.RemoteConfigManager;
import app.config.reflect.PlistField;
import app.ui.helpers.ViewUtils;
import com.prinorix.app.App;

/**
 * Getters that pass a field to ViewUtils.parseColor with no null check, such as
 * resolveAssetsBackgroundColor, hand an unset key straight to parseColor. Getters with a ternary
 * or TextUtils.isEmpty test never do. Check which kind a getter is before relying on it for a
 * missing key.
 */
public final class ThemeStyle extends FieldReferenceConfig {
  private static final int TV_TABLE_HEIGHT_PADDING = 3;

  public String getAppSecondaryItalicFont() {
    return appSecondaryItalicFont;
  }

  /**
   * Gives an empty string instead of null when linear_header_background_color is unset. Callers
   * can therefore test the result with isEmpty without a separate null check.
   */
  public String getLinearHeaderBackgroundColor() {
    return linearHeaderBackgroundColor == null ? "" : linearHeaderBackgroundColor;
  }

  /**
   * Converts the configured dp offset to pixels with ViewUtils.dpToPx and returns 0 when unset.
   * getShadowRadius, by contrast, returns its number raw with no conversion, so the two shadow
   * values come back in different units.
   */
  public float getShadowOffset() {
    return shadowOffset == null ? 0 : ViewUtils.dpToPx(shadowOffset);
  }

  /**
   * Boolean flags in this class read a nullable Boolean and treat null, an absent key, as false.
   * The exceptions are isPostReactionsBarEnabled and isCategoryColorStripeEnabled, which treat
   * null as true.
   */
  public boolean isContentDetailsDisableProgressBar() {
    return contentDetailsDisableProgressBar != null && contentDetailsDisableProgressBar;
  }

  /**
   * Passes assets_background_color directly to ViewUtils.parseColor with no fallback colour. The
   * result for an unset key is whatever parseColor does with null.
   */
  public int resolveAssetsBackgroundColor() {
    return ViewUtils.parseColor(assetsBackgroundColor);
  }

  public int resolveMenuAccountCellBackgroundColor() {
    return ViewUtils.parseColor(menuAccountCellBackGroundColor);
  }

  /**
   * The opacity is returned exactly as configured, with no clamping to a range; an unset key gives
   * 0.
   */
  public float getShadowOpacity() {
    return shadowOpacity == null ? 0 : shadowOpacity;
  }

  public boolean isContentDetailsDisableSubtitle() {
    return contentDetailsDisableSubtitle != null && contentDetailsDisableSubtitle;
  }

  public int resolveAssetsGroupBackgroundColor() {
    return ViewUtils.parseColor(assetsGroupBackgroundColor);
  }

  /**
   * menu_account_row_height is a Float in dp, so it goes through dpToPx; an unset key gives 0
   * pixels rather than a default height.
   */
  public int resolveMenuAccountRowHeight() {
    return menuAccountRowHeight != null ? ViewUtils.dpToPx(menuAccountRowHeight) : 0;
  }

  /**
   * Raw integer from shadow_radius, not converted to pixels. This differs from getShadowOffset,
   * which converts its value.
   */
  public int getShadowRadius() {
    return shadowRadius == null ? 0 : shadowRadius;
  }

  public boolean isDetailsTitleAutoresizeDisabled() {
    return detailsTitleAutoresizeDisabled != null && detailsTitleAutoresizeDisabled;
  }

  public int resolveAssetsHeaderColor() {
    return ViewUtils.parseColor(assetsHeaderColor);
  }

  /**
   * TextUtils.isEmpty is true for both null and "", so either gives the fixed ARGB value
   * 0x88000000; any other string goes to parseColor. resolveStatsBackgroundColor uses this result
   * as its own default, so it also inherits this fallback.
   */
  public int resolveMenuBackgroundColor() {
    return TextUtils.isEmpty(menuBackgroundColor) ? 0x88000000 : ViewUtils.parseColor(menuBackgroundColor);
  }

  /**
   * Color.WHITE is supplied as the default argument to parseColorOrDefault alongside the raw
   * showcase_page_background_color string.
   */
  public int resolveShowcasePageBackgroundColor() {
    return ViewUtils.parseColorOrDefault(showcasePageBackgroundColor, Color.WHITE);
  }

  public boolean isAssetsStripesDisabled() {
    return disableAssetsStripes != null && disableAssetsStripes;
  }

  /**
   * Falls back to text_color only when assets_text_color is null. An empty string is not treated
   * as unset here and is still handed to parseColor.
   */
  public int resolveAssetsTextColor() {
    return ViewUtils.parseColor(assetsTextColor == null ? textColor : assetsTextColor);
  }

  public int resolveMenuCellBackgroundColor() {
    return ViewUtils.parseColor(menuCellBackgroundColor);
  }

  /**
   * The default argument resolveAppColor() is evaluated on every call, even when
   * showcase_page_header_background_color is set, because Java evaluates arguments before the
   * call.
   */
  public int resolveShowcasePageHeaderBackgroundColor() {
    return ViewUtils.parseColorOrDefault(showcasePageHeaderBackgroundColor, resolveAppColor());
  }

  public boolean isContentImageShadowsDisabled() {
    return disableContentImageShadows != null && disableContentImageShadows;
  }

  /**
   * Uses app_primary_font when menu_cell_font is null, so menu cells follow the primary font
   * unless the theme overrides them.
   */
  public String getMenuCellFont() {
    return menuCellFont != null ? menuCellFont : appPrimaryFont;
  }

  public int resolveShowcasePageHeaderTextColor() {
    return ViewUtils.parseColorOrDefault(showcasePageHeaderTextColor, Color.WHITE);
  }

  public boolean isFeatureNextPreviousDisabled() {
    return disableFeatureNextPrevious != null && disableFeatureNextPrevious;
  }

  /**
   * Returns banner_gradient_color when it is non-null, else whatever getAppBackground returns,
   * which may itself be null. An empty gradient string is returned as is.
   */
  public String getBannerGradientColorOrBackground(final Context context) {
    return bannerGradientColor == null ? getAppBackground(context) : bannerGradientColor;
  }

  public String getMenuCellFontSize() {
    return menuCellFontSize;
  }

  /**
   * Returns 25 when showcase_page_spacing is unset; the configured integer is returned raw,
   * without dp conversion.
   */
  public int getShowcasePageSpacing() {
    return showcasePageSpacing != null ? showcasePageSpacing : 25;
  }

  public boolean isWatermarkDisabled() {
    return disableWaterMark != null && disableWaterMark;
  }

  /**
   * Returns banner_height as configured, or 0 when unset; the value is not converted to pixels.
   */
  public float getBannerHeight() {
    Integer adConfigValue = AdConfig.value;
    return bannerHeight != null ? bannerHeight : 0;
  }

  public String getMenuCellTextColor() {
    return menuCellTextColor;
  }

  public int resolveShowcasePageTextColor() {
    return ViewUtils.parseColorOrDefault(showcasePageTextColor, Color.BLACK);
  }

  public boolean isDownloadsIconEnabled() {
    return downloadsIconEnabled != null && downloadsIconEnabled;
  }

  /**
   * When banner_logo_height is set, the configured height is passed to h.a.t.h; when it is unset,
   * the number 7 is passed to h.a.t.g instead.
   */
  public h.a.t<Integer> getBannerLogoHeightObservable() {
    return bannerLogoHeight != null ? h.a.t.h(bannerLogoHeight).f(Integer::new) : h.a.t.g(7);
  }

  /**
   * resolveAppColor() is the closing argument, so it is computed on every call whether or not
   * menu_indicator_color is set.
   */
  public int resolveMenuIndicatorColor() {
    return h.a.t.h(menuIndicatorColor).f(ViewUtils::parseColor).j(resolveAppColor());
  }

  /**
   * Scale factor returned as configured; 0 when slider_as_table_scale_factor is unset.
   */
  public float getSliderAsTableScaleFactor() {
    return sliderAsTableScaleFactor != null ? sliderAsTableScaleFactor : 0;
  }

  public boolean isQuickPostEnabled() {
    return enableQuickPost != null && enableQuickPost;
  }

  /**
   * The four button gradient getters each parse their own key with no fallback. An unset gradient
   * end therefore reaches parseColor as null.
   */
  public int resolveButtonDisabledLowerGradient() {
    return ViewUtils.parseColor(buttonDisabledLowerGradient);
  }

  /**
   * menu_row_height is a Float in dp converted by dpToPx; an unset key gives 0 rather than a
   * default row height.
   */
  public int resolveMenuRowHeight() {
    return menuRowHeight != null ? ViewUtils.dpToPx(menuRowHeight) : 0;
  }

  public int resolveSliderTitleOverlayColor() {
    return ViewUtils.parseColor(sliderTitleOverlayColor);
  }

  public boolean isEpgCellDividerEnabled() {
    return epgCellDividerEnabled != null && epgCellDividerEnabled;
  }

  public int resolveButtonDisabledUpperGradient() {
    return ViewUtils.parseColor(buttonDisabledUpperGradient);
  }

  public int resolveMenuSectionDividerColor() {
    return ViewUtils.parseColor(menuSectionDividerColor);
  }

  /**
   * slider_width_tablet is an Integer, so it goes through dpToPxFromInt. Float settings use
   * dpToPx; that pairing holds for every dimension getter here.
   */
  public int resolveSliderWidthTablet() {
    return sliderWidthTablet != null ? ViewUtils.dpToPxFromInt(sliderWidthTablet) : 0;
  }

  public boolean isEpgRowDividerEnabled() {
    return epgRowDividerEnabled != null && epgRowDividerEnabled;
  }

  public int resolveButtonEnabledLowerGradient() {
    return ViewUtils.parseColor(buttonEnabledLowerGradient);
  }

  /**
   * resolveMenuDividerHeight returns exactly this value. Both give 0 when
   * menu_section_divider_height is unset.
   */
  public int resolveMenuSectionDividerHeight() {
    return menuSectionDividerHeight != null ? ViewUtils.dpToPx(menuSectionDividerHeight) : 0;
  }

  /**
   * The default is resolveMenuBackgroundColor(), so an unset stats colour follows the menu colour,
   * including its 0x88000000 fallback when the menu colour is also empty.
   */
  public int resolveStatsBackgroundColor() {
    return ViewUtils.parseColorOrDefault(statsBackgroundColor, resolveMenuBackgroundColor());
  }

  public boolean isForceUppercaseRowTitles() {
    return forceUppercaseRowTitles != null && forceUppercaseRowTitles;
  }

  public int resolveButtonEnabledUpperGradient() {
    return ViewUtils.parseColor(buttonEnabledUpperGradient);
  }

  public boolean isMenuSectionIconsEnabled() {
    return menuSectionIconsEnabled != null && menuSectionIconsEnabled;
  }

  /**
   * Returned in configured units with no dp conversion, 0 when unset. Compare
   * resolveTvHeaderTopMargin, which does convert.
   */
  public float getTvHeaderHeight() {
    return tvHeaderHeight != null ? tvHeaderHeight : 0;
  }

  public boolean isForceWideScreenAssetsThumbnails() {
    return forceWideScreenAssetsThumbnails != null && forceWideScreenAssetsThumbnails;
  }

  /**
   * Picks the tablet field when deviceTypeProvider reports a tablet, and the phone field
   * otherwise. Each path returns 0 when its own field is unset, with no borrowing from the other
   * device's value. For example, a tablet with only collection_items_per_row_poster = 3 set gets
   * 0.
   */
  public float getCollectionItemsPerRowPoster() {
    return App.instance.component.deviceTypeProvider().isTablet()
        ? collectionItemsPerRowPosterTablet != null ? collectionItemsPerRowPosterTablet : 0
        : collectionItemsPerRowPoster != null ? collectionItemsPerRowPoster : 0;
  }

  public int resolveMenuSectionTitleColor() {
    return ViewUtils.parseColor(menuSectionTitleColor);
  }

  public int resolveTvHeaderTopMargin() {
    return tvHeaderTopMargin != null ? ViewUtils.dpToPx(tvHeaderTopMargin) : 0;
  }

  public boolean isGamificationStateOverlayEnabled() {
    return gamificationStateOverlayEnabled != null && gamificationStateOverlayEnabled;
  }

  /**
   * Same tablet/phone choice as getCollectionItemsPerRowPoster, over the square fields; a missing
   * field for the current device gives 0.
   */
  public float getCollectionItemsPerRowSquare() {
    return App.instance.component.deviceTypeProvider().isTablet()
        ? collectionItemsPerRowSquareTablet != null ? collectionItemsPerRowSquareTablet : 0
        : collectionItemsPerRowSquare != null ? collectionItemsPerRowSquare : 0;
  }

  public String getMenuTitleFontSize() {
    return menuTitleFontSize;
  }

  public int resolveTvProfileOverlayWidth() {
    return tvProfileOverlayWidth != null ? ViewUtils.dpToPxFromInt(tvProfileOverlayWidth) : 0;
  }

  /**
   * Returns false whenever isFeatureLocked() is true, whatever general_show_details says. The &&
   * short-circuits, so the flag is read only when the feature is unlocked.
   */
  public boolean isGeneralShowDetails() {
    return !isFeatureLocked() && generalShowDetails != null && generalShowDetails;
  }

  /**
   * Same tablet/phone choice as the poster variant, over the standard fields; the device check
   * runs on every call.
   */
  public float getCollectionItemsPerRowStandard() {
    return App.instance.component.deviceTypeProvider().isTablet()
        ? collectionItemsPerRowStandardTablet != null ? collectionItemsPerRowStandardTablet : 0
        : collectionItemsPerRowStandard != null ? collectionItemsPerRowStandard : 0;
  }

  public int resolveMessageHeaderBackgroundColor() {
    return ViewUtils.parseColorOrDefault(messageHeaderBackgroundColor, Color.WHITE);
  }

  public int resolveTabHeight() {
    return tabHeight == null ? 0 : ViewUtils.dpToPxFromInt(tabHeight);
  }

  /**
   * Same gate as isGeneralShowDetails: a locked feature forces false before
   * general_show_limited_details is consulted.
   */
  public boolean isGeneralShowLimitedDetails() {
    return !isFeatureLocked() && generalShowLimitedDetails != null && generalShowLimitedDetails;
  }

  /**
   * Same tablet/phone choice as the poster variant, over the widescreen fields; 0 when the current
   * device's field is unset.
   */
  public float getCollectionItemsPerRowWidescreen() {
    return App.instance.component.deviceTypeProvider().isTablet()
        ? collectionItemsPerRowWidescreenTablet != null ? collectionItemsPerRowWidescreenTablet : 0
        : collectionItemsPerRowWidescreen != null ? collectionItemsPerRowWidescreen : 0;
  }

  public int resolveMessageOptionsBackgroundColor() {
    // The default is the app colour passed through ViewUtils.withAlpha with 0.6f. That default is
    // computed on every call, even when message_options_background_color is set.
    return ViewUtils.parseColorOrDefault(messageOptionsBackgroundColor, ViewUtils.withAlpha(resolveAppColor(), 0.6f));
  }

  public int resolveTableRowPosterHeight() {
    return tableRowPosterHeight != null ? ViewUtils.dpToPx(tableRowPosterHeight) : 0;
  }

  /**
   * Same gate as isGeneralShowDetails, applied to general_show_minimal_details.
   */
  public boolean isGeneralShowMinimalDetails() {
    return !isFeatureLocked() && generalShowMinimalDetails != null && generalShowMinimalDetails;
  }

  public int resolveCollectionMargin() {
    return collectionMargin != null ? ViewUtils.dpToPx(collectionMargin) : 0;
  }

  /**
   * Reads message_text_color first and refers to getMenuCellTextColorObservable, which wraps
   * menu_cell_text_color. The number 0 is the closing argument to the chain.
   */
  public int resolveMessageTextColor() {
    return h.a.t.h(messageTextColor).i(this::getMenuCellTextColorObservable)
        .f(ViewUtils::parseColor)
        .j(0);
  }

  public int resolveTableRowPosterHeightTablet() {
    return tableRowPosterHeightTablet != null ? ViewUtils.dpToPx(tableRowPosterHeightTablet) : 0;
  }

  public boolean isItalicContentFontsEnabled() {
    return italicContentFontsEnabled != null && italicContentFontsEnabled;
  }

  public int resolveContentBorderColor() {
    return ViewUtils.parseColor(contentBorderColor);
  }

  public String getNavBackground() {
    return navBackground;
  }

  public int resolveTableRowSquareHeight() {
    return tableRowSquareHeight != null ? ViewUtils.dpToPx(tableRowSquareHeight) : 0;
  }

  public boolean isLeaderboardShowLevel() {
    return leaderboardShowLevel != null && leaderboardShowLevel;
  }

  public int resolveContentBorderThickness() {
    return contentBorderThickness != null ? ViewUtils.dpToPx(contentBorderThickness) : 0;
  }

  public int resolveNavBackgroundHeight() {
    return navBackgroundHeight != null ? ViewUtils.dpToPx(navBackgroundHeight) : 0;
  }

  public int resolveTableRowSquareHeightTablet() {
    return tableRowSquareHeightTablet != null ? ViewUtils.dpToPx(tableRowSquareHeightTablet) : 0;
  }

  public boolean isLeaderboardShowRank() {
    return leaderboardShowRank != null && leaderboardShowRank;
  }

  public int resolveContentHeaderBackgroundColor() {
    return ViewUtils.parseColor(contentHeaderBackgroundColor);
  }

  public String getNavLogoAlignment() {
    return navLogoAlignment;
  }

  public int resolveTableRowStandardHeight() {
    return tableRowStandardHeight != null ? ViewUtils.dpToPx(tableRowStandardHeight) : 0;
  }

  /**
   * Reads the remote display config through RemoteConfigManager.observeDisplayConfig and
   * AppConfig2::hasLinearEnabledForCountry, with false as the closing argument. The three
   * isGeneralShow getters call this first, so the remote config is consulted on each of those
   * calls.
   */
  public final boolean isFeatureLocked() {
    return RemoteConfigManager.observeDisplayConfig()
        .f(AppConfig2::hasLinearEnabledForCountry).j(false);
  }

  /**
   * Raw integer from content_thumb_radius, not converted to pixels; 0 when unset.
   */
  public int getContentThumbRadius() {
    return contentThumbRadius != null ? contentThumbRadius : 0;
  }

  /**
   * A null or empty nav_stripe_color gives the app colour. This getter does not check
   * isNavStripeEnabled, so callers that honour the flag must test it themselves.
   */
  public int resolveNavStripeColor() {
    return TextUtils.isEmpty(navStripeColor)
        ? resolveAppColor()
        : ViewUtils.parseColor(navStripeColor);
  }

  public int resolveTableRowStandardHeightTablet() {
    return tableRowStandardHeightTablet != null ? ViewUtils.dpToPx(tableRowStandardHeightTablet) : 0;
  }

  public boolean isLinearUseLightStyle() {
    return linearUseLightStyle != null && linearUseLightStyle;
  }

  /**
   * nav_stripe_height is converted with dpToPx. getDividerHeight() is the closing argument,
   * evaluated on each call, and is itself 0 when divider_height is unset.
   */
  public int resolveNavStripeHeight() {
    return h.a.t.h(navStripeHeight).f(ViewUtils::dpToPx).j(getDividerHeight());
  }

  public int resolveTableRowWideScreenHeight() {
    return tableRowWideScreenHeight != null ? ViewUtils.dpToPx(tableRowWideScreenHeight) : 0;
  }

  public boolean isLoginIconEnabled() {
    return loginIconEnabled != null && loginIconEnabled;
  }

  public int getContentThumbSliderRadius() {
    return contentThumbSliderRadius != null ? contentThumbSliderRadius : 0;
  }

  public int resolveNavTint() {
    return ViewUtils.parseColor(navTint);
  }

  public int resolveTableRowWideScreenHeightTablet() {
    return tableRowWideScreenHeightTablet != null ? ViewUtils.dpToPx(tableRowWideScreenHeightTablet) : 0;
  }

  public boolean isMenuTitleEnabled() {
    return menuTitleEnabled != null && menuTitleEnabled;
  }

  /**
   * Raw integer, like getContentThumbWidth and getContentThumbSliderRadius; none of the thumb
   * sizes are converted to pixels here.
   */
  public int getContentThumbSliderWidth() {
    return contentThumbSliderWidth != null ? contentThumbSliderWidth : 0;
  }

  public String getNavTitleAlignment() {
    return navTitleAlignment;
  }

  /**
   * Parses text_color with no fallback. Several other colour getters default to this result,
   * including the home row title, home item details, pager header text, empty controller indicator
   * and feed cell package details colours.
   */
  public int resolveTextColor() {
    return ViewUtils.parseColor(textColor);
  }

  public boolean isNavStripeEnabled() {
    return navStripeEnabled != null && navStripeEnabled;
  }

  public int getContentThumbWidth() {
    return contentThumbWidth != null ? contentThumbWidth : 0;
  }

  public String getNavTitleColor() {
    return navTitleColor;
  }

  public int resolveTextColorLightStyle() {
    return ViewUtils.parseColor(textColorLightStyle);
  }

  public boolean isNewsTypeIconEnabled() {
    return newsTypeIconEnabled != null && newsTypeIconEnabled;
  }

  /**
   * A count, not a size; 0 when cues_help_overlay_show_count is unset.
   */
  public int getCuesHelpOverlayShowCount() {
    return cuesHelpOverlayShowCount != null ? cuesHelpOverlayShowCount : 0;
  }

  public String getNavTitleFont() {
    return navTitleFont;
  }

  /**
   * Raw text_color string, possibly null. resolveTextColor is the parsed form.
   */
  public String getTextColor() {
    return textColor;
  }

  public boolean isPagerForceUppercaseTitles() {
    return pagerForceUppercaseTitles != null && pagerForceUppercaseTitles;
  }

  /**
   * divider_height in dp converted to pixels, 0 when unset. resolveNavStripeHeight uses this as
   * its closing argument.
   */
  public int getDividerHeight() {
    return dividerHeight != null ? ViewUtils.dpToPx(dividerHeight) : 0;
  }

  public String getNavTitleFontSize() {
    return navTitleFontSize;
  }

  public int resolveTvFooterColor() {
    return ViewUtils.parseColor(tvFooterColor);
  }

  public boolean isPagerHeaderArrowEnabled() {
    Integer adConfigValue = AdConfig.value;
    return pagerHeaderArrowEnabled != null && pagerHeaderArrowEnabled;
  }

  /**
   * When edge_margin is unset the fallback is the raw number 1, which is not passed through dpToPx
   * the way a configured edge_margin is. resolvePostSpacing hands this result in as its closing
   * argument.
   */
  public int getEdgeMargin() {
    return edgeMargin != null ? ViewUtils.dpToPx(edgeMargin) : 1;
  }

  /**
   * Fixed ARGB fallback 0xAA000000 when unset; resolveInlineTextBackgroundColor uses the same
   * value.
   */
  public int resolveOverlayTextBackgroundColor() {
    return ViewUtils.parseColorOrDefault(overlayTextBackgroundColor, 0xAA000000);
  }

  /**
   * tv_footer_height in dp converted to pixels, 0 when unset. isTvFooterHidden reads the same
   * field raw, so an unset key gives 0 here but does not count as hidden there.
   */
  public int getTvFooterHeight() {
    return tvFooterHeight != null ? ViewUtils.dpToPx(tvFooterHeight) : 0;
  }

  public boolean isPagerHeaderHighlightBarEnabled() {
    return pagerHeaderHighlightBarEnabled != null && pagerHeaderHighlightBarEnabled;
  }

  /**
   * Ratio returned as configured, 0 when elements_corner_radius_ratio is unset; it is independent
   * of the round_corners flag.
   */
  public float getElementsCornerRadiusRatio() {
    return elementsCornerRadiusRatio != null ? elementsCornerRadiusRatio : 0;
  }

  public String getOverlayTextFont() {
    return overlayTextFont;
  }

  public String getTvHeaderColor() {
    return tvHeaderColor;
  }

  public boolean isPlayerRatingDisabled() {
    return playerRatingDisabled != null && playerRatingDisabled;
  }

  /**
   * emphasized_text_underline_thickness is an Integer, hence dpToPxFromInt; 0 when unset.
   */
  public int getEmphasizedTextUnderlineThickness() {
    return emphasizedTextUnderlineThickness == null ? 0 : ViewUtils.dpToPxFromInt(emphasizedTextUnderlineThickness);
  }

  public String getOverlayTextFontColor() {
    return overlayTextFontColor;
  }

  public int resolveTvHeaderDividerColor() {
    return ViewUtils.parseColor(tvHeaderDividerColor);
  }

  /**
   * Null counts as true here, so the reactions bar is on unless the theme explicitly sets
   * post_reactions_bar_enabled to false.
   */
  public boolean isPostReactionsBarEnabled() {
    return postReactionsBarEnabled == null || postReactionsBarEnabled;
  }

  /**
   * Defaults to resolveTextColor(), evaluated on every call as an argument.
   */
  public int resolveEmptyControllerIndicatorColor() {
    return ViewUtils.parseColorOrDefault(emptyControllerIndicatorColor, resolveTextColor());
  }

  public String getOverlayTextFontSize() {
    return overlayTextFontSize;
  }

  /**
   * 50 when tv_side_menu_active_width is unset; the value is not converted to pixels.
   */
  public int getTvSideMenuActiveWidth() {
    return tvSideMenuActiveWidth != null ? tvSideMenuActiveWidth : 50;
  }

  public boolean isRoundCorners() {
    return roundCorners != null && roundCorners;
  }

  public boolean isFinishViewSuggestionsDisabled() {
    return disableFinishViewSuggestions != null && disableFinishViewSuggestions;
  }

  public float getFeatureButtonRatio() {
    return featureButtonRatio != null ? featureButtonRatio : 0;
  }

  /**
   * A null or empty pager_header_color gives 0x88000000, the same fallback as
   * resolveMenuBackgroundColor.
   */
  public int resolvePagerHeaderColor() {
    return TextUtils.isEmpty(pagerHeaderColor)
        ? 0x88000000
        : ViewUtils.parseColor(pagerHeaderColor);
  }

  /**
   * 0.33f when tv_side_menu_icon_width is unset; returned as configured otherwise.
   */
  public float getTvSideMenuIconWidth() {
    return tvSideMenuIconWidth != null ? tvSideMenuIconWidth : 0.33f;
  }

  public boolean isSectionHeaderShadowDisabled() {
    return sectionHeaderShadowDisabled != null && sectionHeaderShadowDisabled;
  }

  /**
   * Returns app_background as configured, possibly null. getBannerGradientColorOrBackground,
   * getScreenColor and getBackground all route through this method, so changing it changes all
   * three.
   */
  public String getAppBackground(Context context) {
    return appBackground;
  }

  /**
   * Has three cases. A null value gives the text colour at 10% alpha through withAlpha. An empty
   * string gives Color.TRANSPARENT. Anything else must be six hex digits once end spaces and every
   * '#' are removed, or IllegalArgumentException is thrown, so an eight-digit #AARRGGBB value is
   * rejected.
   */
  public int resolveFeedCellPackageDetailsColor() {
    if (feedCellPackageDetailsColor == null) {
      return ViewUtils.withAlpha(resolveTextColor(), .1f);
    }
    if (TextUtils.isEmpty(feedCellPackageDetailsColor)) {
      return Color.TRANSPARENT;
    }
    if (feedCellPackageDetailsColor.trim().replaceAll("#", "").length() != 6) {
      throw new IllegalArgumentException(
          "Unknown color: " + feedCellPackageDetailsColor + ". Supported format are: #RRGGBB");
    }
    // For "#336699" the parse yields red 0x33, green 0x66 and blue 0x99. The result keeps those
    // channels and replaces the opaque alpha with Math.round(25.5f), which is 26.
    int parsedColor = Color.parseColor(feedCellPackageDetailsColor);
    // alpha is 10% of 255
    return Color.argb(Math.round(25.5f), Color.red(parsedColor), Color.green(parsedColor),
        Color.blue(parsedColor));
  }

  /**
   * A null or empty value falls back to the text colour at half alpha (withAlpha 0.5f); otherwise
   * the configured colour is parsed as is.
   */
  public int resolvePagerHeaderDimmedTextColor() {
    return TextUtils.isEmpty(pagerHeaderDimmedTextColor)
        ? ViewUtils.withAlpha(resolveTextColor(), 0.5f)
        : ViewUtils.parseColor(pagerHeaderDimmedTextColor);
  }

  public int getTvSideMenuInset() {
    return tvSideMenuInset != null ? tvSideMenuInset : 0;
  }

  public boolean isShowAdCount() {
    return showAdCount != null && showAdCount;
  }

  public String getAppBannerDetailsFont() {
    return appBannerDetailsFont;
  }

  /**
   * A null or empty value falls back to resolveAppSecondaryColor(), which itself parses
   * app_secondary_color with no further fallback.
   */
  public int resolveFeedCellPackageDetailsTextColor() {
    return TextUtils.isEmpty(feedCellPackageDetailsTextColor)
        ? resolveAppSecondaryColor()
        : ViewUtils.parseColor(feedCellPackageDetailsTextColor);
  }

  /**
   * Color.TRANSPARENT when unset, so no divider colour shows unless the theme configures one.
   */
  public int resolvePagerHeaderDividerColor() {
    return TextUtils.isEmpty(pagerHeaderDividerColor)
        ? Color.TRANSPARENT
        : ViewUtils.parseColor(pagerHeaderDividerColor);
  }

  public int getTvSideMenuSpacing() {
    return tvSideMenuSpacing != null ? tvSideMenuSpacing : 1;
  }

  public boolean isShowLanguage() {
    return showLanguage != null && showLanguage;
  }

  public String getAppBannerFont() {
    return appBannerFont;
  }

  public int resolveFocusBorderColor() {
    return ViewUtils.parseColor(focusBorderColor);
  }

  /**
   * Raw Integer, not converted to pixels; 0 when pager_header_divider_height is unset.
   */
  public int getPagerHeaderDividerHeight() {
    return pagerHeaderDividerHeight != null ? pagerHeaderDividerHeight : 0;
  }

  /**
   * The string "center" when tv_side_menu_vertical_alignment is unset; any configured string is
   * returned unchecked.
   */
  public String getTvSideMenuVerticalAlignment() {
    return tvSideMenuVerticalAlignment == null ? "center" : tvSideMenuVerticalAlignment;
  }

  public boolean isShowPlaylistOverlay() {
    return showPlaylistOverlay != null && showPlaylistOverlay;
  }

  public String getAppBannerFontColor() {
    return appBannerFontColor;
  }

  /**
   * Returned in configured units with no dp conversion; 0 when unset.
   */
  public float getFocusBorderThickness() {
    return focusBorderThickness != null ? focusBorderThickness : 0;
  }

  public int resolvePagerHeaderShadowColor() {
    return ViewUtils.parseColor(pagerHeaderShadowColor);
  }

  /**
   * 10 when tv_side_menu_width is unset, returned raw.
   */
  public int getTvSideMenuWidth() {
    return tvSideMenuWidth != null ? tvSideMenuWidth : 10;
  }

  public boolean isSearchShowDetails() {
    return searchShowDetails != null && searchShowDetails;
  }

  public String getAppBannerFontSize() {
    return appBannerFontSize;
  }

  /**
   * The four form-row heights are Floats in dp converted with dpToPx; each gives 0 when unset.
   */
  public int resolveFormRowButtonHeight() {
    return formRowButtonHeight == null ? 0 : ViewUtils.dpToPx(formRowButtonHeight);
  }

  public int resolvePagerHeaderTextColor() {
    return TextUtils.isEmpty(pagerHeaderTextColor)
        ? resolveTextColor()
        : ViewUtils.parseColor(pagerHeaderTextColor);
  }

  /**
   * 50 when user_image_percent_radius is unset; the value is a percentage, not a pixel size.
   */
  public float getUserImagePercentRadius() {
    return userImagePercentRadius != null ? userImagePercentRadius : 50;
  }

  public boolean isShowSeasonEpisodeNum() {
    return showSeasonEpisodeNum != null && showSeasonEpisodeNum;
  }

  /**
   * Serves as the default for the menu indicator, nav stripe, showcase header background, post
   * status attribute, product option text and message options colours. Changing app_color
   * therefore moves all of those when their own keys are unset.
   */
  public int resolveAppColor() {
    return ViewUtils.parseColor(appColor);
  }

  public int resolveFormRowFieldHeight() {
    return formRowFieldHeight == null ? 0 : ViewUtils.dpToPx(formRowFieldHeight);
  }

  /**
   * The default argument, text colour at 10% alpha, is computed on every call even when
   * post_background_color is set.
   */
  public int resolvePostBackgroundColor() {
    return h.a.t.h(postBackgroundColor).f(ViewUtils::parseColor).j(ViewUtils.withAlpha(resolveTextColor(), 0.1f));
  }

  public int resolveVideoPauseOverlayBackgroundColor() {
    return ViewUtils.parseColor(videoPauseOverlayBackgroundColor);
  }

  public boolean isShowUserlistOverlay() {
    return showUserlistOverlay != null && showUserlistOverlay;
  }

  public String getAppErrorFont() {
    return appErrorFont;
  }

  public int resolveFormRowTextHeight() {
    return formRowTextHeight == null ? 0 : ViewUtils.dpToPx(formRowTextHeight);
  }

  /**
   * The post_spacing value is given to CloseClickListener.instance in the chain. getEdgeMargin()
   * is the closing argument and is computed on every call.
   */
  public int resolvePostSpacing() {
    return h.a.t.h(postSpacing).f(CloseClickListener.instance).j(getEdgeMargin());
  }

  /**
   * 0.25f when watermark_opacity is unset; isWatermarkDisabled is a separate flag and is not
   * checked here.
   */
  public float getWatermarkOpacity() {
    return waterMarkOpacity != null ? waterMarkOpacity : 0.25f;
  }

  public boolean isSliderDetailsEnabled() {
    return sliderDetailsEnabled != null && sliderDetailsEnabled;
  }

  public String getAppErrorFontColor() {
    return appErrorFontColor;
  }

  public int resolveFormRowTextViewHeight() {
    return formRowTextViewHeight == null ? 0 : ViewUtils.dpToPx(formRowTextViewHeight);
  }

  /**
   * The closing argument resolveAppColor() is computed on every call.
   */
  public int resolvePostStatusAttributeColor() {
    return h.a.t.h(postStatusAttributeColor).f(ViewUtils::parseColor).j(resolveAppColor());
  }

  public boolean isAdsFullDurationEnabled() {
    return adsFullDurationEnabled != null && adsFullDurationEnabled;
  }

  public boolean isSliderTitleOverlayEnabled() {
    return sliderTitleOverlayEnabled != null && sliderTitleOverlayEnabled;
  }

  public String getAppErrorFontSize() {
    return appErrorFontSize;
  }

  /**
   * Falls back to resolveTextColor() only when home_item_details_color is null; an empty string is
   * still parsed.
   */
  public int resolveHomeItemDetailsColor() {
    return homeItemDetailsColor != null
        ? ViewUtils.parseColor(homeItemDetailsColor)
        : resolveTextColor();
  }

  /**
   * 0.7f when product_offering_terms_font_factor is unset.
   */
  public float getProductOfferingTermsFontFactor() {
    return productOfferingTermsFontFactor != null ? productOfferingTermsFontFactor : 0.7f;
  }

  public boolean isAssetUseLightStyle() {
    return assetUseLightStyle != null && assetUseLightStyle;
  }

  public boolean isStatsDividersEnabled() {
    return statsDividersEnabled != null && statsDividersEnabled;
  }

  public String getAppPagerTitleFontSize() {
    return appPagerTitleFontSize;
  }

  /**
   * Same null-only fallback to resolveTextColor() as resolveHomeItemDetailsColor.
   * getHomeRowTitleColor returns the raw string instead.
   */
  public int resolveHomeRowTitleColor() {
    return homeRowTitleColor != null
        ? ViewUtils.parseColor(homeRowTitleColor)
        : resolveTextColor();
  }

  public int resolveProductOptionBackgroundColor() {
    // Color.WHITE is the closing argument for an unset product_option_background_color.
    return h.a.t.h(productOptionBackgroundColor).f(ViewUtils::parseColor).j(Color.WHITE);
  }

  public boolean isAssetsShowDetails() {
    return assetsShowDetails != null && assetsShowDetails;
  }

  public boolean isStatsHeaderLevelNameDisabled() {
    return statsHeaderLevelNameDisabled != null && statsHeaderLevelNameDisabled;
  }

  /**
   * Parses the pager title size as a whole number of dp, using app_secondary_font_size when
   * app_pager_title_font_size is null. For example, "18" becomes dpToPxFromInt(18).
   * Integer.parseInt throws NumberFormatException on a value like "18.5", or when both keys are
   * null.
   */
  public int resolvePagerTitleFontSize() {
    return ViewUtils.dpToPxFromInt(Integer.parseInt(appPagerTitleFontSize == null ?
        appSecondaryFontSize :
        appPagerTitleFontSize));
  }

  public String getHomeRowTitleFont() {
    return homeRowTitleFont;
  }

  public int resolveProductOptionTextColor() {
    return h.a.t.h(productOptionTextColor).f(ViewUtils::parseColor).j(resolveAppColor());
  }

  public boolean isBannerDetailsOpacityDisabled() {
    return bannerDetailsOpacityDisabled != null && bannerDetailsOpacityDisabled;
  }

  public boolean isStatsHeaderProgressDetailsEnabled() {
    return statsHeaderProgressDetailsEnabled != null && statsHeaderProgressDetailsEnabled;
  }

  public String getAppPrimaryFont() {
    return appPrimaryFont;
  }

  public String getHomeRowTitleColor() {
    return homeRowTitleColor;
  }

  /**
   * Starts from product_text_color and gives a ThemeSupplier built over this instance to the
   * chain, with Color.TRANSPARENT as the closing argument.
   */
  public int resolveProductTextColor() {
    return h.a.t.h(productTextColor)
        .f(ViewUtils::parseColor)
        .i(new ThemeSupplier(this))
        .j(Color.TRANSPARENT);
  }

  public boolean isBannerEnabled() {
    Integer adConfigValue = AdConfig.value;
    Boolean bannerEnabled = this.bannerEnabled;
    // Banners are always reported as disabled.
    return false;
  }

  public boolean isTvSideMenuEnabled() {
    return tvSideMenuEnabled != null && tvSideMenuEnabled;
  }

  public String getAppPrimaryFontColor() {
    return appPrimaryFontColor;
  }

  public String getHomeRowTitleFontSize() {
    return homeRowTitleFontSize;
  }

  public int resolveSearchBarBackgroundColor() {
    return ViewUtils.parseColorOrDefault(searchBarBackgroundColor, Color.WHITE);
  }

  public boolean isBufferingIndicatorEnabled() {
    return bufferingIndicatorEnabled != null && bufferingIndicatorEnabled;
  }

  public boolean isVideoDetailedPauseOverlayEnabled() {
    return videoDetailedPauseOverlayEnabled != null && videoDetailedPauseOverlayEnabled;
  }

  @Override
  public String toString() {
    return new f.j.e.k_2().i(this);
  }

  public String getAppPrimaryFontSize() {
    return appPrimaryFontSize;
  }

  public int resolveInlineTextBackgroundColor() {
    return ViewUtils.parseColorOrDefault(inlineTextBackgroundColor, 0xAA000000);
  }

  public boolean isSearchDisableStaticBack() {
    return searchDisableStaticBack != null && searchDisableStaticBack;
  }

  public boolean isButtonTextShadowEnabled() {
    return buttonTextShadowEnabled != null && buttonTextShadowEnabled;
  }

  public boolean isVideoShowPauseOverlayOnLoad() {
    return videoShowPauseOverlayOnLoad != null && videoShowPauseOverlayOnLoad;
  }

  public String getAppPrimaryItalicFont() {
    return appPrimaryItalicFont;
  }

  public String getInlineTextFont() {
    return inlineTextFont;
  }

  public String getSectionHeaderFont() {
    return sectionHeaderFont;
  }

  /**
   * Null counts as true, so the stripe shows unless disabled. The theme key is
   * category_color_strip_enabled (strip, not stripe).
   */
  public boolean isCategoryColorStripeEnabled() {
    return categoryColorStripeEnabled == null || categoryColorStripeEnabled;
  }

  public boolean isVideoSmallBackButtonEnabled() {
    return videoSmallBackButtonEnabled != null && videoSmallBackButtonEnabled;
  }

  public int resolveAppSecondaryColor() {
    return ViewUtils.parseColor(appSecondaryColor);
  }

  public String getInlineTextFontColor() {
    return inlineTextFontColor;
  }

  public String getSectionHeaderFontColor() {
    return sectionHeaderFontColor;
  }

  public boolean isCollectionCellDetailsEnabled() {
    return collectionCellDetailsEnabled != null && collectionCellDetailsEnabled;
  }

  /**
   * Wraps the raw menu_cell_text_color string, possibly null, with h.a.t.h;
   * resolveMessageTextColor refers to this method.
   */
  public h.a.t<String> getMenuCellTextColorObservable() {
    return h.a.t.h(getMenuCellTextColor());
  }

  public String getAppSecondaryFont() {
    return appSecondaryFont;
  }

  public String getInlineTextFontSize() {
    return inlineTextFontSize;
  }

  public String getSectionHeaderFontSize() {
    return sectionHeaderFontSize;
  }

  public boolean isContentBorderEnabled() {
    return contentBorderEnabled != null && contentBorderEnabled;
  }

  public boolean isPlayerHideControls() {
    return playerHideControls != null && playerHideControls;
  }

  public String getAppSecondaryFontColor() {
    return appSecondaryFontColor;
  }

  /**
   * 2 when inline_text_row_height_factor is unset.
   */
  public float getInlineTextRowHeightFactor() {
    return inlineTextRowHeightFactor == null ? 2 : inlineTextRowHeightFactor;
  }

  /**
   * Color.BLACK is the default argument when section_header_shadow_color is unset. Whether the
   * shadow is drawn is governed separately by isSectionHeaderShadowDisabled.
   */
  public int resolveSectionHeaderShadowColor() {
    return ViewUtils.parseColorOrDefault(sectionHeaderShadowColor, Color.BLACK);
  }

  public boolean isContentDetailViewAllBorderEnabled() {
    return contentDetailViewAllBorderEnabled != null && contentDetailViewAllBorderEnabled;
  }

  public boolean isShowResultsPollStateOverlay() {
    return showResultsPollStateOverlay != null && showResultsPollStateOverlay;
  }

  public String getAppSecondaryFontSize() {
    return appSecondaryFontSize;
  }

  /**
   * 0.4f when landscape_header_height_factor is unset.
   */
  public float getLandscapeHeaderHeightFactor() {
    return landscapeHeaderHeightFactor == null ? 0.4f : landscapeHeaderHeightFactor;
  }

  public int resolveShadowColor() {
    return ViewUtils.parseColor(shadowColor);
  }

  public boolean isContentDetailsAsViewAllEnabled() {
    return contentDetailsAsViewAllEnabled != null && contentDetailsAsViewAllEnabled;
  }
  /**
   * Each field below is a nullable box bound to the theme key named in its annotation. A key's
   * spelling must match the annotation exactly, even where the field or getter name differs from
   * it.
   */
  @PlistField("app_color")
  private String appColor;
  @PlistField("app_secondary_color")
  private String appSecondaryColor;
  @PlistField("app_primary_font")
  private String appPrimaryFont;
  @PlistField("app_secondary_font")
  private String appSecondaryFont;
  @PlistField("app_primary_italic_font")
  private String appPrimaryItalicFont;
  @PlistField("app_secondary_italic_font")
  private String appSecondaryItalicFont;
  @PlistField("app_primary_font_color")
  private String appPrimaryFontColor;
  @PlistField("app_secondary_font_color")
  private String appSecondaryFontColor;
  @PlistField("app_primary_font_size")
  private String appPrimaryFontSize;
  @PlistField("app_secondary_font_size")
  private String appSecondaryFontSize;
  @PlistField("app_error_font")
  private String appErrorFont;
  @PlistField("app_error_font_size")
  private String appErrorFontSize;
  @PlistField("app_error_font_color")
  private String appErrorFontColor;
  @PlistField("app_banner_font")
  private String appBannerFont;
  @PlistField("app_banner_details_font")
  private String appBannerDetailsFont;
  @PlistField("app_banner_font_size")
  private String appBannerFontSize;
  @PlistField("app_banner_font_color")
  private String appBannerFontColor;
  @PlistField("app_pager_title_font_size")
  private String appPagerTitleFontSize;
  @PlistField("app_background")
  private String appBackground;
  @PlistField("text_color")
  private String textColor;
  @PlistField("text_color_light_style")
  private String textColorLightStyle;
  @PlistField("assets_group_background_color")
  private String assetsGroupBackgroundColor;
  @PlistField("assets_header_color")
  private String assetsHeaderColor;
  @PlistField("assets_background_color")
  private String assetsBackgroundColor;
  @PlistField("assets_text_color")
  private String assetsTextColor;
  @PlistField("section_header_font")
  private String sectionHeaderFont;
  @PlistField("section_header_font_size")
  private String sectionHeaderFontSize;
  @PlistField("section_header_font_color")
  private String sectionHeaderFontColor;
  @PlistField("section_header_shadow_color")
  private String sectionHeaderShadowColor;
  /**
   * Read by isSectionHeaderShadowDisabled, which treats null as false, so shadows stay on by
   * default.
   */
  @PlistField("section_header_shadow_disabled")
  private Boolean sectionHeaderShadowDisabled;
  @PlistField("nav_background")
  private String navBackground;
  @PlistField("nav_background_height")
  private Float navBackgroundHeight;
  @PlistField("nav_controller_background_color")
  private String navControllerBackgroundColor;
  @PlistField("nav_tint")
  private String navTint;
  @PlistField("nav_stripe_enabled")
  private Boolean navStripeEnabled;
  @PlistField("nav_stripe_color")
  private String navStripeColor;
  @PlistField("nav_stripe_height")
  private Float navStripeHeight;
  @PlistField("nav_logo_alignment")
  private String navLogoAlignment;
  @PlistField("nav_title_alignment")
  private String navTitleAlignment;
  @PlistField("nav_title_color")
  private String navTitleColor;
  @PlistField("nav_title_font")
  private String navTitleFont;
  @PlistField("nav_title_font_size")
  private String navTitleFontSize;
  @PlistField("pager_force_uppercase_titles")
  private Boolean pagerForceUppercaseTitles;
  @PlistField("pager_header_highlight_bar_enabled")
  private Boolean pagerHeaderHighlightBarEnabled;
  /**
   * The theme key is plural (pager_header_arrows_enabled), while the field and
   * isPagerHeaderArrowEnabled are singular.
   */
  @PlistField("pager_header_arrows_enabled")
  private Boolean pagerHeaderArrowEnabled;
  @PlistField("pager_header_text_color")
  private String pagerHeaderTextColor;
  @PlistField("pager_header_dimmed_text_color")
  private String pagerHeaderDimmedTextColor;
  @PlistField("pager_header_color")
  private String pagerHeaderColor;
  @PlistField("pager_header_background_color")
  private String pagerHeaderBackgroundColor;
  @PlistField("pager_header_shadow_color")
  private String pagerHeaderShadowColor;
  @PlistField("pager_header_divider_color")
  private String pagerHeaderDividerColor;
  /**
   * An Integer, so getPagerHeaderDividerHeight returns it without dp conversion.
   */
  @PlistField("pager_header_divider_height")
  private Integer pagerHeaderDividerHeight;
  @PlistField("tab_background")
  private String tabBackground;
  @PlistField("tab_tint")
  private String tabTint;
  @PlistField("tab_height")
  private Integer tabHeight;
  @PlistField("tab_back_extension")
  private Float tabBackExtension;
  @PlistField("tab_back_extension_tablet")
  private Float tabBackExtensionTablet;
  @PlistField("tab_use_overlay")
  private Boolean tabUseOverlay;
  @PlistField("tab_stripe_enabled")
  private Boolean tabStripeEnabled;
  @PlistField("tab_hide_title")
  private Boolean tabHideTitle;
  /**
   * A Float in dp, converted by getDividerHeight, which also feeds resolveNavStripeHeight.
   */
  @PlistField("divider_height")
  private Float dividerHeight;
  @PlistField("collection_margin")
  private Float collectionMargin;
  @PlistField("collection_items_per_row_square")
  private Float collectionItemsPerRowSquare;
  @PlistField("collection_items_per_row_square_tablet")
  private Float collectionItemsPerRowSquareTablet;
  @PlistField("collection_items_per_row_square_tv")
  private Float collectionItemsPerRowSquareTv;
  @PlistField("collection_items_per_row_widescreen")
  private Float collectionItemsPerRowWidescreen;
  @PlistField("collection_items_per_row_widescreen_tablet")
  private Float collectionItemsPerRowWidescreenTablet;
  @PlistField("collection_items_per_row_widescreen_tv")
  private Float collectionItemsPerRowWidescreenTv;
  @PlistField("collection_items_per_row_poster")
  private Float collectionItemsPerRowPoster;
  @PlistField("collection_items_per_row_poster_tablet")
  private Float collectionItemsPerRowPosterTablet;
  @PlistField("collection_items_per_row_poster_tv")
  private Float collectionItemsPerRowPosterTv;
  @PlistField("collection_items_per_row_standard")
  private Float collectionItemsPerRowStandard;
  @PlistField("collection_items_per_row_standard_tablet")
  private Float collectionItemsPerRowStandardTablet;
  @PlistField("collection_items_per_row_standard_tv")
  private Float collectionItemsPerRowStandardTv;
  @PlistField("table_row_margin")
  private Float tableRowMargin;
  @PlistField("table_row_poster_height")
  private Float tableRowPosterHeight;
  @PlistField("table_row_poster_height_tablet")
  private Float tableRowPosterHeightTablet;
  @PlistField("table_row_poster_height_tv")
  private Float tableRowPosterHeightTv;
  @PlistField("table_row_square_height")
  private Float tableRowSquareHeight;
  @PlistField("table_row_square_height_tablet")
  private Float tableRowSquareHeightTablet;
  @PlistField("table_row_square_height_tv")
  private Float tableRowSquareHeightTv;
  @PlistField("table_row_standard_height")
  private Float tableRowStandardHeight;
  @PlistField("table_row_standard_height_tablet")
  private Float tableRowStandardHeightTablet;
  @PlistField("table_row_standard_height_tv")
  private Float tableRowStandardHeightTv;
  @PlistField("table_row_widescreen_height")
  private Float tableRowWideScreenHeight;
  @PlistField("table_row_widescreen_height_tablet")
  private Float tableRowWideScreenHeightTablet;
  @PlistField("table_row_widescreen_height_tv")
  private Float tableRowWideScreenHeightTv;
  /**
   * A Float in dp; getEdgeMargin substitutes the raw number 1 when this is null.
   */
  @PlistField("edge_margin")
  private Float edgeMargin;
  @PlistField("section_title_inset")
  private Float sectionTitleInset;
  /**
   * Read by getGridSpacing, which converts it from dp and returns 0 when unset.
   */
  @PlistField("section_column_layout_spacing")
  private Float sectionColumnLayoutSpacing;
  @PlistField("section_pager_title_min_columns")
  private Integer sectionPagerTitleMinColumns;
  // Icons
  @PlistField("login_icon_enabled")
  private Boolean loginIconEnabled;
  @PlistField("downloads_icon_enabled")
  private Boolean downloadsIconEnabled;
  // HOME
  @PlistField("category_color_strip_enabled")
  private Boolean categoryColorStripeEnabled;
  @PlistField("category_spacing")
  private Integer categorySpacing;
  @PlistField("home_item_details_color")
  private String homeItemDetailsColor;
  @PlistField("home_row_title_color")
  private String homeRowTitleColor;
  @PlistField("home_row_title_font")
  private String homeRowTitleFont;
  @PlistField("home_row_title_font_size")
  private String homeRowTitleFontSize;
  // SLIDER
  @PlistField("slider_details_enabled")
  private Boolean sliderDetailsEnabled;
  @PlistField("slider_title_overlay_enabled")
  private Boolean sliderTitleOverlayEnabled;
  @PlistField("slider_title_overlay_color")
  private String sliderTitleOverlayColor;
  @PlistField("slider_width_tablet")
  private Integer sliderWidthTablet;
  @PlistField("slider_as_table_scale_factor")
  private Float sliderAsTableScaleFactor;
  @PlistField("row_title_margin")
  private Integer rowTitleMargin;
  // DETAILS
  @PlistField("section_title_margin")
  private Float sectionTitleMargin;
  @PlistField("shadow_color")
  private String shadowColor;
  @PlistField("shadow_opacity")
  private Float shadowOpacity;
  @PlistField("shadow_offset")
  private Float shadowOffset;
  @PlistField("shadow_radius")
  private Integer shadowRadius;
  @PlistField("general_show_details")
  private Boolean generalShowDetails;
  @PlistField("general_show_limited_details")
  private Boolean generalShowLimitedDetails;
  @PlistField("general_show_minimal_details")
  private Boolean generalShowMinimalDetails;
  @PlistField("assets_show_details")
  private Boolean assetsShowDetails;
  @PlistField("assets_use_light_style")
  private Boolean assetUseLightStyle;
  @PlistField("search_show_details")
  private Boolean searchShowDetails;
  @PlistField("linear_use_light_style")
  private Boolean linearUseLightStyle;
  /**
   * Read by getLinearHeaderBackgroundColor, which turns null into an empty string.
   */
  @PlistField("linear_header_background_color")
  private String linearHeaderBackgroundColor;
  @PlistField("disable_finish_view_suggestions")
  private Boolean disableFinishViewSuggestions;
  @PlistField("landscape_header_height_factor")
  private Float landscapeHeaderHeightFactor;
  @PlistField("epg_row_divider_enabled")
  private Boolean epgRowDividerEnabled;
  // CONTENT
  @PlistField("emphasized_text_underline_thickness")
  private Integer emphasizedTextUnderlineThickness;
  @PlistField("overlay_text_font")
  private String overlayTextFont;
  @PlistField("overlay_text_font_size")
  private String overlayTextFontSize;
  @PlistField("overlay_text_font_color")
  private String overlayTextFontColor;
  @PlistField("overlay_text_background_color")
  private String overlayTextBackgroundColor;
  @PlistField("inline_text_font")
  private String inlineTextFont;
  @PlistField("inline_text_font_size")
  private String inlineTextFontSize;
  @PlistField("inline_text_font_color")
  private String inlineTextFontColor;
  @PlistField("inline_text_background_color")
  private String inlineTextBackgroundColor;
  @PlistField("inline_text_row_height_factor")
  private Float inlineTextRowHeightFactor;
  @PlistField("italic_content_fonts_enabled")
  private Boolean italicContentFontsEnabled;
  @PlistField("user_image_percent_radius")
  private Float userImagePercentRadius;
  @PlistField("content_thumb_radius")
  private Integer contentThumbRadius;
  @PlistField("content_thumb_width")
  private Integer contentThumbWidth;
  @PlistField("content_thumb_slider_radius")
  private Integer contentThumbSliderRadius;
  @PlistField("content_thumb_slider_width")
  private Integer contentThumbSliderWidth;
  @PlistField("stats_background_color")
  private String statsBackgroundColor;
  @PlistField("stats_header_progress_details_enabled")
  private Boolean statsHeaderProgressDetailsEnabled;
  @PlistField("stats_header_level_name_disabled")
  private Boolean statsHeaderLevelNameDisabled;
  @PlistField("stats_dividers_enabled")
  private Boolean statsDividersEnabled;
  @PlistField("leaderboard_show_level")
  private Boolean leaderboardShowLevel;
  @PlistField("leaderboard_show_rank")
  private Boolean leaderboardShowRank;
  @PlistField("avatar_thumb_width")
  private String avatarThumbWidth;
  @PlistField("character_thumb_width")
  private Integer characterThumbWidth;
  @PlistField("player_hide_controls")
  private Boolean playerHideControls;
  @PlistField("video_show_pause_overlay_on_load")
  private Boolean videoShowPauseOverlayOnLoad;
  @PlistField("video_detailed_pause_overlay_enabled")
  private Boolean videoDetailedPauseOverlayEnabled;
  @PlistField("video_small_back_button_enabled")
  private Boolean videoSmallBackButtonEnabled;
  @PlistField("video_pause_overlay_background_color")
  private String videoPauseOverlayBackgroundColor;
  @PlistField("buffering_indicator_enabled")
  private Boolean bufferingIndicatorEnabled;
  @PlistField("ads_full_duration_enabled")
  private Boolean adsFullDurationEnabled;
  @PlistField("content_border_enabled")
  private Boolean contentBorderEnabled;
  @PlistField("content_border_thickness")
  private Float contentBorderThickness;
  @PlistField("content_border_color")
  private String contentBorderColor;
  @PlistField("content_header_background_color")
  private String contentHeaderBackgroundColor;
  // SPLIT VIEW
  @PlistField("split_view_master_width")
  private Float splitViewMasterWidth;
  @PlistField("split_view_detail_width")
  private Float splitViewDetailWidth;
  /**
   * Read both by getTvFooterHeight, converted to pixels, and by isTvFooterHidden, compared raw
   * with 0.
   */
  @PlistField("tv_footer_height")
  private Float tvFooterHeight;
  @PlistField("tv_footer_color")
  private String tvFooterColor;
  @PlistField("tv_header_divider_color")
  private String tvHeaderDividerColor;
  @PlistField("tv_footer_divider_color")
  private String tvFooterDividerColor;
  @PlistField("tv_assets_footer_height")
  private Integer tvAssetsFooterHeight;
  @PlistField("tv_dark_blur_enabled")
  private Boolean tvDarkBlurEnabled;
  @PlistField("tv_header_top_margin")
  private Float tvHeaderTopMargin;
  @PlistField("tv_header_height")
  private Float tvHeaderHeight;
  @PlistField("tv_header_color")
  private String tvHeaderColor;
  @PlistField("tv_side_menu_width")
  private Integer tvSideMenuWidth;
  @PlistField("tv_side_menu_enabled")
  private Boolean tvSideMenuEnabled;
  @PlistField("tv_side_menu_active_width")
  private Integer tvSideMenuActiveWidth;
  @PlistField("tv_side_menu_icon_width")
  private Float tvSideMenuIconWidth;
  @PlistField("tv_side_menu_vertical_alignment")
  private String tvSideMenuVerticalAlignment;
  @PlistField("tv_side_menu_inset")
  private Integer tvSideMenuInset;
  @PlistField("tv_side_menu_spacing")
  private Integer tvSideMenuSpacing;
  @PlistField("tv_profile_overlay_width")
  private Integer tvProfileOverlayWidth;
  @PlistField("section_header_logo_height")
  private Integer sectionHeaderLogoHeight;
  /**
   * Read by getBannerLogoHeightObservable, which uses 7 in its place when this is null.
   */
  @PlistField("banner_logo_height")
  private Integer bannerLogoHeight;
  @PlistField("product_option_text_color")
  private String productOptionTextColor;
  @PlistField("product_option_background_color")
  private String productOptionBackgroundColor;
  @PlistField("product_text_color")
  private String productTextColor;
  @PlistField("banner_enabled")
  private Boolean bannerEnabled;
  @PlistField("banner_height")
  private Float bannerHeight;
  @PlistField("banner_background_color")
  private String bannerBackgroundColor;
  @PlistField("banner_gradient_enabled")
  private Boolean bannerGradientEnabled;
  @PlistField("banner_gradient_color")
  private String bannerGradientColor;
  @PlistField("banner_gradient_allow_background")
  private Boolean bannerGradientAllowBackground;
  @PlistField("banner_details_opacity_disabled")
  private Boolean bannerDetailsOpacityDisabled;
  @PlistField("filter_cell_height")
  private Float filterCellHeight;
  /**
   * Bound to filter_cell_height_tablet; the field name drops one l, but the key is what the theme
   * must use.
   */
  @PlistField("filter_cell_height_tablet")
  private Float filterCelHeightTablet;
  @PlistField("form_row_field_height")
  private Float formRowFieldHeight;
  @PlistField("form_row_text_height")
  private Float formRowTextHeight;
  @PlistField("form_row_textview_height")
  private Float formRowTextViewHeight;
  @PlistField("form_row_button_height")
  private Float formRowButtonHeight;
  @PlistField("menu_title_enabled")
  private Boolean menuTitleEnabled;
  @PlistField("menu_title_font_size")
  private String menuTitleFontSize;
  @PlistField("menu_row_height")
  private Float menuRowHeight;
  @PlistField("menu_account_row_height")
  private Float menuAccountRowHeight;
  /**
   * Bound to menu_account_cell_background_color; the field spells BackGround with a capital G,
   * which matters only when referring to the field by name.
   */
  @PlistField("menu_account_cell_background_color")
  private String menuAccountCellBackGroundColor;
  @PlistField("menu_cell_font")
  private String menuCellFont;
  @PlistField("menu_cell_font_size")
  private String menuCellFontSize;
  @PlistField("menu_cell_text_color")
  private String menuCellTextColor;
  @PlistField("menu_cell_background_color")
  private String menuCellBackgroundColor;
  @PlistField("menu_background_color")
  private String menuBackgroundColor;
  @PlistField("menu_section_divider_height")
  private Float menuSectionDividerHeight;
  @PlistField("menu_section_divider_color")
  private String menuSectionDividerColor;
  @PlistField("menu_section_title_color")
  private String menuSectionTitleColor;
  @PlistField("menu_indicator_color")
  private String menuIndicatorColor;
  @PlistField("menu_section_icons_enabled")
  private Boolean menuSectionIconsEnabled;
  @PlistField("menu_width")
  private Float menuWidth;
  @PlistField("collection_cell_details_enabled")
  private Boolean collectionCellDetailsEnabled;
  @PlistField("feature_button_ratio")
  private Float featureButtonRatio;
  @PlistField("lower_button_bar_inset")
  private Float lowerButtonBarInset;
  @PlistField("button_disabled_lower_gradient")
  private String buttonDisabledLowerGradient;
  @PlistField("button_disabled_upper_gradient")
  private String buttonDisabledUpperGradient;
  @PlistField("button_enabled_lower_gradient")
  private String buttonEnabledLowerGradient;
  @PlistField("button_enabled_upper_gradient")
  private String buttonEnabledUpperGradient;
  @PlistField("button_text_shadow_enabled")
  private Boolean buttonTextShadowEnabled;
  @PlistField("cues_help_overlay_show_count")
  private Integer cuesHelpOverlayShowCount;
  @PlistField("details_title_autoresize_disabled")
  private Boolean detailsTitleAutoresizeDisabled;
  /**
   * The key starts content_detail_ while the getter is isContentDetailsAsViewAllEnabled.
   */
  @PlistField("content_detail_as_view_all_enabled")
  private Boolean contentDetailsAsViewAllEnabled;
  @PlistField("show_results_poll_state_overlay")
  private Boolean showResultsPollStateOverlay;
  @PlistField("show_userlist_overlay")
  private Boolean showUserlistOverlay;
  @PlistField("show_playlist_overlay")
  private Boolean showPlaylistOverlay;
  @PlistField("showcase_background_color")
  private String showcaseBackgroundColor;
  @PlistField("showcase_page_background_color")
  private String showcasePageBackgroundColor;
  @PlistField("showcase_page_header_background_color")
  private String showcasePageHeaderBackgroundColor;
  @PlistField("showcase_page_header_text_color")
  private String showcasePageHeaderTextColor;
  @PlistField("showcase_page_spacing")
  private Integer showcasePageSpacing;
  @PlistField("showcase_page_text_color")
  private String showcasePageTextColor;
  @PlistField("content_detail_view_all_border_enabled")
  private Boolean contentDetailViewAllBorderEnabled;
  @PlistField("player_rating_disabled")
  private Boolean playerRatingDisabled;
  @PlistField("content_details_disable_subtitle")
  private Boolean contentDetailsDisableSubtitle;
  @PlistField("content_details_disable_progress_bar")
  private Boolean contentDetailsDisableProgressBar;
  @PlistField("show_language")
  private Boolean showLanguage;
  @PlistField("gamification_state_overlay_enabled")
  private Boolean gamificationStateOverlayEnabled;
  @PlistField("show_ad_count")
  private Boolean showAdCount;
  /**
   * The key is plural (news_type_icons_enabled), read by isNewsTypeIconEnabled.
   */
  @PlistField("news_type_icons_enabled")
  private Boolean newsTypeIconEnabled;
  @PlistField("disable_watermark")
  private Boolean disableWaterMark;
  @PlistField("watermark_opacity")
  private Float waterMarkOpacity;
  @PlistField("search_bar_background_color")
  private String searchBarBackgroundColor;
  @PlistField("search_disable_static_back")
  private Boolean searchDisableStaticBack;
  @PlistField("round_corners")
  private Boolean roundCorners;
  @PlistField("app_gradient_color_1")
  private String appGradientColor1;
  @PlistField("app_gradient_color_2")
  private String appGradientColor2;
  @PlistField("app_vary_scheme_color")
  private Boolean appVarySchemeColor;
  @PlistField("app_vary_stripe_color")
  private Boolean appVaryStripeColor;
  @PlistField("message_text_color")
  private String messageTextColor;
  @PlistField("message_header_background_color")
  private String messageHeaderBackgroundColor;
  @PlistField("message_options_background_color")
  private String messageOptionsBackgroundColor;
  @PlistField("post_background_color")
  private String postBackgroundColor;
  @PlistField("post_spacing")
  private Integer postSpacing;
  @PlistField("epg_cell_divider_enabled")
  private Boolean epgCellDividerEnabled;
  @PlistField("force_uppercase_row_titles")
  private Boolean forceUppercaseRowTitles;
  @PlistField("enable_quick_post")
  private Boolean enableQuickPost;
  /**
   * Null and empty mean different things to resolveFeedCellPackageDetailsColor: null tints the
   * text colour and empty gives transparent. A present value must be six hex digits.
   */
  @PlistField("feed_cell_package_details_color")
  private String feedCellPackageDetailsColor;
  @PlistField("feed_cell_package_details_font_color")
  private String feedCellPackageDetailsFontColor;
  @PlistField("feed_cell_package_details_text_color")
  private String feedCellPackageDetailsTextColor;
  @PlistField("elements_corner_radius_ratio")
  private Float elementsCornerRadiusRatio;
  @PlistField("force_widescreen_assets_thumbnails")
  private Boolean forceWideScreenAssetsThumbnails;
  @PlistField("focus_border_thickness")
  private Float focusBorderThickness;
  @PlistField("focus_border_color")
  private String focusBorderColor;
  @PlistField("product_offering_terms_font_factor")
  private Float productOfferingTermsFontFactor;
  @PlistField("post_status_attribute_color")
  private String postStatusAttributeColor;
  @PlistField("show_season_episode_num")
  private Boolean showSeasonEpisodeNum;
  @PlistField("pager_control_enabled")
  private Boolean pagerControlEnabled;
  @PlistField("disable_content_image_shadows")
  private Boolean disableContentImageShadows;
  @PlistField("disable_assets_stripes")
  private Boolean disableAssetsStripes;
  @PlistField("disable_feature_next_previous")
  private Boolean disableFeatureNextPrevious;
  @PlistField("empty_controller_indicator_color")
  private String emptyControllerIndicatorColor;
  /**
   * Read by isPostReactionsBarEnabled, where null means enabled.
   */
  @PlistField("post_reactions_bar_enabled")
  private Boolean postReactionsBarEnabled;


  // Text style values read by ThemeApplier (font names, colours and sizes as written in the theme).

  public String getPrimaryFont() {
    // Returns the same field as getAppPrimaryFont. Most getters in this block mirror a getter
    // above under a shorter name and return the raw, unparsed string.
    return appPrimaryFont;
  }

  public String getPrimaryColor() {
    return appPrimaryFontColor;
  }

  /**
   * The size stays a string. resolvePagerTitleFontSize is the only getter in this class that
   * parses a size, so callers of these aliases do their own parsing.
   */
  public String getPrimarySize() {
    return appPrimaryFontSize;
  }

  public String getPrimaryItalicFont() {
    return appPrimaryItalicFont;
  }

  public String getSecondaryFont() {
    return appSecondaryFont;
  }

  public String getSecondaryColor() {
    return appSecondaryFontColor;
  }

  public String getSecondarySize() {
    return appSecondaryFontSize;
  }

  public String getSecondaryItalicFont() {
    return appSecondaryItalicFont;
  }

  public String getErrorFont() {
    return appErrorFont;
  }

  public String getErrorColor() {
    return appErrorFontColor;
  }

  public String getErrorSize() {
    return appErrorFontSize;
  }

  public String getBannerFont() {
    return appBannerFont;
  }

  /**
   * Mirrors getAppBannerDetailsFont; "Sub" here refers to the banner details font key.
   */
  public String getBannerSubFont() {
    return appBannerDetailsFont;
  }

  public String getBannerColor() {
    return appBannerFontColor;
  }

  public String getBannerSize() {
    return appBannerFontSize;
  }

  /**
   * Returns menu_cell_text_color, the same value as getMenuCellTextColor and the string
   * getMenuCellTextColorObservable wraps.
   */
  public String getMenuCellColor() {
    return menuCellTextColor;
  }

  public String getMenuCellSize() {
    return menuCellFontSize;
  }

  /**
   * Raw app_pager_title_font_size with no fallback to the secondary size. This differs from
   * resolvePagerTitleFontSize, which falls back.
   */
  public String getPagerTitleSize() {
    return appPagerTitleFontSize;
  }

  public String getNavTitleSize() {
    return navTitleFontSize;
  }

  public String getMenuTitleSize() {
    return menuTitleFontSize;
  }

  public String getHomeRowFont() {
    return homeRowTitleFont;
  }

  public String getHomeRowSize() {
    return homeRowTitleFontSize;
  }

  /**
   * Raw string, possibly null; resolveHomeRowTitleColor is the parsed form that falls back to the
   * text colour.
   */
  public String getHomeRowColor() {
    return homeRowTitleColor;
  }

  public String getOverlayFont() {
    return overlayTextFont;
  }

  public String getOverlaySize() {
    return overlayTextFontSize;
  }

  public String getOverlayColor() {
    return overlayTextFontColor;
  }

  public String getInlineFont() {
    return inlineTextFont;
  }

  public String getInlineSize() {
    return inlineTextFontSize;
  }

  public String getInlineColor() {
    return inlineTextFontColor;
  }

  /**
   * Colour of inline text when the theme sets no inline_text_font_color: the home item
   * details colour.
   */
  public String getInlineDefaultColor() {
    // Returns the raw string, possibly null. resolveHomeItemDetailsColor is the parsed form with a
    // text colour fallback.
    return homeItemDetailsColor;
  }

  public String getSectionHeaderColor() {
    return sectionHeaderFontColor;
  }

  public String getSectionHeaderSize() {
    return sectionHeaderFontSize;
  }

  /**
   * Same as resolveMenuSectionDividerHeight: the height of the menu's dividers in pixels.
   */
  public int resolveMenuDividerHeight() {
    return resolveMenuSectionDividerHeight();
  }


  // The names the content rows and sliders read some of the settings above by.

  /** Whether cards show their title over the picture (slider_title_overlay_enabled). */
  public boolean showTitleOverlay() {
    return isSliderTitleOverlayEnabled();
  }

  /** Whether cards show the gamification state banner (gamification_state_overlay_enabled). */
  public boolean showGamificationBanner() {
    return isGamificationStateOverlayEnabled();
  }

  /** Whether cards hide their watch progress bar (content_details_disable_progress_bar). */
  public boolean hideProgressBar() {
    return isContentDetailsDisableProgressBar();
  }

  /** Progress bar style: 1 (rounded ends) when the theme rounds corners, else 0 (square). */
  public int getProgressStyle() {
    return isRoundCorners() ? 1 : 0;
  }

  /** Whether category cards show their colour stripe (category_color_strip_enabled). */
  public boolean showCategoryStripe() {
    return isCategoryColorStripeEnabled();
  }

  /** Space between grid cells in pixels (section_column_layout_spacing, dp); 0 when unset. */
  public int getGridSpacing() {
    // A Float field, so it goes through dpToPx rather than dpToPxFromInt.
    return sectionColumnLayoutSpacing != null ? ViewUtils.dpToPx(sectionColumnLayoutSpacing) : 0;
  }

  /** Colour of a slider's title and description: the slider title overlay colour. */
  public int getSliderTextColor() {
    // Parses slider_title_overlay_color with no fallback, through resolveSliderTitleOverlayColor.
    return resolveSliderTitleOverlayColor();
  }

  /**
   * Whether item details keep to the limited set (general_show_limited_details), which leaves
   * out the download and playlist actions.
   */
  public boolean isNewUsersOnly() {
    // Also false while isFeatureLocked() is true, since it goes through
    // isGeneralShowLimitedDetails.
    return isGeneralShowLimitedDetails();
  }


  /**
   * The colour (or drawable name) a section screen is filled with: the app background.
   */
  public String getScreenColor(Context context) {
    // Returns exactly getAppBackground(context), possibly null.
    return getAppBackground(context);
  }


  /** Whether the TV footer is left out: the theme sets its height (tv_footer_height) to 0. */
  public boolean isTvFooterHidden() {
    // Null (unset) gives false. Zero or a negative height gives true: 0.0 hides the footer and
    // 12.0 keeps it. getTvFooterHeight still returns 0 pixels for an unset key, so a zero pixel
    // height does not by itself mean hidden.
    return tvFooterHeight != null && tvFooterHeight <= 0;
  }

  /**
   * The background colour of a column page inside a column group (assets_group_background_color).
   */
  public int getColumnBackgroundColor() {
    // Parses assets_group_background_color with no fallback, through
    // resolveAssetsGroupBackgroundColor.
    return resolveAssetsGroupBackgroundColor();
  }

  /**
   * The configured app background (a colour or a drawable name), same as getAppBackground.
   */
  public String getBackground(Context context) {
    // Same value as getScreenColor; both call getAppBackground with the given context.
    return getAppBackground(context);
  }

  /**
   * Background of a poll's answer options (poll_option_background_color); null when not set.
   */
  public Integer getPollOptionBackgroundColor() {
    // Returns a boxed Integer. Callers must check for null before unboxing, because assigning a
    // null result to an int throws NullPointerException.
    return TextUtils.isEmpty(pollOptionBackgroundColor) ? null : ViewUtils.parseColor(pollOptionBackgroundColor);
  }

  /**
   * Text colour of a poll's answer options (poll_option_text_color); null when not set.
   */
  public Integer getPollOptionTextColor() {
    // Same null-or-empty test as getPollOptionBackgroundColor, so an empty string also yields null
    // rather than a parse attempt.
    return TextUtils.isEmpty(pollOptionTextColor) ? null : ViewUtils.parseColor(pollOptionTextColor);
  }

  /**
   * Read by getPollOptionBackgroundColor, which returns null rather than a colour when this is
   * null or empty.
   */
  @PlistField("poll_option_background_color")
  private String pollOptionBackgroundColor;

  @PlistField("poll_option_text_color")
  private String pollOptionTextColor;
}
