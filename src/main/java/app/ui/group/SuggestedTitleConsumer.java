/*
 * Builds the footer title and subtitle for the selected item of a FavoriteSuggestedListFragment
 * and posts them as a FooterTextEvent. For example, a UHD video "Finale", season 3, episode 10,
 * not live, with a positive duration gets "S3E10 - Finale" wrapped by the uhd_prefix resource, and
 * a subtitle that starts with its formatted duration in parentheses.
 */
package app.ui.group;

import com.starmedia.lava.R;

import app.event.footer.FooterTextEvent;
import app.model.ContentItem;
import app.model.ShowItem;
import app.model.Video;
import app.ui.helpers.ViewUtils;
import org.greenrobot.eventbus.EventBus;

public final class SuggestedTitleConsumer implements h.a.j0.d_2 {
    public final FavoriteSuggestedListFragment fragment;

    public SuggestedTitleConsumer(FavoriteSuggestedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        FavoriteSuggestedListFragment fragment = this.fragment;
        ContentItem item = (ContentItem) obj;
        String title = item.getTitle();
        // The episode prefix needs the fragment flag, a Video, and non-null season and episode
        // numbers.
        if (fragment.showFavorites && item instanceof Video) {
            Video video = (Video) item;
            if (video.getSeasonNumber() != null && video.getEpisodeNumber() != null) {
                title = "S" + video.getSeasonNumber() + "E" + video.getEpisodeNumber() + " - " + title;
            }
        }
        String duration = "";
        if (item instanceof Video) {
            Video video = (Video) item;
            // The UHD wrapper is applied after the prefix, so it wraps the whole prefixed title.
            if (video.isUhd()) {
                title = fragment.getString(R.string.uhd_prefix, title);
            }
            // Duration text is skipped for zero or negative durations, live videos and the
            // "linear" type; the value is cast to int before formatting.
            if (video.getDuration() > 0.0 && !video.isLive() && !video.isOfType("linear")) {
                duration = "(" + ViewUtils.formatDuration((int) video.getDuration()) + ") ";
            }
        } else if (item instanceof ShowItem && ((ShowItem) item).isUhd()) {
            title = fragment.getString(R.string.uhd_prefix, title);
        }
        // When there is no duration text, the subtitle is the item's own subtitle alone.
        String subtitle = duration + item.getSubtitle();
        EventBus.getDefault().post(new FooterTextEvent(title, subtitle));
    }
}
