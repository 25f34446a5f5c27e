/*
 * Builds and binds a leaderboard-style user row in the USER_STATS layout, showing a rank, a level
 * badge and a username. The constructor reads two leaderboard switches from settingsSource. It
 * also applies the background, font and margins. Each bind uses those switches to fill or clear
 * the rank and to show or hide the level badge, then sets a click listener for the author.
 */
package app.feed.binder.holder;

import android.view.View;
import android.widget.TextView;

import com.prinorix.ui.view.custom.LevelBadge;
import com.prinorix.ui.view.custom.RankView;
import com.starmedia.lava.R;

import app.config.ThemeStyle;
import app.model.ContentItem;
import app.model.Post;
import app.model.gamification.Badge;
import app.model.gamification.Progress;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;

public class UserStatsHolder extends ItemViewHolder {
    public TextView nameView;
    public LevelBadge levelBadge;
    public RankView rankView;
    public boolean showLevel;
    public boolean showRank;

    public UserStatsHolder(final ItemOptions config) {
        super(withType(config));

        // Leaderboard settings
        showLevel = (Boolean) settingsSource.f(ThemeStyle::isLeaderboardShowLevel)
                .j(Boolean.FALSE);
        // Like showLevel, this is read once at construction, so a settings change only affects
        // holders created afterwards.
        showRank = (Boolean) settingsSource.f(ThemeStyle::isLeaderboardShowRank)
                .j(Boolean.FALSE);
        rankView = itemView.findViewById(R.id.rankView);
        levelBadge = itemView.findViewById(R.id.levelBadge);
        nameView = itemView.findViewById(R.id.userNameView);

        // Apply background
        View layout = itemView.findViewById(R.id.item_layout);
        if (layout != null) {
            layout.setBackgroundColor(backgroundColor);
        }

        // Apply font
        ViewUtils.applyTextStyle(nameView, styleSheet.getPrimaryStyle(), actionSize);

        // All three views get basePadding on every side here. bind later overrides the badge's
        // margins when levels are shown.
        ViewUtils2.setAllMargins(rankView, basePadding);
        ViewUtils2.setAllMargins(levelBadge, basePadding);
        ViewUtils2.setAllMargins(nameView, basePadding);
    }

    // Sets the row type before the base constructor runs
    private static ItemOptions withType(ItemOptions config) {
        config.layout = ItemLayout.USER_STATS;
        return config;
    }

    @Override
    public void bind(int styleIndex, ContentItem item) {
        super.bind(styleIndex, item);

        if (!(item instanceof Post))
            return;

        final Post profile = (Post) item;

        // Should we show rank and level?
        if (showRank) {
            // The rank is taken from Progress::getName, with null passed as the fallback value.
            rankView.setRank((String) profile.getGamificationObservable()
                    .f(Progress::getName)
                    .j(null));
        } else {
            // Passing null clears any rank left over from a previous binding of this recycled
            // holder.
            rankView.setRank(null);
        }

        // Username
        nameView.setText(profile.getUsername());

        // Level
        if (!showLevel) {
            // With levels disabled, the badge's margins are not touched during bind.
            levelBadge.setVisibility(View.GONE);
        } else {
            levelBadge.setVisibility(View.VISIBLE);
            Object badge = profile.getGamificationObservable()
                    .f(Progress::getColor).a;
            // Without a badge the view is hidden, so a recycled view shows no previous level.
            if (badge != null) {
                levelBadge.setLevel((Badge) badge);
            } else {
                levelBadge.setVisibility(View.GONE);
            }
            // The margins are basePadding, half of it, 0 and half of it, in setMarginsRect's
            // argument order. For example, 10 gives 10, 5, 0, 5, and integer division turns 7 into
            // 7, 3, 0, 3. They are applied even when the badge was just hidden.
            ViewUtils2.setMarginsRect(
                    levelBadge,
                    basePadding,
                    basePadding / 2,
                    0,
                    basePadding / 2);
        }

        // Set callback
        itemView.setOnClickListener(new AuthorClickListener(profile));
    }
}
