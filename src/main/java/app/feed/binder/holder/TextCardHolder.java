/*
 * A single-column card that pairs a 16:9 poster with four text lines: an uppercase header, an
 * uppercase note, a title and a subtitle. The constructor colours the labels from the theme, sets
 * their fonts, and sizes their text from the width left beside the poster. bind fills the labels
 * through updateMetadata. The header comes from promotional text, a live video's name or a related
 * item's name. The note comes from child counts, duration or live status, plus listing details.
 */
package app.feed.binder.holder;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.core2.AdConfig;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.model.ChildCountItem;
import app.model.ContentItem;
import app.model.ContentType;
import app.model.NamedItem;
import app.model.OriginCountry;
import app.model.Video;
import feed.listing.Listing;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;

import java.util.List;
import timber.log.Timber;

/**
 * A render layout which displays title, name and related content information
 */

public class TextCardHolder extends ItemViewHolder {
    /**
     * Content width read once at class load. The poster width, the text area width, CARD_WIDTH and
     * WidthScaler all use it.
     */
    public static final int screenWidth2 = ViewUtils2.getContentSize();

    public final TextView headerLabel;
    public final TextView noteLabel;
    public final TextView titleLabel;
    public final TextView subtitleLabel;

    /**
     * Poster height at the widescreen ratio. WidthScaler divides the content width by the ratio,
     * e.g. 1080 / (16/9) ≈ 607 px.
     */
    public final int widescreenHeight;

    public TextCardHolder(@NonNull ItemOptions builder) {
        super(builder);

        headerLabel = itemView.findViewById(R.id.headerLabel);
        noteLabel = itemView.findViewById(R.id.noteLabel);
        titleLabel = itemView.findViewById(R.id.titleLabel);
        subtitleLabel = itemView.findViewById(R.id.subtitleLabel);

        // Each theme colour is applied only when its lookup is non-null; otherwise the layout's
        // own colour stays.
        Object backgroundColor = settingsSource.f(ThemeStyle::resolveShowcasePageBackgroundColor).a;
        if (backgroundColor != null) {
            itemView.setBackgroundColor((Integer) backgroundColor);
        }
        headerLabel.setPadding(basePadding, 0, basePadding, 0);
        ViewUtils2.setMarginsRect(noteLabel, basePadding, basePadding, basePadding, 0);
        ViewUtils2.setHorizontalMargins(titleLabel, basePadding);
        ViewUtils2.setMarginsRect(subtitleLabel, basePadding, 0, basePadding, basePadding);

        ViewUtils.applyTextStyle(headerLabel, App.instance.component.getFontManager().getNavTitleStyle());
        noteLabel.setTypeface(App.instance.component.getFontManager().getSecondaryStyle().typeface);
        titleLabel.setTypeface(App.instance.component.getFontManager().getPrimaryStyle().typeface);
        subtitleLabel.setTypeface(App.instance.component.getFontManager().getSecondaryStyle().typeface);

        // The note, title and subtitle split the text area 20/50/30, and each share is scaled by
        // 0.6. With a 258 px area they get 30, 77 and 46 px.
        applyTextSize(noteLabel, (int)(getTextAreaWidth() * 0.2f * 0.6f));
        applyTextSize(titleLabel, (int)(getTextAreaWidth() * 0.5f * 0.6f));
        applyTextSize(subtitleLabel, (int)(getTextAreaWidth() * 0.3f * 0.6f));

        Object headerBackgroundColor = settingsSource.f(ThemeStyle::resolveShowcasePageHeaderBackgroundColor).a;
        if (headerBackgroundColor != null) {
            headerLabel.setBackgroundColor((Integer) headerBackgroundColor);
        }
        Object headerTextColor = settingsSource.f(ThemeStyle::resolveShowcasePageHeaderTextColor).a;
        if (headerTextColor != null) {
            headerLabel.setTextColor(((Integer) headerTextColor).intValue());
        }
        Object pageTextColor = settingsSource.f(ThemeStyle::resolveShowcasePageTextColor).a;
        if (pageTextColor != null) {
            Integer textColor = (Integer) pageTextColor;
            // The note uses the page text colour at 70% alpha, while the title and subtitle use it
            // unchanged.
            noteLabel.setTextColor(ViewUtils.withAlpha(textColor.intValue(), 0.7f));
            titleLabel.setTextColor(textColor.intValue());
            subtitleLabel.setTextColor(textColor.intValue());
        }

        widescreenHeight = h.a.t.h(UiHelper.aspectRatioFor("widescreen").getRatio()).f(WidthScaler.INSTANCE).j(0);
        applyLayout();
    }

    public static boolean isLinearVideo(ContentItem item) {
        // The cast to Video runs only after the VIDEO check has passed.
        return ContentType.VIDEO.matches(item) && ((Video) item).matchesVideoType("linear");
    }

    // screen width minus 50dp, the 16:9 image width and four paddings
    public final float getTextAreaWidth() {
        // For example, a 1080 px content width, 50dp at 150 px and a 16 px padding give 1080 - 150
        // - 607.5 - 64 = 258.5 px.
        return screenWidth2 - ViewUtils.dpToPx(50f) - (screenWidth2 / 1.7777778f) - basePadding * 4.0f;
    }

    public static void applyTextSize(@NonNull TextView view, int size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)size);
        // sizes of 6px or less fall back to 8px
        final int textSize = size > 6 ? size : 8;
        // Auto-size runs from 6 px up to textSize in 2 px steps. Android rejects a maximum that is
        // not above the minimum, and the 8 px fallback keeps that from happening.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view, 6, textSize, 2, TypedValue.COMPLEX_UNIT_PX);
        // height is the text size plus 10dp
         view.setHeight(textSize + ViewUtils.dpToPx(10f));
    }

    @Override
    public void applyPosterHeight(@NonNull ContentItem forItem) {
        // keep the poster at the widescreen size
        if (posterView != null && (widescreenHeight != posterView.getLayoutParams().height)) {
            // The width is reset to the full content width only together with a height change.
            // Once the poster has the right height, both writes are skipped.
            posterView.getLayoutParams().height = widescreenHeight;
            posterView.getLayoutParams().width = screenWidth2;
        }
    }

    @Override
    public void bind(int position, @NonNull ContentItem forItem) {
        super.bind(position, forItem);
        updateMetadata(forItem, false);
    }

    @Override
    public boolean isSingleColumn() {
        return true;
    }

    /**
     * @param content An object to query with
     * @param setPropertiesOnly when true, only the title and subtitle are updated
     */
    public void updateMetadata(@NonNull ContentItem content, boolean setPropertiesOnly) {
        Timber.d("updateMetadataForObject %s %s", content.getName(), setPropertiesOnly);

        String title = content.getName();
        String description = content.getBrief();
        String headerTitle;
        // The promotional text wins, then a linear video's own name, then the name of the item's
        // related NamedItem, with the class simple name passed to j. An empty result ends as "".
        if (!TextUtils.isEmpty(content.getPromotionalText())) {
            headerTitle = content.getPromotionalText();
        } else if (isLinearVideo(content)) {
            headerTitle = content.getName();
        } else {
            final String emptyTitle = content.getClass().getSimpleName();
            headerTitle = content.getMetaItemObservable().f(NamedItem::getName).j(emptyTitle);
        }
        headerTitle = !TextUtils.isEmpty(headerTitle) ? headerTitle : "";

        String headerSubtitle;
        // A linear video's note is just the now playing string, and counts and listing details are
        // skipped for it.
        if (isLinearVideo(content)) {
            headerSubtitle = getStringResource(R.string.now_playing);
        } else {
            boolean isInfoSearchTerm = false;
            int itemCount = 0;
            String headerNoteSingular = "";
            String headerNotePlural = "";
            if (content instanceof ChildCountItem) {
                itemCount = ((ChildCountItem)content).getChildCount();
            }

            // For shows, collections and playlists, the singular type name is used only when the
            // count is 0. Otherwise the note is built from the count and the plural string for
            // that count.
            if (ContentType.SHOW.matches(content)) {
                isInfoSearchTerm = true;
                headerNotePlural = ItemViewHolder.getQuantityString2(R.plurals.plural_episodes, itemCount);
                headerNoteSingular = (itemCount == 0) ? ItemViewHolder.getStringResource(R.string.show) : "";
            } else if (ContentType.COLLECTION.matches(content)) {
                isInfoSearchTerm = true;
                headerNotePlural = ItemViewHolder.getQuantityString2(R.plurals.plural_items, itemCount);
                headerNoteSingular = (itemCount == 0) ? ItemViewHolder.getStringResource(R.string.collection) : "";
            } else if (ContentType.PLAYLIST.matches(content)) {
                isInfoSearchTerm = true;
                headerNotePlural = ItemViewHolder.getQuantityString2(R.plurals.plural_items, itemCount);
                headerNoteSingular = (itemCount == 0) ? ItemViewHolder.getStringResource(R.string.playlists) : "";
            } else if (ContentType.VIDEO.matches(content)) {
                Video video = (Video) content;
                Context context = itemView.getContext();
                // Videos show the live string or their duration formatted by
                // ViewUtils.formatDuration, and keep isInfoSearchTerm false.
                headerNoteSingular = video.isLive() ? context.getString(R.string.live) : ViewUtils.formatDuration((int) video.getDuration());
            } else {
                isInfoSearchTerm = true;
            }

            headerSubtitle = headerNoteSingular;
            // A positive count turns the note into the count and its plural label. The trailing
            // newline survives only when isInfoSearchTerm is false, because the next check
            // rewrites the note without it. For example, a show with 12 children gets "12"
            // followed by its episodes plural.
            if (itemCount > 0) {
                headerSubtitle = String.format("%s %s\n", itemCount, headerNotePlural);
            }

            if (isInfoSearchTerm && itemCount > 0) {
                headerSubtitle = String.format("%s %s", itemCount, headerNotePlural);
            }

            // Listings append parts separated by " / ": the origin countries joined and truncated
            // to 30, the year, the MPAA rating or else the TV rating, and (CC) when the captions
            // chain is non-null.
            if (content instanceof Listing) {
                Listing listing = (Listing) content;

                StringBuilder builder = new StringBuilder(headerSubtitle);
                List<OriginCountry> originCountries = listing.getOriginCountries();
                if (originCountries != null && !originCountries.isEmpty()) {
                    builder.append(" / ").append(AdConfig.truncate(UiHelper.joinNames(originCountries), 30));
                }
                if (!TextUtils.isEmpty(listing.getYear())) {
                    builder.append(" / ").append(listing.getYear());
                }
                if (!TextUtils.isEmpty(listing.getMpaaRating())) {
                    builder.append(" / ").append(listing.getMpaaRating());
                } else if (!TextUtils.isEmpty(listing.getTvRating())) {
                    builder.append(" / ").append(listing.getTvRating());
                }
                Object hasCc = new h.a.t<>(listing).a(VideoItemFilter.INSTANCE).f(ListingVideoCaster.INSTANCE).f((h.a.j0.g_2<Video, Object>) Video::getCaptions).f(NonEmptyListFilter.INSTANCE).a;
                if (hasCc != null) {
                    builder.append(" / (CC)");
                }
                headerSubtitle = builder.toString();
            }
        }

        // Header and note are uppercased, and are skipped when setPropertiesOnly is true. All four
        // texts go through AdConfig.truncate with 50.
        if(!setPropertiesOnly){
            headerLabel.setText(AdConfig.truncate(headerTitle.toUpperCase(), 50));
            noteLabel.setText(AdConfig.truncate(headerSubtitle.toUpperCase(), 50));
        }
        titleLabel.setText(AdConfig.truncate(title, 50));
        subtitleLabel.setText(AdConfig.truncate(description, 50));
    }

    /** Width of a card: the shared content width read at class load. */
    public static final int CARD_WIDTH = screenWidth2;
}
