/*
 * Shows stored downloads in a RecyclerView, one StoredContent per position. Each row pairs a
 * thumbnail that doubles as a progress indicator with the episode title and a details block of
 * duration, file size and time left before the download expires. The holder reads theme and app
 * config once when it is created and sizes the thumbnail for the screen. Binding then fills the
 * data and switches between the in-progress, playable and failed looks.
 */
package app.ui.browse;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.prinorix.storage.DownloadStatus;
import com.prinorix.storage.StoredContent;
import com.prinorix.ui.view.custom.ProgressImageView;
import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

import app.core.AdsManager;
import app.core.RemoteConfigManager;
import app.config.AppConfig2;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import app.model.Video;
import app.image.ImageLoader;

import h.a.t;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;

public class DownloadsAdapter extends RecyclerView.Adapter {
    /**
     * Rows map one-to-one to this list by index; any change to it needs a RecyclerView notify call
     * before the rows show it.
     */
    public List<StoredContent> downloads = new ArrayList<>();
    public DownloadListener listener;

    public DownloadsAdapter(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.downloads.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DownloadViewHolder holder = (DownloadViewHolder) viewHolder;
        StoredContent storedContent;
        if (position >= 0 && position < this.downloads.size()) {
            storedContent = this.downloads.get(position);
        } else {
            storedContent = null;
        }
        Video episode = storedContent.getEpisode();
        // The thumbnail height is worked out again from the same cell width the constructor uses:
        // 1.5 times the width on large screens and 0.75 times otherwise, so a width of 320 gives
        // 480 or 240.
        int thumbWidth = UiHelper.aspectRatioFor(null).computeCellSize(1.0F, false).width;

        // The existing params object is changed in place, and the episode's own thumbnail ratio
        // then replaces the fixed ratio set in the constructor.
        ViewGroup.LayoutParams params = holder.thumbnailLayout.getLayoutParams();
        if (App.instance.component.getScreenInfo().isLargeScreen()) {
            params.height = (int) (thumbWidth * 1.5);
        } else {
            params.height = (int) (thumbWidth * 0.75);
        }
        ((RoundRectLayout) holder.thumbnailLayout).setAspectRatio(episode.getThumbnailFormatCache().getAspectRatio());

        holder.title.setText(episode.getName());
        holder.imageLoader.loadPlaceholder(storedContent.getEpisode().getThumbnailUrl(), holder.image, R.drawable.cell_shadow_narrow_transparent);

        // Listeners are made anew on each bind, so they hold this position's holder and content
        // rather than those of a recycled row.
        holder.image.setOnClickListener(new EpisodeClickListener(holder, storedContent));
        holder.deleteButton.setOnClickListener(new DownloadRemoveWithCallbackClickListener(holder, storedContent));
        holder.retryButton.setOnClickListener(new DownloadRemoveClickListener(holder, storedContent));

        long bytesTotal = storedContent.getBytesTotal();
        double duration = episode.getDuration();
        long timestampAdded = storedContent.getTimestampAdded();

        // Details are built line by line: the duration as "(MM:SS)" when it is non-zero, then the
        // file size when known, then the expiry text with no trailing newline; a duration of 125
        // seconds gives "(02:05)".
        StringBuilder detailsBuilder = new StringBuilder();
        if (duration != 0.0d) {
            detailsBuilder.append("(")
                    .append(DateUtils.formatElapsedTime((long) duration))
                    .append(")\n");
        }
        if (bytesTotal > 0) {
            detailsBuilder.append(Formatter.formatFileSize(holder.details.getContext(), bytesTotal))
                    .append("\n");
        }
        if (timestampAdded > 0) {
            // Загрузка хранится expirySeconds секунд с момента добавления
            long expiryMillis = TimeUnit.SECONDS.toMillis((long) holder.expirySeconds);
            // The float life is cut to whole seconds before the conversion above; with a life of
            // 172800 seconds, a download added at time T expires at T plus 172,800,000 ms.
            long expirationTime = timestampAdded + expiryMillis;
            long timeLeft = expirationTime - System.currentTimeMillis();

            String expiredText = "";
            // There are four cases by time left. A day or more shows the expiry date, but only
            // when the configured life is under 3000000 seconds. From three hours up to a day
            // shows lastDayLabel, under three hours shows whole minutes, and a past expiry shows
            // nothing and only logs. For example, 5 hours left gives lastDayLabel and 90 minutes
            // gives "90 " plus minutesLeftLabel.
            if (timeLeft < TimeUnit.DAYS.toMillis(1)) {
                if (timeLeft < TimeUnit.HOURS.toMillis(3)) {
                    if (timeLeft < 0) {
                        Timber.d("refresh downloads", new Object[0]);
                    } else {
                        // toMinutes truncates, so 179 minutes 59 seconds left shows 179.
                        expiredText = String.format(Locale.getDefault(), "%d %s",
                                TimeUnit.MILLISECONDS.toMinutes(timeLeft),
                                holder.minutesLeftLabel);
                    }
                } else {
                    expiredText = holder.lastDayLabel;
                }
            } else if (expiryMillis / 1000L < 3000000L) {
                expiredText = DateFormat.format("MM/dd/yy", expirationTime).toString();
            }
            Timber.d("expiredDate: %s", new Object[]{expiredText});
            detailsBuilder.append(expiredText);
        }
        holder.details.setText(detailsBuilder.toString());

        // The percentage drives both the progress drawn on the thumbnail and whether the row can
        // be played; invalidate forces a redraw with the new value.
        int completed = storedContent.getPercentCompleted();
        holder.image.setProgress(completed);
        holder.image.invalidate();

        // Until 100 percent the row shows the spinner in place of the play button and the
        // thumbnail takes no clicks; at 100 the thumbnail opens the episode.
        if (completed < 100) {
            holder.playButton.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.image.setOnClickListener(null);
        } else {
            holder.playButton.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.image.setOnClickListener(new EpisodeOpenClickListener(holder, storedContent));
        }

        // This check comes after the progress branch, so a failed download hides the spinner that
        // branch may have just shown and shows the failed layout instead.
        if (storedContent.getStatus() == DownloadStatus.FAILED) {
            holder.failedLayout.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
        } else {
            holder.failedLayout.setVisibility(View.GONE);
        }

        // This runs after the visibility choices above, so anything it changes on the play button
        // is applied on top of them.
        AdsManager.setupPlayButton(episode, holder.playButton, false, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // the layout's params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_episode, parent, false);
        DownloadViewHolder holder = new DownloadViewHolder(view);
        holder.listener = this.listener;
        return holder;
    }

    public static class DownloadViewHolder extends RecyclerView.ViewHolder {
        public DownloadListener listener;
        public t<ThemeStyle> themeStyle = RemoteConfigManager.observeScreenConfig();
        public t<AppConfig2> appConfig = RemoteConfigManager.observeDisplayConfig();
        public ImageLoader imageLoader = App.instance.component.getImageLoader();
        /**
         * Both labels start empty and are loaded from resources at the end of the constructor;
         * bind uses them for the last-day and minutes-left texts.
         */
        public String lastDayLabel = "";
        public String minutesLeftLabel = "";
        public final int margin;
        public final boolean roundedCorners;
        public final int cornerRadius;
        public final boolean hasBorder;
        public final int textColor;
        public final int borderWidth;
        public final int borderColor;
        public final int shadowColor;
        public final float shadowAlpha;
        public final int shadowRadius;
        /**
         * Download life in seconds, read from app config; bind turns it into the expiry time.
         */
        public final float expirySeconds;
        public View thumbnailLayout;
        public TextView title;
        public TextView details;
        public View failedLayout;
        public View retryButton;
        public ProgressImageView image;
        public ImageView deleteButton;
        public ImageView playButton;
        public ProgressBar progressBar;

        public DownloadViewHolder(View view) {
            super(view);
            // Each style field is computed once here and is not reread by bind, so a holder keeps
            // the values it was created with.
            int itemMargin = (Integer) this.themeStyle.f(ThemeStyle::getEdgeMargin).j(0);
            this.margin = itemMargin;
            this.roundedCorners = (Boolean) this.themeStyle.f(ThemeStyle::isRoundCorners).j(Boolean.FALSE);
            this.cornerRadius = (Integer) this.themeStyle.f(ThemeStyle::getContentThumbRadius).j(0);
            this.hasBorder = (Boolean) this.themeStyle.f(ThemeStyle::isContentBorderEnabled).j(Boolean.FALSE);
            this.textColor = (Integer) this.themeStyle.f(ThemeStyle::resolveTextColor).j(0);
            this.borderWidth = (Integer) this.themeStyle.f(ThemeStyle::resolveContentBorderThickness).j(0);
            this.borderColor = (Integer) this.themeStyle.f(ThemeStyle::resolveContentBorderColor).j(0);
            this.shadowColor = (Integer) this.themeStyle.f(ThemeStyle::resolveShadowColor).j(0);
            this.shadowAlpha = (Float) this.themeStyle.f(ThemeStyle::getShadowOpacity).j(0.0F);
            this.shadowRadius = (Integer) this.themeStyle.f(ThemeStyle::getShadowRadius).j(0);
            this.expirySeconds = (Float) this.appConfig.f(AppConfig2::getDownloadLife).j(0.0F);
            FontManager.TextStyle titleStyle = App.instance.component.getFontManager().getTitleStyle();
            FontManager.TextStyle detailsStyle = App.instance.component.getFontManager().getDetailsStyle();
            this.thumbnailLayout = view.findViewById(R.id.thumbnailLayout);
            this.title = (TextView) view.findViewById(R.id.tv_title);
            this.title.setTextColor(this.textColor);
            this.title.setTextSize(titleStyle.size);
            this.title.setTypeface(titleStyle.typeface);
            RemoteConfigManager.applyToView(this.title);
            this.details = (TextView) view.findViewById(R.id.tv_details);
            this.details.setTextColor(this.textColor);
            this.details.setTypeface(detailsStyle.typeface);
            this.details.setTextSize(detailsStyle.size);
            this.details.setAlpha(0.75f);
            this.failedLayout = view.findViewById(R.id.layout_failed);
            this.retryButton = view.findViewById(R.id.retry_button);
            this.image = (ProgressImageView) view.findViewById(com.starmedia.lava.R.id.image);
            Timber.d("__init: %s", new Object[]{this.image});
            int thumbWidth = UiHelper.aspectRatioFor(null).computeCellSize(1.0F, false).width;
            int height;
            if (App.instance.component.getScreenInfo().isLargeScreen()) {
                height = (int) (thumbWidth * 1.5);
            } else {
                height = (int) (thumbWidth * 0.75);
                // Small screens also halve the margin by integer division, so 16 becomes 8 and 15
                // becomes 7.
                itemMargin = this.margin / 2;
            }
            // -2 is WRAP_CONTENT for the width; the left margin is always 0, while top, right and
            // bottom use the chosen margin.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, height);
            layoutParams.setMargins(0, itemMargin, itemMargin, itemMargin);
            this.thumbnailLayout.setLayoutParams(layoutParams);
            ((RoundRectLayout) this.thumbnailLayout).setAspectRatio(1.7777778f);
            if (this.roundedCorners) {
                // Large screens double the theme radius, so 8 becomes 16.
                int radius = App.instance.component.getScreenInfo().isLargeScreen() ? this.cornerRadius * 2 : this.cornerRadius;
                ((RoundRectLayout) this.thumbnailLayout).setCornerRadius(radius);
            }
            if (this.hasBorder) {
                ((RoundRectLayout) this.thumbnailLayout).setBorder(this.borderWidth, this.borderColor);
            }
            ((RoundRectLayout) this.thumbnailLayout).setShadow(ViewUtils.colorWithAlpha(this.shadowColor, this.shadowAlpha), this.shadowRadius);
            this.deleteButton = (ImageView) view.findViewById(R.id.iv_delete);
            ViewUtils2.applyRipple(this.deleteButton);
            this.playButton = (ImageView) view.findViewById(R.id.play);
            this.playButton.setImageResource(R.drawable.button_play);
            ProgressBar bar = (ProgressBar) view.findViewById(R.id.progress);
            this.progressBar = bar;
            // The tint is applied only when the layout has a progress view.
            if (bar != null) {
                bar.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(-16777216, 16777215));
            }
            Context context = view.getContext();
            // Labels are loaded once per holder, so bind does no resource lookups for the expiry
            // text.
            this.minutesLeftLabel = context.getString(R.string.minutes_left);
            this.lastDayLabel = context.getString(R.string.last_day);
            ViewUtils2.applyRipple(this.image);
        }
    }

    public interface DownloadListener {
    }
}
