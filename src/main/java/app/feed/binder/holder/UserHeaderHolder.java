/*
 * A full-width profile header showing a badge banner, a level name and a progress bar, and
 * optionally a details block with a title line and a value line. The constructor reads two theme
 * flags, then sizes and styles the views. bind takes the post's gamification Progress and its
 * Badge and loads the banner. It then sets the progress percent and a badge-derived bar colour,
 * fills or hides the details, and makes the whole row open the post's profile on click.
 */
package app.feed.binder.holder;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.starmedia.lava.R;

import app.config.ThemeStyle;
import app.config.UiHelper;
import app.model.ContentItem;
import app.model.Post;
import app.model.gamification.Badge;
import app.model.gamification.Progress;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;

/**
 * Shows the user banner, level name and progress, optionally with progress details
 */
public class UserHeaderHolder extends ItemViewHolder {
    public static final int unsetValue;

    public boolean hideNote;
    public boolean showDetails;

    public ImageView bannerImage;
    public TextView levelNameView;
    public ProgressBar progressBar;
    public View progressDetailsLayout;
    public TextView progressDetailsTitleView;
    public TextView progressDetailsValueView;

    static {
        unsetValue = 0;
    }

    public UserHeaderHolder(@NonNull ItemOptions options) {
        super(options.withLayout(ItemLayout.USER_HEADER));

        // hideNote hides the level name on every bind. showDetails picks the taller details height
        // and shows both details lines.
        hideNote = settingsSource.f(ThemeStyle::isStatsHeaderLevelNameDisabled).j(Boolean.FALSE);
        showDetails = settingsSource.f(ThemeStyle::isStatsHeaderProgressDetailsEnabled).j(Boolean.FALSE);

        FontManager.TextStyle colorStyle = styleSheet.getMenuCellStyle();

        // The row and contentGroup are both forced to match the parent width, whatever the layout
        // says.
        itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        contentGroup.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        bannerImage = itemView.findViewById(R.id.bannerView);
        levelNameView = itemView.findViewById(R.id.levelNameView);
        progressBar = itemView.findViewById(R.id.progressBar);
        progressDetailsLayout = itemView.findViewById(R.id.progressDetailsLayout);
        progressDetailsTitleView = itemView.findViewById(R.id.progressDetailsTitleView);
        progressDetailsValueView = itemView.findViewById(R.id.progressDetailsValueView);

        View itemLayout = itemView.findViewById(R.id.item_layout);
        if (itemLayout != null) {
            itemLayout.setBackgroundColor(detailsSize);
        }
        // use widescreen aspect ratio
        bannerImage.getLayoutParams().height = (int)(Resources.getSystem().getDisplayMetrics().widthPixels * 0.5625f);

        ViewUtils.applyStyle(levelNameView, styleSheet.getPrimaryStyle(), colorStyle.color);
        ViewUtils2.setMarginsRect(levelNameView, basePadding, 0, basePadding, basePadding);

        // detailsHeight holds a dimension resource id, not pixels, until getDimensionPixelSize
        // resolves it below.
        int detailsHeight = R.dimen.profile_stats_progress_height;
        if (showDetails) {
            detailsHeight = R.dimen.profile_stats_progress_with_details_height;
            ViewUtils2.setHorizontalMargins(progressDetailsTitleView, basePadding);
            ViewUtils2.setHorizontalMargins(progressDetailsValueView, basePadding);

            ViewUtils.applyStyle(progressDetailsTitleView, styleSheet.getPrimaryStyle(), colorStyle.color);
            ViewUtils.applyStyle(progressDetailsValueView, styleSheet.getPrimaryStyle(), colorStyle.color);
        }

        progressDetailsLayout.getLayoutParams().height = itemView.getResources().getDimensionPixelSize(detailsHeight);

        // This first drawable uses headingColor over black at 30% alpha, and bind replaces it with
        // the badge-derived colour.
        progressBar.setProgressDrawable(UiHelper.createProgressDrawable(headingColor, ViewUtils.withAlpha(0xFF000000, 0.3f)));
    }

    @Override
    public void bind(int position, @NonNull ContentItem forItem) {
        super.bind(position, forItem);
        // Items other than Post return right after the base bind, so the header views keep what
        // they showed before.
        if (!(forItem instanceof Post)) return;

        Post content = (Post) forItem;

        h.a.t<Progress> gamification = content.getGamificationObservable();
        // Progress::getColor maps the Progress to a Badge, and the banner URL, level name, bar
        // colour and details title are all read from it.
        h.a.t<Badge> badge = gamification.f(Progress::getColor);
        String headerUrl = badge.f(Badge::getThumbnailUrl).j(null);

        // The banner loads only for a non-empty URL, with profile_placeholder passed along.
        if (!TextUtils.isEmpty(headerUrl)) {
            imageLoader.load(headerUrl, bannerImage, R.drawable.profile_placeholder);
        }

        if (hideNote) {
            levelNameView.setVisibility(View.GONE);
        } else {
            String levelName = badge.f(Badge::getName).a;
            // A null level name leaves the view's text and visibility unchanged.
            if (levelName != null) {
                levelNameView.setText(levelName);
                levelNameView.setVisibility(View.VISIBLE);
            }
        }

        int percent = ViewUtils.getProgressPercent(gamification);

        // With a max of 100, percent is a share of 100; a percent of 45, for example, fills 45% of
        // the bar.
        progressBar.setMax(100);
        progressBar.setProgress(percent);
        progressBar.setVisibility(View.VISIBLE);

        // The badge colour goes through TitleFormatMapper with this holder, and headingColor is
        // passed to j.
        int color = (Integer) gamification.f(Progress::getColor).f(Badge::getColor).f(new TitleFormatMapper(this)).j(headingColor);


        progressBar.setProgressDrawable(UiHelper.createProgressDrawable(color, ViewUtils.withAlpha(0xFF000000, 0.3f)));

        if (showDetails) {
            String levelName = gamification.f(Progress::getColor).f(Badge::getValue).j("0");

            progressDetailsTitleView.setText(itemView.getContext().getString(R.string.stats_progress_details_title, levelName));
            progressDetailsTitleView.setVisibility(View.VISIBLE);

            // space is the colour code converted by StringToLongFunctionAlt, kept when
            // PositiveLongPredicate accepts it, and turned into text. The value line combines the
            // badge's pointsTop, after StringToLongFunction and PositiveIdPredicate, with space
            // through PathFormatFunction.
            String space = gamification.f(Progress::getColorCode).f(StringToLongFunctionAlt.INSTANCE).a(PositiveLongPredicate.INSTANCE).f(String::valueOf).j("0");
            String pathValue = gamification.f(Progress::getColor).f(Badge::getPointsTop).f(StringToLongFunction.INSTANCE).a(PositiveIdPredicate.INSTANCE).f(new PathFormatFunction(space)).j(space);

            progressDetailsValueView.setText(pathValue);
            progressDetailsValueView.setVisibility(View.VISIBLE);
        } else {
            progressDetailsTitleView.setVisibility(View.GONE);
            progressDetailsValueView.setVisibility(View.GONE);
        }
        // Each bind attaches a new ProfileClickListener for this post, replacing the previous
        // listener.
        itemView.setOnClickListener(new ProfileClickListener(content));
    }

    @Override
    public boolean hasInlineActions() {
        return false;
    }
}
