/*
 * Binds a video tile with overlays: a gradient, a title, an availability label, a level badge, a
 * gamification state image and a progress bar. The constructor reads three flags, applies the
 * layout, then finds and styles these views. The availability label gets a translucent black
 * background with a 2 dp accent outline. bind labels the item as upcoming, expired or new from its
 * availability window. When the title overlay is on, bind also sets the title, the level badge,
 * the progress bar from gamification or playback state, and a state banner.
 */
package app.feed.binder.holder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.model.ContentItem;
import app.model.ContentType;
import app.core.model.PlaybackState;
import app.model.Video;
import app.model.gamification.Progress;
import app.model.gamification.Badge;
import app.core.playback.ProgressTracker;
import app.core.util.config.ConfigDrawables;
import app.config.AppConfig2;
import app.config.ThemeStyle;
import app.core.view.ViewStyler;
import app.ui.helpers.ViewUtils;

import com.prinorix.app.App;
import com.prinorix.ui.view.custom.LevelBadge;
import com.starmedia.lava.R;

import e.i.n.g_2;

import h.a.j0.n_2;
import h.a.t;

import java.util.concurrent.TimeUnit;

public class VideoItem extends ItemViewHolder {

    public static final int DEFAULT_FLAG = 0;
    public final boolean showLevel;
    public final boolean showBanner;
    public final boolean showGamification;
    public final View gradientView;
    public final TextView titleView;
    public final TextView availabilityView;
    public final LevelBadge levelBadge;
    public final ImageView stateImage;
    public final ProgressBar progressBar;

    public VideoItem(ItemViewHolder.ItemOptions dataBuilder) {
        super(dataBuilder.withLayout(ItemViewHolder.ItemLayout.VIDEO));

        // Holds the title-overlay setting and gates the whole overlay block in bind.
        this.showLevel = (boolean) sectionStyle.f(ThemeStyle::showTitleOverlay).j(false);
        // Holds the gamification setting; together with showLevel it chooses the gradient
        // drawable.
        this.showBanner = (boolean) featureConfig.f(AppConfig2::isGamificationEnabled).j(false);
        this.showGamification = (boolean) sectionStyle.f(ThemeStyle::showGamificationBanner).j(false);
        // Runs after super() and the field initializers, so contentLayout is already assigned when
        // this override reads it.
        applyLayout();

        gradientView = itemView.findViewById(R.id.gradientView);

        titleView = (TextView) itemView.findViewById(R.id.titleOverlay);

        availabilityView = itemView.findViewById(R.id.availabilityView);

        levelBadge = itemView.findViewById(R.id.levelBadge);

        stateImage = (ImageView) itemView.findViewById(R.id.stateOverlayImage);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);

        // The gradient is set and shown only when at least one flag is on; otherwise its
        // visibility stays as inflated.
        if (showLevel || showBanner) {
            gradientView.setBackground(ConfigDrawables.overlayGradient(showBanner, showLevel));
            gradientView.setVisibility(View.VISIBLE);
        }

        ViewUtils.applyFontAndColor(titleView, styleSheet.getTitleFont(), textColor);
        ViewStyler.applySize(titleView, baseSize);

        availabilityView.setTypeface(styleSheet.getLabelFont().typeface);
        g_2.l(availabilityView, 8, styleSheet.getBadgeFont().size, 2, 2);
        ViewStyler.applySize(availabilityView, baseSize);
        availabilityView.setTextColor(textColor);

        int backColor = itemView.getResources().getColor(R.color.translucent_black);
        // Outline width is 2 dp converted to pixels for the current display.
        int strokeWidth = ViewUtils.dpToPx(2);
        int strokeColor = accentColor;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backColor);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        availabilityView.setBackground(gradientDrawable);

        ViewStyler.applySize(levelBadge, baseSize);

        // Uses progress style 0, not the section's configurable style as the card holders do.
        progressBar.setProgressDrawable(ConfigDrawables.progressDrawable(accentColor, 0));
    }

    @Override
    public void bind(int position, ContentItem item) {
        super.bind(position, item);

        ProgressTracker.refresh(item);

        long now = System.currentTimeMillis();
        long start = item.getAvailabilityStartMillis();
        long end = item.getAvailabilityEndMillis();
        // A value of -1 marks an unset bound. Checks run in order: a future start gives upcoming,
        // a past end gives expired, and a start under 7 days ago gives new. For example, a start 3
        // days ago with no end shows new, and a start 8 days ago hides the label.
        if ((start != -1) && (now < start)) {
            availabilityView.setText(R.string.upcoming);
            availabilityView.setVisibility(View.VISIBLE);
        } else if ((end != -1) && (end < now)) {
            availabilityView.setText(R.string.expired);
            availabilityView.setVisibility(View.VISIBLE);
        } else if ((start != -1) && ((now - start) < TimeUnit.DAYS.toMillis(7))) {
            availabilityView.setText(R.string.new_text);
            availabilityView.setVisibility(View.VISIBLE);
        } else {
            availabilityView.setVisibility(View.GONE);
        }

        // With the title overlay off, the title, badge, progress bar and banner keep whatever the
        // layout or a previous bind set.
        if (showLevel) {

            titleView.setText(item.getName());
            titleView.setVisibility(View.VISIBLE);
            // Yields null when gamification is off or the item has no level, and then the badge is
            // hidden, so a recycled view shows no previous level.
            Object level = featureConfig.a(AppConfig2::isGamificationEnabled)
                    .b(new ItemOwnerMapper(item))
                    .f(Progress::getLevel).a;
            if (level != null) {
                levelBadge.setLevel((Badge) level);
            } else {
                levelBadge.setVisibility(View.GONE);
            }

            // For Progress Bar
            boolean consumed = (Boolean) featureConfig.a(AppConfig2::isGamificationProgressEnabled)
                    .b(new ProfileDetailsMapper(item))
                    .f(Progress::getState)
                    .f(NewPostFilter.INSTANCE)
                    .j(Boolean.FALSE);
            // When the gamification chain yields true, the bar is shown full as 1 of 1.
            if (consumed) {
                progressBar.setMax(1);
                progressBar.setProgress(1);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                // Otherwise the bar is filled from playback only for items matching the video
                // content type; other items leave the bar as it was.
                ContentType type = ContentType.VIDEO;
                Object result = t.h(item)
                        .a((n_2<ContentItem>) contentItem -> type.matches(contentItem))
                        .f(new VideoCaster(item)).a;

                if (null != result) {
                    Video video = (Video) result;
                    int duration = (int) video.getDuration();
                    // A zero duration becomes 100, so a completed zero-length video shows 100 of
                    // 100.
                    if (duration == 0) duration = 100;
                    int progress = (Boolean) video.getPlaybackState().f(PlaybackState::isCompleted).j(Boolean.FALSE)
                            ? duration
                            : (int) video.getLastWatchedSeconds();
                    progressBar.setMax(duration);
                    progressBar.setProgress(progress);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            if (showGamification) {
                // State text from the item's gamification progress after CompletedOrFailedFilter;
                // null means no banner.
                String gamification = (String) item.getGamification()
                        .a(CompletedOrFailedFilter.INSTANCE)

                        .f(Progress::getState).a;
                // Reset first, so a recycled tile drops the previous item's dimmed title and
                // banner.
                titleView.setTextColor(textColor);
                stateImage.setVisibility(View.GONE);
                if (null != gamification) {
                    // A state dims the title to half alpha and looks up a drawable named
                    // gamification_banner_ followed by the state; if none exists, the title stays
                    // dimmed with no image.
                    titleView.setTextColor(ViewUtils.withAlpha(textColor, 0.5f));
                    Drawable gamificationImage = ViewUtils.getDrawableByName(
                            itemView.getContext(),
                            "gamification_banner_" + gamification);
                    if (gamificationImage != null) {
                        stateImage.setImageDrawable(gamificationImage);
                        stateImage.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void applyLayout() {
        super.applyLayout();

        // On screens that are not large, the content layout wraps its content in both directions;
        // on large screens it keeps the params from super.applyLayout().
        if (!App.instance.components.getDisplayInfo().isLargeScreen()) {
            contentLayout.getLayoutParams().width = (LinearLayout.LayoutParams.WRAP_CONTENT);
            contentLayout.getLayoutParams().height = (LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The content layout (item_layout) that holds the poster. */
    public final android.view.ViewGroup contentLayout = contentGroup;

}
