/*
 * Reacts to a new header height by resizing the main activity's video header, showing the header
 * video at full screen width and toggling the divider. If the current section is a header-video
 * section and headerVideo.e() is true, it routes to a video and then clears the pending item and
 * name. The target is the section's first video unless the current item already belongs to the
 * section; otherwise it is a pending video or a numeric pending name. Finally it may refresh
 * headerVideoLauncher based on the player's current item.
 */
package app.ui.flow;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;

import app.subscription.ItemNameHolder;
import app.config.Section2;
import app.core.RemoteConfigManager;
import app.deeplink.Router;
import app.linear.ToLinearVideoFunction;
import app.model.ContentItem;
import app.model.ContentType;
import app.model.Video;
import app.playback.PendingVideoStore;
import app.playback.PlaybackManager;
import app.session.ServiceLocator;
import app.ui.helpers.VideoSize;

import h.a.j0.g_2;
import h.a.j0.n_2;

import java.util.List;

import timber.log.Timber;

public final class SectionVideoHeaderObserver implements e.r.t {
    public final CODESMainActivity activity;

    public SectionVideoHeaderObserver(CODESMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object o) {
        CODESMainActivity activity = this.activity;
        int height = (Integer) o;
        Timber.d("updateSectionVideoHeader");
        View header = activity.videoHeaderView;
        // Nothing is resized, routed or refreshed unless both the header view and
        // headerVideoFragment exist.
        if (header != null && activity.headerVideoFragment != null) {
            header.getLayoutParams().height = height;
            // The width comes from the system display metrics, not from the header view: a
            // 1080-pixel-wide display with height 600 gives VideoSize(1080, 600).
            int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
            activity.headerVideoFragment.showHeaderVideo(activity.currentSection, new VideoSize(widthPixels, height));
            View divider = activity.videoHeaderDivider;
            // A height of zero or less hides the divider with GONE; any positive height shows it.
            int visibility = height > 0 ? View.VISIBLE : View.GONE;
            if (divider != null) {
                divider.setVisibility(visibility);
            }
            Section2 section = activity.currentSection;
            Timber.d("launchHeaderVideo");
            h.a.t<Video> headerVideo = RemoteConfigManager.getSectionHeaderVideo(section);
            PlaybackManager manager;
            boolean headerEnabled;
            // headerEnabled requires a current section and a PlaybackManager instance that reports
            // the section as a header-video section.
            if (section != null && (manager = PlaybackManager.instance) != null && manager.isHeaderVideoSection(section.getSection())) {
                headerEnabled = true;
            } else {
                headerEnabled = false;
            }
            pendingLaunch: {
                if (headerEnabled && headerVideo.e()) {
                    LiveData pending = PendingVideoStore.pendingVideo;
                    // The pending store's value is read here to get the video and the name, and
                    // read again below to clear them.
                    h.a.t holder = h.a.t.h((ItemNameHolder) pending.getValue());
                    Video video = (Video) holder.f((g_2<ItemNameHolder, ContentItem>) ItemNameHolder::getItem).f(ToLinearVideoFunction.INSTANCE).j(null);
                    String name = (String) holder.f((g_2<ItemNameHolder, String>) ItemNameHolder::getName).j(null);
                    List<String> videoIds;
                    if (section != null) {
                        videoIds = section.getVideoIds();
                    } else {
                        videoIds = null;
                    }
                    // Pick the section's first video unless the one already playing belongs to the section
                    String videoId;
                    // currentId defaults to the header video's content id and is replaced by the
                    // player's current item id when one exists. With section ids [a, b], a current
                    // item b gives no videoId, while a current item c gives a.
                    if (videoIds != null && videoIds.size() > 0) {
                        headerVideo.c();
                        String currentId = headerVideo.c().getContentId();
                        ServiceLocator locator = App.instance.component;
                        if (locator != null && locator.getPlayerState() != null) {
                            ContentItem current = (ContentItem) App.instance.component.getPlayerState().getCurrentItem().j(null);
                            if (current != null) {
                                currentId = current.getContentId();
                            }
                        }
                        // A null currentId also selects the first section video.
                        if (currentId == null || !videoIds.contains(currentId)) {
                            videoId = videoIds.get(0);
                        } else {
                            videoId = null;
                        }
                    } else {
                        videoId = null;
                    }
                    // Targets are tried in order: a chosen section id, then the pending video,
                    // then a pending name made only of digits, which is routed as a video id. In
                    // any other case the break skips the clearing below, so the pending item and
                    // name stay in place.
                    if (videoId != null && videoId.length() > 0) {
                        Router.routeTo("video", videoId);
                    } else if (video != null) {
                        Router.openVideo(video);
                    } else {
                        if (TextUtils.isEmpty(name) || !TextUtils.isDigitsOnly(name)) {
                            break pendingLaunch;
                        }
                        Router.routeTo("video", name);
                    }
                    // The pending item and name are cleared only after one of the routes above was
                    // taken.
                    Object pendingItem = h.a.t.h((ItemNameHolder) pending.getValue()).a;
                    if (pendingItem != null) {
                        ((ItemNameHolder) pendingItem).setItem(null);
                    }
                    Object pendingName = h.a.t.h((ItemNameHolder) pending.getValue()).a;
                    if (pendingName != null) {
                        ((ItemNameHolder) pendingName).setName(null);
                    }
                }
            }
            // This refresh check runs after every header update that has a view and a fragment,
            // whether or not a video was routed; Boolean.TRUE is passed to j.
            h.a.t currentItem = App.instance.component.getPlayerState().getCurrentItem();
            ContentType type = ContentType.VIDEO;
            if ((Boolean) currentItem.a((n_2<ContentItem>) candidate -> type.matches(candidate)).f(ContentToVideoMapper.instance).f(LinearFlagMapper.instance).j(Boolean.TRUE)) {
                activity.headerVideoLauncher.refresh();
            }
        }
    }
}
