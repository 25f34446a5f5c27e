/*
 * Builds the styled header text for the current content item each time an ItemsPair arrives, and
 * sets it on the fragment's ContentMetadataView title view. The item comes from the active
 * playback session's parsed ads or, failing that, from the content repository. The text is four
 * spans appended in order: title, a details line chosen by the item's content type ordinal, the
 * description, and a credits line filled only for videos. The theme's light-style flag, the
 * reverse item count feature flag and SubscriptionPolicy decide the text color, the count wording
 * and whether the thumbnail loads.
 */
package app.player.pager2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.ContentMetadataView;
import com.starmedia.lava.R;

import e.r.t;

import app.core.ConfigProvider;
import app.config.AppConfig2;
import app.config.UiHelper;
import app.config.ThemeStyle;
import app.playback.session.PlaybackSession;
import app.model.CollectionItem;
import app.model.ContentItem;
import app.model.ContentMetadata2;
import app.model.Person;
import app.model.NamedItem;
import app.model.Playlist;
import app.model.ShowItem;
import app.model.Video;
import app.subscription.SessionItemsHolder;
import app.subscription.SubscriptionPolicy;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils;
import app.core2.AdConfig;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class MetadataTextBinder implements t {

    public final VideoHeaderFragment fragment;

    public MetadataTextBinder(VideoHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override // e.r.t
    public final void a(Object obj) {
        VideoHeaderFragment fragment = this.fragment;
        SessionItemsHolder.ItemsPair items = (SessionItemsHolder.ItemsPair) obj;
        Objects.requireNonNull(fragment);
        PlaybackSession session = App.instance.component.sessionManager().getActiveSession();
        ContentItem item;
        if (session != null) {
            // Even with a session, findCurrentItem may return null, which also falls through to
            // the repository lookup below.
            item = session.getPlaybackManager().getParsedAds().findCurrentItem();
        } else {
            item = null;
        }
        // without an active session the selected item is shown
        if (item == null) {
            item = (ContentItem) App.instance.component.contentRepository().getCurrentItem().j(null);
        }
        ContentMetadataView metadataView = fragment.metadataView;
        Objects.requireNonNull(metadataView);
        // When neither source yields an item, nothing is rebuilt and the view keeps its previous
        // text and thumbnail.
        if (item != null) {
            boolean lightBackground = false;
            h.a.t style = metadataView.store;
            // With a null metadataView.store, light style stays false and the title font color is
            // kept.
            if (style != null) {
                lightBackground = (Boolean) style.f((h.a.j0.g_2<ThemeStyle, Boolean>) ThemeStyle::isLinearUseLightStyle).j(Boolean.FALSE);
            }
            TextView textView = metadataView.titleView;
            Context context = metadataView.getContext();
            FontManager.TextStyle titleFont = App.instance.component.fontManager().getStyle(FontManager.TextStyleKind.SECTION_HEADER);
            FontManager.TextStyle bodyFont = App.instance.component.fontManager().getDefaultFont();
            String title;
            // A null title becomes an empty string, so the length checks and the title span below
            // never see null.
            if (item.getTitle() != null) {
                title = item.getTitle();
            } else {
                title = "";
            }
            String description = item.getDescription();
            StringBuilder details = new StringBuilder();
            StringBuilder descriptionText = new StringBuilder();
            StringBuilder credits = new StringBuilder();
            // The ordinal picks the details text: 1 gives the ShowItem episode count, 2 the video
            // details and credits, 5 the Playlist count and 11 the CollectionItem count. Any other
            // ordinal leaves details and credits empty.
            int ordinal = item.getContentType().ordinal();
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 5) {
                        if (ordinal == 11) {
                            int count = ((CollectionItem) item).getCount();
                            // With the reverse flag, the label comes first, e.g. the items string,
                            // then ": ", then 3. Otherwise the count comes first, followed by the
                            // singular string only when the count is exactly 1, and by the plural
                            // string for 0 or anything above 1.
                            if ((Boolean) ConfigProvider.features().f(AppConfig2::isReverseItemCountEnabled).j(Boolean.FALSE)) {
                                details.append(context.getString(R.string.items));
                                details.append(": ");
                                details.append(count);
                            } else {
                                details.append(count);
                                if (count == 1) {
                                    details.append(context.getString(R.string.item));
                                } else {
                                    details.append(context.getString(R.string.items));
                                }
                            }
                        }
                    } else {
                        int count = ((Playlist) item).getCount();
                        // Same wording rules as the collection branch, with the count read from
                        // the Playlist.
                        if ((Boolean) ConfigProvider.features().f(AppConfig2::isReverseItemCountEnabled).j(Boolean.FALSE)) {
                            details.append(context.getString(R.string.items));
                            details.append(": ");
                            details.append(count);
                        } else {
                            details.append(count);
                            if (count == 1) {
                                details.append(context.getString(R.string.item));
                            } else {
                                details.append(context.getString(R.string.items));
                            }
                        }
                    }
                } else {
                    Video video = (Video) item;
                    String label = video.getLabel();
                    // Each part of the video details line that is present ends with four spaces to
                    // separate it from the next; an empty label adds nothing.
                    if (!TextUtils.isEmpty(label)) {
                        details.append(label);
                        details.append("    ");
                    }
                    Object categories = h.a.t.h(video).f(Video::getCategories).f(f.s.a.a.i_2::k0).a;
                    Object firstCategory = ((h.a.k0.o2<NamedItem>) (categories == null ? f.s.a.a.i_2.A() : categories)).c().f(NamedItem::getName).a;
                    // The first category's name follows the label, or an empty string when the
                    // chain yields no name, in which case nothing is appended.
                    String category = (String) (firstCategory == null ? "" : firstCategory);
                    if (!TextUtils.isEmpty(category)) {
                        details.append(category);
                        details.append("    ");
                    }
                    // Non-linear videos show whole minutes. toMinutes truncates, so a duration of
                    // 5430 seconds gives 90 and one of 59 seconds gives 0.
                    if (!video.isOfType("linear")) {
                        details.append(TimeUnit.SECONDS.toMinutes((long) video.getDuration()));
                        details.append(" min    ");
                    }
                    // (CC) is appended only for a non-null, non-empty captions list.
                    if (video.getCaptions() != null && !video.getCaptions().isEmpty()) {
                        details.append(" (CC)");
                    }
                    ContentMetadata2 metadata = video.getMetadata();
                    String creditsLine;
                    // Credits need both a context and metadata; without either, the credits span
                    // is empty.
                    if (context != null && metadata != null) {
                        StringBuilder creditsBuilder = new StringBuilder();
                        List<Person> genres = metadata.getGenres();
                        if (genres != null && !genres.isEmpty()) {
                            // Genre and director sections are added only for non-empty lists, each
                            // with a plural label chosen by the list size. The cast section is
                            // always passed to appendListSection with the starring label, and
                            // every section passes 80.
                            UiHelper.appendListSection(metadata.getGenres(), creditsBuilder,
                                    context.getResources().getQuantityString(R.plurals.plural_genres, genres.size()), 80);
                        }
                        UiHelper.appendListSection(metadata.getCast(), creditsBuilder, context.getString(R.string.starring), 80);
                        List<Person> directors = metadata.getDirectors();
                        if (directors != null && !directors.isEmpty()) {
                            UiHelper.appendListSection(directors, creditsBuilder,
                                    context.getResources().getQuantityString(R.plurals.plural_directors, directors.size()),
                                    80);
                        }
                        // Trimming strips whitespace left at either end by the appended sections.
                        creditsLine = creditsBuilder.toString().trim();
                    } else {
                        creditsLine = "";
                    }
                    credits.append(creditsLine);
                }
            } else {
                int count = ((ShowItem) item).getCount();
                if ((Boolean) ConfigProvider.features().f(AppConfig2::isReverseItemCountEnabled).j(Boolean.FALSE)) {
                    details.append(context.getString(R.string.episodes));
                    details.append(": ");
                    details.append(count);
                } else {
                    details.append(count);
                    if (count == 1) {
                        details.append(context.getString(R.string.episode));
                    } else {
                        details.append(context.getString(R.string.episodes));
                    }
                }
            }
            // A description longer than 255 characters is passed to AdConfig.truncate with 255; a
            // null or empty description leaves its span empty.
            if (description != null && description.length() > 255) {
                description = AdConfig.truncate(description, 255);
            }
            if (!TextUtils.isEmpty(description)) {
                descriptionText.append(description);
            }
            SpannableStringBuilder text = new SpannableStringBuilder();
            int bodySize = ViewUtils.dpToPxFromInt(bodyFont.size);
            // Only the title size depends on title length, and it changes in steps of 6 before the
            // conversion to pixels at the title span. E.g. a base size of 24 with a 35-character
            // title gives 12, and a 45-character title gives 6, which is raised to 12.
            int titleSize = titleFont.size;
            // longer titles get a smaller font, never below 12
            if (title.length() > 40) {
                titleSize -= 18;
            } else if (title.length() > 30) {
                titleSize -= 12;
            } else if (title.length() > 20) {
                titleSize -= 6;
            }
            if (titleSize < 12) {
                titleSize = 12;
            }
            int color = titleFont.color;
            // With the light style, a fixed color replaces the title font color, and the other
            // spans take their faded colors from it as well.
            if (lightBackground) {
                color = -16777216;
            }
            // Each appendStyledSpan call starts at the end returned by the previous call, so the
            // spans stay in title, details, description, credits order within one builder. Details
            // and credits get withAlpha 0.6; the description gets 0.7 and the title typeface.
            int titleEnd = UiHelper.appendStyledSpan(titleFont.typeface, ViewUtils.dpToPxFromInt(titleSize), color, title, text, 0);
            int detailsEnd = UiHelper.appendStyledSpan(bodyFont.typeface, bodySize, ViewUtils.withAlpha(color, 0.6F), details, text, titleEnd);
            int descriptionEnd = UiHelper.appendStyledSpan(titleFont.typeface, bodySize, ViewUtils.withAlpha(color, 0.7F), descriptionText, text, detailsEnd);
            UiHelper.appendStyledSpan(bodyFont.typeface, bodySize, ViewUtils.withAlpha(color, 0.6F), credits, text, descriptionEnd);
            textView.setText(text);
            // The thumbnail is loaded from the item's image URL only when SubscriptionPolicy is
            // enabled; otherwise it is left untouched.
            if (SubscriptionPolicy.isEnabled()) {
                App.instance.component.imageLoader().load(item.getImageUrl(), metadataView.thumbnail);
            }
        }
    }
}
