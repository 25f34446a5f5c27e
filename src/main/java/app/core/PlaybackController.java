package app.core;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import app.model.ContentItem;
import app.model.ContentType;
import app.model.gamification.Progress;
import app.ui.helpers.FavoriteHelper;

import e.e0.a;

import h.a.t;
import com.prinorix.app.App;
import app.model.Media;
import app.model.Video;
import app.subscription.Channel;
import app.subscription.SessionItemsHolder;
import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

/**
 * Holds the current playback item and its content type.
 */

public class PlaybackController extends app.core.config.PlaybackState {

    /**
     * Observable holder for the current item; LiveData observers get each value passed to i.
     */
    private final e.r.s<ContentItem> playbackItem = new e.r.s<>();
    public ContentType playbackSource = null;

    /**
     * Wraps the current value at call time, so later changes are not seen by the returned wrapper.
     */
    public t<ContentItem> getPlaybackItemSingle(){
        return t.h(playbackItem.d());
    }

    public LiveData<ContentItem> getPlaybackItem(){
        return playbackItem;
    }

    /**
     * Reads both saved keys before clearing them, so a restore runs at most once per saved pair.
     */
    public void restoreLastPlayback(){
        String itemJson = FavoriteHelper.getPreferences().getString("last_playback_item_type", null);
        String itemValue = FavoriteHelper.getPreferences().getString("last_playback_item", null);

        FavoriteHelper.setLastPlaybackItemType(null);
        FavoriteHelper.setLastPlaybackItem(null);

        // Only the type key is checked; the type string picks both the model class and the source.
        if(!TextUtils.isEmpty(itemJson)){
            ContentItem item = (ContentItem) a.w(itemValue,ContentType.modelClassFor(itemJson));
            playbackSource = ContentType.fromType(itemJson);
            playbackItem.i(item);
        }
    }

    /**
     * Source is recomputed on every call, even when the item is unchanged and not re-emitted.
     */
    public void setPlaybackItem(ContentItem item){
        Timber.d("setPlaybackItem %s", item != null ? item.getName() : item);
        playbackSource = item != null ? ContentType.fromType(item.getTypeName()) : null;
        // Null is always emitted; an equal item is not re-emitted.
        if(item == null || !item.equals(playbackItem.d())){
            playbackItem.i(item);
        }
    }

    /**
     * Mutates the held item in place; if equals ignores the position, no new emission follows.
     */
    public void setPlaybackPosition(long time){
        ContentItem item = playbackItem.d();
        if(item != null){
            item.setLastWatchedMillis(time);
            setPlaybackItem(item);
        }
    }

    /**
     * Stores the caption language as the progress state, then routes through setPlaybackItem.
     */
    public void setSubtitleLanguage(String currentClosedCaption){
        ContentItem item = playbackItem.d();
        if(item != null){
            Object progress = item.getGamificationObservable().a;
            if(progress != null){
                ((Progress) progress).setState(currentClosedCaption);
            }
            setPlaybackItem(item);
        }
    }

    /**
     * The content player opened this video; it becomes the current playback item.
     */
    public void recordVideo(ContentItem video) {
        setPlaybackItem(video);
    }

    /**
     * Position (ms) the content player reached in the current item.
     */
    public void updatePosition(long time) {
        setPlaybackPosition(time);
    }

    /**
     * The current item as live data that views observe for as long as they live.
     */
    public e.r.s<ContentItem> currentItemData() {
        return playbackItem;
    }

    /**
     * The current playback item, if any (same as getPlaybackItemSingle).
     */
    public t<ContentItem> getCurrentItem() {
        return getPlaybackItemSingle();
    }

    /**
     * The item now playing, if any (same as getPlaybackItemSingle).
     */
    public t<ContentItem> currentItem() {
        return getPlaybackItemSingle();
    }

    /**
     * Restores the item that played last (saved when its player was destroyed) and takes the
     * content type of the current item.
     */
    @Override
    public void refresh() {
        restoreLastPlayback();
        contentType = playbackSource;
    }

    /**
     * The linear channel being played, when the current item is a linear video: its programmes
     * are the items of the active session's schedule, or the channel's own video when the
     * schedule has none. Empty for any other item.
     */
    public t<Channel> getCurrentChannel() {
        ContentItem item = playbackItem.d();
        if (!(item instanceof Video) || !((Video) item).hasTag("linear")) {
            return t.h(null);
        }
        List<Media> programs = new ArrayList<>();
        SessionItemsHolder holder = App.instance.component.getSessionManager().getItemsHolder().j(null);
        SessionItemsHolder.ItemsPair pair = holder != null ? holder.getItemsPair() : null;
        if (pair != null && pair.items != null) {
            for (ContentItem program : pair.items) {
                if (program instanceof Media) {
                    programs.add((Media) program);
                }
            }
        }
        if (programs.isEmpty()) {
            programs.add((Video) item);
        }
        return t.h(new Channel(item.getId(), item.getTitle(), programs));
    }
}
