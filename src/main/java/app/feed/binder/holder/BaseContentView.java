/*
 * Shared base for feed holders that show a title and a description beside or under a poster. Theme
 * and app config flags are read into final fields when the holder is created. Subclasses call
 * bindTitle and/or bindDescription in their constructor to look up and style the text views. After
 * that, bind fills those views from each ContentItem and bindLayout sizes the rounded poster
 * frame. A text view that was never bound stays null and bind skips it, so a subclass that only
 * calls bindTitle shows a title alone.
 */
package app.feed.binder.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

import app.config.AppConfig2;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.model.ContentItem;
import app.model.ContentType;
import app.model.Playlist;
import app.model.ShowItem;
import app.model.Video;
import app.model.CollectionItem;
import app.ui.helpers.FontManager;
import app.ui.helpers.VideoSize;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;

public abstract class BaseContentView extends ItemViewHolder {

    /**
     * Each flag falls back to false when the theme or config Optional is empty, so an unconfigured
     * app gets the plain layout.
     */
    public final boolean hideDescription = themeStyle.map(ThemeStyle::isContentDetailsDisableSubtitle).orElse(false);
    public final boolean descriptionWhenNotOwner = themeStyle.map(ThemeStyle::isGeneralShowLimitedDetails).orElse(false);
    public final boolean singleLineDescription = themeStyle.map(ThemeStyle::isGeneralShowMinimalDetails).orElse(false);
    public final boolean showEpisodeNumber = themeStyle.map(ThemeStyle::isShowSeasonEpisodeNum).orElse(false);
    public final boolean showItemCount = appConfig.map(AppConfig2::isVideoDetailViewEnabled).orElse(false);
    public final boolean useAltFonts = themeStyle.map(ThemeStyle::isItalicContentFontsEnabled).orElse(false);
    public final boolean titleLinesLimited = themeStyle.map(ThemeStyle::isDetailsTitleAutoresizeDisabled).orElse(false);

    /**
     * Zero when no theme is present; bind applies this colour only outside compact and selectable
     * modes.
     */
    public final int textColor = themeStyle.map(ThemeStyle::resolveHomeItemDetailsColor).orElse(0);
    /**
     * Default fonts, which bindTitle and bindDescription may swap for the italic variants before
     * applying them, so those methods must run before the styles are read.
     */
    public FontManager.TextStyle titleFont = App.instance.component.getFontManager().getPrimaryStyle();
    public FontManager.TextStyle descriptionFont = App.instance.component.getFontManager().getSecondaryStyle();

    /**
     * Null until bindTitle or bindDescription runs; bind checks each one before use.
     */
    public TextView titleView;
    public TextView descriptionView;

    public BaseContentView(ItemOptions options) {
        super(options);
    }

    @Override
    public void bind(int position, ContentItem item) {
        super.bind(position, item);

        if (titleView != null) {
            String title = item.getName();
            // A missing name becomes an empty string so the prefixes below still build a usable
            // title.
            if (title == null) {
                title = "";
            }
            // Example: subtitle 2, title 5 and name "Pilot" give "S2E5 - Pilot"; if either part is
            // null the name is left unchanged.
            if (showEpisodeNumber && item instanceof Video) {
                final Video video = (Video) item;
                if (video.getShowInfoSubtitle() != null && video.getShowInfoTitle() != null) {
                    title = "S" + video.getShowInfoSubtitle() + "E" + video.getShowInfoTitle() + " - " + title;
                }
            }
            // The UHD format string is applied to the already prefixed title, for videos and shows
            // that report UHD support.
            if ((item instanceof Video || item instanceof ShowItem) && item.supportsUhd()) {
                title = itemView.getContext().getString(R.string.uhd_prefix, title);
            }
            titleView.setText(title);
            // Compact and selectable cells keep the colour set by their own layout.
            if (!config.compact && !config.selectable) {
                titleView.setTextColor(textColor);
            }
        }
        if (descriptionView != null) {
            String duration = "";
            // The duration or child count is built unless limited details are on for a non-compact
            // cell; in that case it stays empty.
            if (!descriptionWhenNotOwner || config.compact) {
                if (ContentType.VIDEO.matches(item)) {
                    // Live videos get a fixed marker instead of a length; a recorded duration is
                    // cast to int before formatting.
                    if (((Video) item).isLive()) {
                        duration = "(LIVE)\n";
                    } else duration = "(" + ViewUtils.formatDuration((int) ((Video) item).getDuration()) + ")";
                } else if (ContentType.SHOW.matches(item)) {
                    // Shows, collections and playlists get a child count, with both the singular
                    // and plural words passed to formatCount.
                    duration = UiHelper.formatCount("", ((ShowItem) item).getChildCount(),
                            App.instance.getApplicationContext().getString(R.string.episode),
                            App.instance.getApplicationContext().getString(R.string.episodes));
                } else if (ContentType.COLLECTION.matches(item)) {
                    duration = UiHelper.formatCount("", ((CollectionItem) item).getChildCount(),
                            App.instance.getApplicationContext().getString(R.string.item),
                            App.instance.getApplicationContext().getString(R.string.items));
                } else if (ContentType.PLAYLIST.matches(item)) {
                    duration = UiHelper.formatCount("", ((Playlist) item).getChildCount(),
                            App.instance.getApplicationContext().getString(R.string.item),
                            App.instance.getApplicationContext().getString(R.string.items));
                }
            }
            // The duration and description are always joined with one space between them.
            String text = String.format("%s %s", duration, item.getDescription2());
            // With minimal details the whole text is replaced. A non-compact cell with the
            // item-count flag on gets an empty string. Otherwise only the trimmed duration
            // remains, so "(LIVE)\n" becomes "(LIVE)".
            if (singleLineDescription) {
                text = !config.compact && showItemCount ? "" : duration.trim();
            }
            descriptionView.setText(text);
            if (!config.compact && !config.selectable) {
                descriptionView.setTextColor(textColor);
            }
            // The view is only ever set to GONE here, never back to visible; since the flag is
            // final, a reused holder keeps the same state.
            if (hideDescription) {
                descriptionView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        if (titleView != null && descriptionView == null) {
        }
    }

    @Override
    public boolean isFixedHeight() {
        return true;
    }

    @Override
    public boolean hasInlineActions() {
        return false;
    }

    /**
     * Sizes the frame from the layout mode at the configured scale and sets its aspect ratio to
     * width over height, so 320 by 180 gives about 1.78. Corners and border are applied only when
     * enabled, while the shadow is always set.
     */
    public void bindLayout(RoundRectLayout layout) {
        final VideoSize size = layoutMode.getSize(config.scale, false);
        final int width = size.width, height = size.height;
        layout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        layout.setAspectRatio((double) width / (double) height);
        if (roundCorners) {
            layout.setCornerRadius(cornerRadius);
        }
        if (hasBorder) {
            layout.setBorder(borderWidth, borderColor);
        }
        layout.setShadow(ViewUtils.shadowFor(shadowRadius, shadowOffset), borderRadius);
    }

    /**
     * Runs once, after the view is inflated. The italic font is picked before applyTextStyle reads
     * descriptionFont. Minimal details fix the text at three lines, and the left padding matches
     * basePadding.
     */
    public void bindDescription() {
        if (useAltFonts) {
            descriptionFont = App.instance.component.getFontManager().getSecondaryItalicStyle();
        }
        descriptionView = itemView.findViewById(R.id.detailsDescription);
        ViewUtils.applyTextStyle(descriptionView, descriptionFont, posterWidth);
        if (singleLineDescription) {
            descriptionView.setLines(3);
        }
        descriptionView.setPadding(basePadding, 0, 0, 0);
    }

    /**
     * Unless autoresize is disabled, the title shrinks uniformly from the primary style size down
     * to 6 in steps of 2, in unit 1, which is TypedValue dip. The primary size is used here even
     * when the italic style was picked.
     */
    public void bindTitle() {
        if (useAltFonts) {
            titleFont = App.instance.component.getFontManager().getPrimaryItalicStyle();
        }
        titleView = itemView.findViewById(R.id.detailsTitle);
        if (!titleLinesLimited) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(titleView, 6, App.instance.component.getFontManager().getPrimaryStyle().size, 2, 1);
        }
        ViewUtils.applyTextStyle(titleView, titleFont, posterWidth);
        ViewUtils2.setAllMargins(titleView, basePadding);
    }
}
