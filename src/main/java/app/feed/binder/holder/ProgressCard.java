/*
 * Shows a video card with a watch-progress bar under it. The constructor reads style and feature
 * flags and colours the bar with the accent colour and progress style. It sizes the bar to a
 * quarter of the base size with a top margin of half the base size, and turns off the selected
 * border. setHighlighted shows the bar only on a selected card. bind sizes the item_layout
 * container to the layout mode's card size, applies corners and borders, and fills the bar from
 * the tracked playback position.
 */
package app.feed.binder.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.model.ContentItem;
import app.core.model.PlaybackState;
import app.model.Video;
import app.core.playback.ProgressTracker;
import app.core.util.config.ConfigDrawables;
import app.config.AppConfig2;
import app.config.ThemeStyle;
import app.ui.helpers.VideoSize;
import app.ui.helpers.ViewUtils;

import com.prinorix.ui.view.custom.RoundRectLayout;
import com.starmedia.lava.R;

import java.util.concurrent.TimeUnit;

public class ProgressCard extends VideoItemView {

    public ProgressBar progressBar;
    public final boolean showDownload;
    public final int progressStyle;
    public final boolean hideProgress;

    public ProgressCard(ItemViewHolder.ItemOptions dataBuilder) {
        super(dataBuilder);

        this.hideProgress = (boolean) sectionStyle.f(ThemeStyle::hideProgressBar).j(false);
        this.progressStyle = (int) sectionStyle.f(ThemeStyle::getProgressStyle).j(0);
        // Holds the hide-progress-when-collapsed setting; setHighlighted reads it to hide the bar
        // on collapsed cards.
        this.showDownload = (boolean) featureConfig.f(AppConfig2::hideProgressWhenCollapsed).j(false);

        progressBar = itemView.findViewById(R.id.progressBar);
        progressBar.setProgressDrawable(ConfigDrawables.progressDrawable(accentColor, progressStyle));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, baseSize/4);
        params.setMargins(0, baseSize/2, 0, 0);
        progressBar.setLayoutParams(params);

        if (hideProgress) {
            progressBar.setVisibility(View.GONE);
        }

        RoundRectLayout outer = (RoundRectLayout) itemView;
        outer.setSupportSelectedBorder(false);
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        // Visible only when the card is selected and either expanded or the hide-when-collapsed
        // setting is off; a selected collapsed card with the setting on hides the bar.
        progressBar.setVisibility(itemView.isSelected() && (config.expanded || !showDownload)?
                View.VISIBLE: View.GONE);
    }

    @Override
    public boolean isFixedHeight() {
        return true;
    }

    @Override
    public boolean hasInlineActions() {
        return false;
    }

    @Override
    public void bind(int position, ContentItem item) {
        super.bind(position, item);

        RoundRectLayout outer =
                (RoundRectLayout) itemView.findViewById(R.id.item_layout);
        VideoSize cardSize =
                layoutMode.getSize(config.scale, false);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(cardSize.width, cardSize.height);
        outer.setLayoutParams(params);
        // Floating division, so a 320 by 180 card gets a ratio of about 1.78 instead of the
        // integer 1.
        outer.setAspectRatio((double) cardSize.width / cardSize.height);
        if (roundCorners) outer.setCornerRadius(cornerRadius);
        if (hasBorder) outer.setBorder(borderWidth, borderColor);
        outer.setSelectedBorder(
                ViewUtils.withAlpha(selectedBorderColor, selectedBorderAlpha), selectedBorderWidth);

        int total, progress;

        // The cast throws ClassCastException for items that are not Video, so this card may only
        // be bound to videos.
        Video video = (Video) item;
        // Runs before the completion flag and tracked position are read below.
        ProgressTracker.refresh(video);

        Object result = video.getPlaybackState().f(PlaybackState::isCompleted).j(false);
        total = (int)video.getDuration();
        long prog = ProgressTracker.getPositionMillis(video);
        // The tracker gives milliseconds and the bar counts seconds: 90500 ms becomes 90,
        // truncated.
        progress = (int) TimeUnit.MILLISECONDS.toSeconds(prog);

        // A zero duration gives a max of 100 so the bar still has a range; a completed video fills
        // the bar to its max whatever the tracked position.
        this.progressBar.setMax(total == 0? 100: total);
        this.progressBar.setProgress((boolean)result? progressBar.getMax(): progress);
    }
}
