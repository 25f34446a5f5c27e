/*
 * Base view holder for a content card in a feed list. The constructor inflates a shared row
 * layout, swaps in a per-row poster layout through a view stub, and reads theme and display
 * settings once into final fields. bind(int, ContentItem) fills the title overlay and the inline
 * heading, details and action texts, and decides whether the card's size or aspect ratio has
 * changed; it then calls applyLayout and loadPoster. applyLayout sizes the card and its content
 * area through applySize and styles the rounded frame, while layoutMode and layoutDirty carry the
 * current format and whether a layout has run between binds. Subclasses pass their ItemOptions
 * through withLayout and may override hasInlineActions, isFixedHeight and setHighlighted.
 */
package app.feed.binder.holder;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.AdConfig;
import app.config.AppConfig2;
import app.core.RemoteConfigManager;
import app.config.Section;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.core.ratio.ThumbnailFormat;
import app.image.ImageLoader;
import app.model.ButtonAction;
import app.model.ContentItem;
import app.model.ContentType;
import app.model.InfoCard;
import app.model.Video;
import app.ui.browse.ContentAdapter;
import app.ui.helpers.FontManager;
import app.ui.helpers.VideoSize;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

import h.a.j0.g_2;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Screen width in pixels from the system display metrics, read once when the class loads;
     * applyPosterHeight and CELL_WIDTH use it.
     */
    public static final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    /**
     * Receives card clicks through onItemClicked; while it is null, clicks are dropped.
     */
    public ContentAdapter.ContentClickListener callback;
    public final ItemOptions config;
    /**
     * Theme settings source; every theme-derived field below is resolved from it once, with the
     * value passed to j(...) as the fallback.
     */
    public h.a.t<ThemeStyle> settingsSource = RemoteConfigManager.observeScreenConfig();
    public h.a.t<AppConfig2> layoutSource = RemoteConfigManager.observeDisplayConfig();
    /**
     * Theme edge margin; halfPadding, the inline text margins, the overlay height and the poster
     * padding are all derived from it.
     */
    public final int basePadding;
    public final int shadowRadius;
    public final int borderRadius;
    public final int borderWidth;
    public final int borderColor;
    public final int cornerRadius;
    public final int posterWidth;
    public final float shadowOffset;
    public final float textScale;
    public final int headingColor;
    /**
     * Half of basePadding, truncated: a margin of 15 gives 7.
     */
    public final int halfPadding;
    public final int detailsSize;
    public final int actionSize;
    public final int themeColor;
    public final int backgroundColor;
    public final int titleColor;
    public final int overlayColor;
    public final int overlayBackground;
    public final boolean roundCorners;
    /**
     * Read from isForceWideScreenAssetsThumbnails; together with forceWidescreen it selects the
     * widescreen thumbnail in loadPoster.
     */
    public final boolean showTitle;
    public final boolean hasBorder;
    public final boolean hideBorderPadding;
    public final boolean showPlaylistTitle;
    public final boolean showVideoTitle;
    public final boolean showActions;
    public ViewGroup contentGroup;
    public ImageView posterView;
    public ImageView infoIcon;
    public TextView titleOverlay;
    public TextView headingView;
    public TextView detailsView;
    public TextView actionView;
    public View dividerView;
    public ImageLoader imageLoader = App.instance.component.imageLoader();
    public FontManager styleSheet = App.instance.component.fontManager();
    /**
     * Item from the last bind call; applySize and applyLayout pass it to hasSubItems, so bind sets
     * it before any layout work.
     */
    public ContentItem boundItem = null;
    /**
     * Set by applyLayout once the content area has been fitted to an item with sub-items; while it
     * is false, bind forces a relayout for such items.
     */
    public boolean posterLaidOut = false;
    /** Width of the content area before it was collapsed for an item without a poster. */
    private int expandedWidth = 0;
    /**
     * Thumbnail format the card is currently sized for; bind compares new formats against it to
     * decide whether to lay out again.
     */
    public ThumbnailFormat layoutMode = UiHelper.aspectRatioFor(null);
    /**
     * False until applyLayout first runs, so the first bind always lays the card out.
     */
    public boolean layoutDirty = false;

    public enum ItemLayout {
        BOOK, VIDEO, SIMPLE, CHARACTER, GAME, NEWS, FOOTER, POST, POST_SQUARE, CATEGORY, IMAGE, MARKUP, USER, USER_STATS, USER_HEADER, NOTIFICATION, COMMENT, HASHTAG, POLL_CHOICE, SHOWCASE, SHOWCASE_VIDEO
    }

    /**
     * Subclasses returning false skip the inline heading, details and action views, which then
     * stay null; bind checks headingView and detailsView for null before using them.
     */
    public boolean hasInlineActions() {
        return true;
    }

    public void setHighlighted(boolean z) {
    }

    /**
     * When true, applySize wraps the card height to its content, and applyLayout drops the
     * selected and plain borders instead of locking an aspect ratio.
     */
    public boolean isFixedHeight() {
        return false;
    }

    public static String getStringResource(int resId) {
        return App.instance.getApplicationContext().getString(resId);
    }

    /**
     * False for a null item; otherwise decided by e() on h.a.t.h(null) or on the item's
     * inline-text source.
     */
    public static boolean hasSubItems(ContentItem contentItem) {
        return contentItem != null && (h.a.t.h((Object) null).e() || contentItem.getInlineTextObservable().e());
    }

    public static String getQuantityString2(int i, int i2) {
        return App.instance.component.context.getResources().getQuantityString(i, i2);
    }

    // Sets the layout on the options before they reach the base constructor.
    protected static ItemOptions withLayout(ItemOptions itemOptions, ItemLayout layout) {
        itemOptions.layout = layout;
        return itemOptions;
    }

    /**
     * True only for a format of at most one column whose list, reached from config through the
     * mapping chain, has a vertical, non-grid linear layout manager; if any step yields nothing,
     * j(Boolean.FALSE) makes the answer false.
     */
    public boolean isSingleColumn() {
        return this.layoutMode.getColumns() <= 1 && ((Boolean) h.a.t.h(this.config).f(ItemPayloadExtractor.INSTANCE).f(RecyclerCastFunction.INSTANCE).f((g_2<RecyclerView, RecyclerView.LayoutManager>) RecyclerView::getLayoutManager).f(ToLinearLayoutManagerFunction.INSTANCE).a(IsNotGridPredicate.INSTANCE).f(IsVerticalOrientationFunction.INSTANCE).j(Boolean.FALSE)).booleanValue();
    }

    public void onItemClicked(View view, ContentItem contentItem) {
        ContentAdapter.ContentClickListener contentClickListener = this.callback;
        if (contentClickListener != null) {
            contentClickListener.onItemClick(view, contentItem);
        }
    }

    /**
     * Construction options shared by every row type. parent and layoutResource must be set before
     * the base constructor runs, because it inflates into parent and fills the poster stub with
     * layoutResource.
     */
    public static class ItemOptions {
        public boolean forceWidescreen;
        public boolean compact;
        public boolean expanded;
        public Section section;
        public ItemLayout layout;
        /**
         * Size factor for icons and the overlay. For the info icon the constructor treats null,
         * zero or negative values, and values above 1 as 1; the overlay treats only null as 1.
         */
        public Float scale;
        public int layoutResource;
        public boolean useRoundedPoster;
        public ViewGroup parent;
        /** Whether the cards take the selection highlight of remote-key lists instead of their own text colour. */
        public boolean selectable;

        // Sets the layout and returns these options, for passing on to the base constructor.
        public ItemOptions withLayout(ItemLayout layout) {
            this.layout = layout;
            return this;
        }
    }

    /**
     * Instance field initializers, including settingsSource, styleSheet and the fields at the end
     * of the class, run after super(...) and before this body, so they are ready here. The row is
     * inflated without attaching it to parent.
     */
    public ItemViewHolder(ItemOptions itemOptions) {
        super(LayoutInflater.from(itemOptions.parent.getContext()).inflate(R.layout.item_row_inline, itemOptions.parent, false));
        this.config = itemOptions;
        ViewStub viewStub = (ViewStub) this.itemView.findViewById(R.id.view_stub_image);
        // The stub's layout must be set before inflate(), which replaces the stub with the row's
        // poster layout.
        viewStub.setLayoutResource(itemOptions.layoutResource);
        viewStub.inflate();
        this.showTitle = ((Boolean) this.settingsSource.f(ThemeStyle::isForceWideScreenAssetsThumbnails).j(Boolean.FALSE)).booleanValue();
        this.roundCorners = ((Boolean) this.settingsSource.f(ThemeStyle::isRoundCorners).j(Boolean.FALSE)).booleanValue();
        // The theme's thumbnail radius passed through ScaleFunction with the option scale, or 0
        // when absent.
        this.cornerRadius = ((Integer) this.settingsSource.f(ThemeStyle::getContentThumbRadius).f(new ScaleFunction(itemOptions.scale)).j(0)).intValue();
        this.hasBorder = ((Boolean) this.settingsSource.f(ThemeStyle::isContentBorderEnabled).j(Boolean.FALSE)).booleanValue();
        this.borderWidth = ((Integer) this.settingsSource.f(ThemeStyle::resolveContentBorderColor).j(0)).intValue();
        this.borderColor = ((Integer) this.settingsSource.f(ThemeStyle::resolveContentBorderThickness).j(0)).intValue();
        this.borderRadius = ((Integer) this.settingsSource.f(ThemeStyle::getShadowRadius).j(0)).intValue();
        this.shadowRadius = ((Integer) this.settingsSource.f(ThemeStyle::resolveShadowColor).j(0)).intValue();
        this.shadowOffset = ((Float) this.settingsSource.f(ThemeStyle::getShadowOpacity).j(0.0f)).floatValue();
        this.posterWidth = ((Integer) this.settingsSource.f(ThemeStyle::resolveAssetsTextColor).j(0)).intValue();
        this.headingColor = ((Integer) this.settingsSource.f(ThemeStyle::resolveAppColor).j(0)).intValue();
        this.basePadding = ((Integer) this.settingsSource.f(ThemeStyle::getEdgeMargin).j(0)).intValue();
        this.detailsSize = ((Integer) this.settingsSource.f(ThemeStyle::resolvePostBackgroundColor).j(0)).intValue();
        this.actionSize = ((Integer) this.settingsSource.f(ThemeStyle::resolvePostStatusAttributeColor).j(0)).intValue();
        this.textScale = (float) ((Float) this.settingsSource.f(ThemeStyle::getUserImagePercentRadius).j(Float.valueOf(0.0f))).floatValue();
        this.hideBorderPadding = ((Boolean) this.settingsSource.f(ThemeStyle::isContentImageShadowsDisabled).j(Boolean.FALSE)).booleanValue();
        this.showPlaylistTitle = ((Boolean) this.settingsSource.f(ThemeStyle::isShowPlaylistOverlay).j(Boolean.FALSE)).booleanValue();
        this.showVideoTitle = ((Boolean) this.settingsSource.f(ThemeStyle::isShowUserlistOverlay).j(Boolean.FALSE)).booleanValue();
        this.overlayBackground = ((Integer) this.settingsSource.f(ThemeStyle::resolveOverlayTextBackgroundColor).j(0)).intValue();
        this.themeColor = this.styleSheet.getInlineStyle().color;
        this.backgroundColor = ((Integer) this.settingsSource.f(ThemeStyle::resolveInlineTextBackgroundColor).j(0)).intValue();
        this.showActions = ((Boolean) this.settingsSource.f(ThemeStyle::isEpgCellDividerEnabled).j(Boolean.FALSE)).booleanValue();
        // Colours contrasting with the inline theme colour: -1 is opaque white and -16777216
        // opaque black. A dark theme colour gives white titles and a black overlay colour; a light
        // one gives the reverse.
        this.titleColor = ViewUtils.isDarkColor(this.themeColor) ? -1 : -16777216;
        this.overlayColor = !ViewUtils.isDarkColor(this.themeColor) ? -1 : -16777216;
        this.halfPadding = (int) (((float) this.basePadding) * 0.5f);
        this.contentGroup = (ViewGroup) this.itemView.findViewById(R.id.item_layout);
        this.posterView = (ImageView) this.itemView.findViewById(com.starmedia.lava.R.id.image);
        this.infoIcon = (ImageView) this.itemView.findViewById(com.starmedia.lava.R.id.info);
        this.dividerView = this.itemView.findViewById(R.id.view_epg_cell_divider);
        // Scale for the icon size; null, non-positive or above 1 falls back to 1.
        Float f = itemOptions.scale;
        if (f == null || f.floatValue() <= 0.0f || f.floatValue() > 1.0f) {
            f = Float.valueOf(1.0f);
        }
        // Base icon size in dp: 25 on phones and 30 on tablets.
        float f2 = 25.0f;
        if (App.instance.component.deviceInfo().isTablet()) {
            f2 = 30.0f;
        }
        // The icon box adds a 20dp touch area to the scaled size, so a scale of 0.8 on a tablet
        // gives 24dp plus 20dp, a 44dp square. Padding on the left and bottom keeps the icon in
        // the top-right corner of the box.
        int iconSize = ViewUtils.dpToPx(f.floatValue() * f2);
        int touchPadding = ViewUtils.dpToPx(20.0f);
        int size = iconSize + touchPadding;
        this.infoIcon.getLayoutParams().width = size;
        this.infoIcon.getLayoutParams().height = size;
        this.infoIcon.setPadding(touchPadding, 0, 0, touchPadding);
        ViewUtils2.applyRipple(this.infoIcon);
        // The icon starts hidden.
        this.infoIcon.setVisibility(View.GONE);
        if (hasInlineActions()) {
            this.headingView = (TextView) this.itemView.findViewById(R.id.headingView);
            this.detailsView = (TextView) this.itemView.findViewById(R.id.detailsView);
            this.actionView = (TextView) this.itemView.findViewById(R.id.inlineActionView);
            // The inline margin is three quarters of basePadding. With 16, the heading gets 12 on
            // the sides and 24 on top, and the action text is padded 12 plus 10dp on the right and
            // 12 at the bottom.
            int i = (int) (((float) this.basePadding) * 0.75f);
            ViewUtils2.setMarginsRect(this.headingView, i, i * 2, i, 0);
            ViewUtils2.setHorizontalMargins(this.detailsView, i);
            this.actionView.setPadding(0, 0, i + ViewUtils.dpToPx(10.0f), i);
            ViewUtils.applyHeadingStyle(this.headingView, this.styleSheet.getInlineStyle(), 0.7f);
            ViewUtils.applyBodyStyle(this.detailsView, this.styleSheet.getInlineStyle(), 0.7f);
            ViewUtils.applyHeadingStyle(this.actionView, this.styleSheet.getInlineStyle(), 0.9f);
            this.actionView.setTextColor(this.headingColor);
            this.itemView.setBackgroundColor(this.backgroundColor);
        }
        // Only row layouts that contain a title overlay run this block. The overlay height is
        // basePadding plus the overlay text size in px, times the option scale: (16 + 28) * 0.5 =
        // 22.
        if ((this.titleOverlay = (TextView) this.itemView.findViewById(R.id.titleOverlay)) != null) {
            Float f3 = itemOptions.scale;
            float floatValue = f3 != null ? f3.floatValue() : 1.0f;
            this.titleOverlay.getLayoutParams().height = (int) ((this.basePadding + ViewUtils.dpToPx((float) this.styleSheet.getStyle(FontManager.TextStyleKind.OVERLAY).size)) * floatValue);
            this.titleOverlay.setBackgroundColor(this.overlayBackground);
            this.titleOverlay.setPadding(0, 0, 0, 0);
            FontManager.TextStyle style = this.styleSheet.getStyle(FontManager.TextStyleKind.OVERLAY);
            TextView textView = this.titleOverlay;
            if (!(textView == null || style == null)) {
                textView.setTypeface(style.typeface);
                this.titleOverlay.setTextColor(style.color);
                // Auto-size runs from the minimum to the scaled size in steps of 2, with unit 1
                // being TypedValue.COMPLEX_UNIT_DIP. The minimum is 8, or one less than the size
                // when the size is 8 or below, so size 14 gives 8 to 14 and size 6 gives 5 to 6.
                int i2 = (int) (((float) style.size) * floatValue);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this.titleOverlay, i2 <= 8 ? i2 - 1 : 8, i2, 2, 1);
            }
        }
        ViewUtils2.applyRipple(this.itemView);
    }

    /**
     * A null item only clears boundItem. Otherwise z2 collects whether the card must be laid out
     * again, and z records whether the section is a saved one, which also selects the widescreen
     * thumbnail in loadPoster.
     */
    public void bind(int i, ContentItem contentItem) {
        boolean z;
        this.boundItem = contentItem;
        if (contentItem != null) {
            TextView textView = this.titleOverlay;
            if (textView != null) {
                // The overlay takes the item's own overlay text. When that is empty in a saved
                // section, the item name is used instead for playlists or episode videos if the
                // matching theme flag is on. An empty result hides the overlay.
                String str = (String) h.a.t.h((Object) null).j(contentItem.getOverlayText());
                if (TextUtils.isEmpty(str)) {
                    Section section = this.config.section;
                    if (section != null && section.isSaved()) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (z) {
                        if (this.showPlaylistTitle && ContentType.PLAYLIST.matches(contentItem)) {
                            str = contentItem.getName();
                        }
                        if (this.showVideoTitle && ContentType.VIDEO.matches(contentItem) && ((Video) contentItem).matchesVideoType("episode")) {
                            str = contentItem.getName();
                        }
                    }
                }
                if (!TextUtils.isEmpty(str)) {
                    this.titleOverlay.setText(UiHelper.formatTimestamps(str));
                    this.titleOverlay.setVisibility(View.VISIBLE);
                } else {
                    this.titleOverlay.setVisibility(View.GONE);
                }
            }
            boolean z2 = false;
            // Items with sub-items show the divider only when inline actions exist and the theme
            // enables it. Heading, details and action are filled from the inline-text source, and
            // each empty value hides its view.
            if (hasSubItems(contentItem)) {
                this.dividerView.setVisibility(hasInlineActions() && this.showActions ? View.VISIBLE : View.GONE);
                if (!(this.headingView == null || this.detailsView == null)) {
                    h.a.t infoCard = h.a.t.h((Object) null);
                    if (!infoCard.e()) {
                        infoCard = contentItem.getInlineTextObservable();
                    }
                    String str2 = (String) infoCard.f((g_2<InfoCard, String>) InfoCard::getHeading).f((g_2<String, String>) UiHelper::formatTimestamps).j(null);
                    if (!TextUtils.isEmpty(str2)) {
                        this.headingView.setText(str2);
                        this.headingView.setVisibility(View.VISIBLE);
                    } else {
                        this.headingView.setVisibility(View.GONE);
                    }
                    String str3 = (String) infoCard.f((g_2<InfoCard, String>) InfoCard::getDetails).f((g_2<String, String>) UiHelper::formatTimestamps).j(null);
                    if (!TextUtils.isEmpty(str3)) {
                        this.detailsView.setText(str3);
                        this.detailsView.setVisibility(View.VISIBLE);
                    } else {
                        this.detailsView.setVisibility(View.GONE);
                    }
                    ButtonAction buttonAction = (ButtonAction) infoCard.f((g_2<InfoCard, ButtonAction>) InfoCard::getAction).j(null);
                    if (buttonAction != null) {
                        this.actionView.setVisibility(View.VISIBLE);
                        this.actionView.setText(UiHelper.formatTimestamps(buttonAction.getText()));
                        // The action link gets a new listener on each bind, so a recycled holder
                        // does not keep the previous item's action.
                        this.actionView.setOnClickListener(new LinkClickListener(buttonAction));
                        ViewUtils2.applyRipple(this.actionView);
                    } else {
                        this.actionView.setVisibility(View.GONE);
                    }
                }
                // The first such item forces a relayout so the content area is fitted to the row;
                // later binds rely on the format checks below.
                z2 = !this.posterLaidOut;
            }
            Section section2 = this.config.section;
            // A section format that differs from the current layoutMode is adopted and forces a
            // relayout.
            if (section2 != null && !section2.getThumbnailFormat().equals(this.layoutMode)) {
                this.layoutMode = this.config.section.getThumbnailFormat();
                z2 = true;
            }
            Section section3 = this.config.section;
            if (section3 == null || !section3.isSaved()) {
                z = false;
            } else {
                z = true;
            }
            ThumbnailFormat aspectRatioFor;
            // Saved sections and forceWidescreen use the widescreen format; other cards use the
            // item's cached format. Any difference from layoutMode, including one set just above,
            // forces a relayout.
            if (z || this.config.forceWidescreen) {
                aspectRatioFor = UiHelper.aspectRatioFor("widescreen");
            } else {
                aspectRatioFor = contentItem.getThumbnailFormatCache();
            }
            if (!aspectRatioFor.equals(this.layoutMode)) {
                this.layoutMode = aspectRatioFor;
                z2 = true;
            }
            ItemOptions itemOptions = this.config;
            // Rounded posters apply only to table or slider sections. There the poster may get a
            // ratio-based height at full screen width. When corners are rounded and the content
            // area is a RoundRectLayout, it gets the theme radius, no borders and half basePadding
            // margins on every side.
            if (itemOptions.useRoundedPoster) {
                Section section4 = itemOptions.section;
                boolean isTable = section4 != null && section4.isTable();
                Section section5 = isTable ? null : this.config.section;
                if (isTable || (section5 != null && section5.isSlider())) {
                    applyPosterHeight(contentItem);
                    ViewGroup viewGroup = this.contentGroup;
                    if (viewGroup != null && (viewGroup instanceof RoundRectLayout) && this.roundCorners) {
                        ((RoundRectLayout) viewGroup).setCornerRadius(this.cornerRadius);
                        ((RoundRectLayout) this.contentGroup).setSupportSelectedBorder(false);
                        ((RoundRectLayout) this.contentGroup).setSupportBorder(false);
                        ViewUtils2.setAllMargins(this.contentGroup, this.basePadding / 2);
                    }
                }
            }
            // Layout runs when something changed or none has run yet; otherwise the sizes from the
            // previous bind are kept.
            if (z2 || !this.layoutDirty) {
                applyLayout();
            }
            loadPoster(contentItem, z);
            // The click listener is built on each bind so it carries the current item.
            this.itemView.setOnClickListener(new ItemSelectClickListener(this, contentItem));
        }
    }

    /**
     * The widescreen thumbnail is used when forceWidescreen and showTitle are both set, or when z
     * (a saved section) is true, provided the widescreen URL is non-null.
     */
    public void loadPoster(ContentItem contentItem, boolean z) {
        String thumbnailUrl = contentItem.getThumbnailUrl();
        Integer num = AdConfig.adValue;
        if ((this.config.forceWidescreen && this.showTitle || z) && contentItem.getWidescreenThumbnailUrl() != null) {
            thumbnailUrl = contentItem.getWidescreenThumbnailUrl();
        }
        // With no poster view or URL, the content area collapses to width 0. The last non-zero
        // width is kept in expandedWidth, so the next item with a poster restores it, e.g. 320 to
        // 0 and back to 320.
        if (this.posterView == null || TextUtils.isEmpty(thumbnailUrl)) {
            if (this.contentGroup.getLayoutParams().width != 0) {
                this.expandedWidth = this.contentGroup.getLayoutParams().width;
            }
            this.contentGroup.getLayoutParams().width = 0;
            return;
        }
        if (this.contentGroup.getLayoutParams().width == 0 && this.expandedWidth != 0) {
            this.contentGroup.getLayoutParams().width = this.expandedWidth;
        }
        this.posterView.setAdjustViewBounds(!TextUtils.isEmpty(thumbnailUrl));
        this.imageLoader.loadPlain(thumbnailUrl, this.posterView);
    }

    /**
     * Grid sections size cells from the screen: width is screen width / columns minus spacing/2,
     * and height keeps the format's ratio. With 1080px, 3 columns and spacing 12, the width is
     * 354, and a 160x90 size gives 354/160*90 = 199 high. Other sections take the format size
     * directly, with height WRAP_CONTENT (-2) for fixed-height rows.
     */
    public final void applySize(ViewGroup.LayoutParams layoutParams) {
        VideoSize e = this.layoutMode.getSize(this.config.scale, hasSubItems(this.boundItem));
        Section section = this.config.section;
        if ("grid".equals(section != null ? section.getStyle() : null)) {
            ThumbnailFormat thumbnailFormat = this.layoutMode;
            int intValue = ((Integer) this.settingsSource.f(ThemeStyle::getGridSpacing).j(0)).intValue();
            int i = (int) (((float) Resources.getSystem().getDisplayMetrics().widthPixels) / thumbnailFormat.getColumns() - (((float) intValue) / 2.0f));
            int i2 = (int) (((float) i) / e.width * e.height);
            layoutParams.width = i;
            layoutParams.height = i2;
            return;
        }
        layoutParams.width = e.width;
        if (isFixedHeight()) {
            layoutParams.height = -2;
        } else {
            layoutParams.height = e.height;
        }
    }

    /**
     * The poster height comes from the item's cached format, through its aspect ratio and
     * WidthRatioMapper. It is applied, with the width set to screenWidth, only when
     * HeightChangedPredicate accepts it; otherwise the poster is left unchanged.
     */
    public void applyPosterHeight(ContentItem contentItem) {
        Integer num;
        if (this.posterView != null && (num = (Integer) h.a.t.h(contentItem).f(ContentItem::getThumbnailFormatCache).f(ThumbnailFormat::getAspectRatio).f(WidthRatioMapper.INSTANCE).a(new HeightChangedPredicate(this)).a) != null) {
            this.posterView.getLayoutParams().height = num.intValue();
            this.posterView.getLayoutParams().width = screenWidth;
        }
    }

    /**
     * The card is marked as laid out first, so even the single-column early return counts as laid
     * out. That return only switches layoutMode to widescreen and leaves the sizes as they were.
     */
    public void applyLayout() {
        this.layoutDirty = true;
        if (isSingleColumn()) {
            this.layoutMode = UiHelper.aspectRatioFor("widescreen");
            return;
        }
        VideoSize e = this.layoutMode.getSize(this.config.scale, hasSubItems(this.boundItem));
        // itemView is cast to RoundRectLayout, so the inflated row's root must be one.
        RoundRectLayout viewGroup = (RoundRectLayout) this.itemView;
        applySize(viewGroup.getLayoutParams());
        // Free-height cards lock their aspect ratio to the format, e.g. 160/90 = 1.78.
        if (!isFixedHeight()) {
            ((RoundRectLayout) viewGroup).setAspectRatio(((double) e.width) / ((double) e.height));
        } else {
            ((RoundRectLayout) viewGroup).setSupportSelectedBorder(false);
            ((RoundRectLayout) viewGroup).setSupportBorder(false);
        }
        // Without sub-items, the content area gets the same size as the card. With them, it is
        // inset by halfPadding and scaled to the card height, keeping its ratio: a 200px card with
        // halfPadding 8 gives 184px high, and a 160x90 area becomes 184/90*160 = 327 wide.
        if (!hasSubItems(this.boundItem)) {
            applySize(this.contentGroup.getLayoutParams());
        } else {
            this.posterLaidOut = true;
            ViewUtils2.setAllMargins(this.contentGroup, this.halfPadding);
            // Scale the poster to fit the row height inside the padding.
            float f = (float) this.contentGroup.getLayoutParams().width;
            float f2 = (float) this.contentGroup.getLayoutParams().height;
            float f3 = ((float) viewGroup.getLayoutParams().height) - (((float) this.halfPadding) * 2.0f);
            this.contentGroup.getLayoutParams().height = (int) f3;
            this.contentGroup.getLayoutParams().width = (int) ((f3 / f2) * f);
            ViewGroup viewGroup2 = this.contentGroup;
            if (viewGroup2 instanceof RoundRectLayout) {
                if (this.roundCorners) {
                    ((RoundRectLayout) viewGroup2).setCornerRadius(this.cornerRadius);
                }
                ((RoundRectLayout) this.contentGroup).setSupportSelectedBorder(false);
                ((RoundRectLayout) this.contentGroup).setSupportBorder(false);
            }
            ((RoundRectLayout) viewGroup).setSupportSelectedBorder(false);
            ((RoundRectLayout) viewGroup).setSupportBorder(false);
        }
        if (this.hasBorder) {
            ((RoundRectLayout) viewGroup).setBorder(this.borderWidth, this.borderColor);
        }
        // A selected (focused) card shows the theme's focus border, as ProgressCard's does.
        ((RoundRectLayout) viewGroup).setSelectedBorder(
                ViewUtils.withAlpha(this.selectedBorderColor, this.selectedBorderAlpha), this.selectedBorderWidth);
        if (this.roundCorners) {
            ((RoundRectLayout) viewGroup).setCornerRadius(this.cornerRadius);
        }
        // Unless the theme disables image shadows, the card gets a shadow from shadowRadius at
        // alpha shadowOffset, and the poster is padded by dpToPx(borderRadius) + basePadding on
        // every side; otherwise the poster padding is 0.
        int padding = 0;
        if (!this.hideBorderPadding) {
            padding = ViewUtils.dpToPx(this.borderRadius) + this.basePadding;
            ((RoundRectLayout) viewGroup).setShadow(ViewUtils.withAlpha(this.shadowRadius, this.shadowOffset), this.borderRadius);
        }
        ImageView imageView = this.posterView;
        if (imageView != null) {
            imageView.setPadding(padding, padding, padding, padding);
        }
    }

    // The theme and display settings under the names some rows read them by.
    public h.a.t<ThemeStyle> themeStyle = settingsSource;
    public h.a.t<AppConfig2> appConfig = layoutSource;

    // Under the names some rows use: the section (theme) style and the feature (display)
    // settings.
    public h.a.t<ThemeStyle> sectionStyle = settingsSource;
    public h.a.t<AppConfig2> featureConfig = layoutSource;
    /** The theme's accent colour (app colour), used for badges and progress bars. */
    public final int accentColor = ((Integer) settingsSource.f(ThemeStyle::resolveAppColor).j(0)).intValue();
    /** The theme's edge margin, the unit overlays and bars on cards are sized by. */
    public final int baseSize = ((Integer) settingsSource.f(ThemeStyle::getEdgeMargin).j(0)).intValue();
    /** Colour of texts over the picture (the home item details colour). */
    public final int textColor = ((Integer) settingsSource.f(ThemeStyle::resolveHomeItemDetailsColor).j(0)).intValue();
    /**
     * Read from ThemeStyle::showTitleOverlay, separately from showTitle, which reads the
     * force-widescreen flag.
     */
    public final boolean showTitleOverlay = ((Boolean) settingsSource.f(ThemeStyle::showTitleOverlay).j(Boolean.FALSE)).booleanValue();
    /**
     * Taken from the display settings rather than the theme; false when absent.
     */
    public final boolean gamificationEnabled = ((Boolean) layoutSource.f(AppConfig2::isGamificationEnabled).j(Boolean.FALSE)).booleanValue();
    /** The border of a selected (focused) card: the theme's focus border. */
    public final int selectedBorderColor = ((Integer) settingsSource.f(ThemeStyle::resolveFocusBorderColor).j(0)).intValue();
    /**
     * Full alpha; applyLayout passes it with selectedBorderColor to withAlpha.
     */
    public final float selectedBorderAlpha = 1.0f;
    /**
     * The focus border thickness converted from dp to px, or 0 when the theme gives none.
     */
    public final int selectedBorderWidth = ViewUtils.dpToPx(((Float) settingsSource.f(ThemeStyle::getFocusBorderThickness).j(0.0f)).floatValue());

    /** Width of a full-width cell: the screen width read at class load. */
    public static final int CELL_WIDTH = screenWidth;
}
