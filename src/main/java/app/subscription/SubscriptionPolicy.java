package app.subscription;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.prinorix.app.App;

import app.ui.helpers.FavoriteHelper;
import app.ui.helpers.ViewUtils;
import app.model.ContentItem;
import app.model.Video;
import app.config.NotificationConfig;
import app.config.PlayerConfig;
import app.config.VideoSettings;
import app.playback.PlaybackUpdateType;

import java.util.concurrent.TimeUnit;

public class SubscriptionPolicy extends BaseRefreshPolicy {

    public static SubscriptionPolicy INSTANCE = new SubscriptionPolicy();

    public int freeCount = 0;
    public int maxFreeCount = 0;
    public boolean boosted = false;
    public boolean enabled = true;
    public boolean allowed = true;
    public PlaybackUpdateType updateType = PlaybackUpdateType.CONTENT_UPDATE;
    public boolean pending = false;

    @Override
    public int getDefaultShortTtl() {
        return 3;
    }

    @Override
    public int getDefaultLongTtl() {
        return 14400;
    }

    public VideoSettings.AutoPlayMode getPlayerState() {
        return h.a.t.h(d())
                .f(PlayerConfig::getLinearPlayer)
                .f(VideoSettings::getAutoPlayMode)
                .j(VideoSettings.AutoPlayMode.DISABLED);
    }

    public void startTrial() {
        // Set before either branch; only applyFreeToPlay clears it.
        pending = true;

        h.a.t<ContentItem> currentItem = App.instance.component.getPlaybackState().getCurrentItem();
        if (currentItem.e()) {
            ItemConsumer.INSTANCE.accept(currentItem.c());
        } else {
            // Runs on the calling thread, not scheduled.
            final PolicyRefreshTask task = new PolicyRefreshTask(this);
            task.run();
        }
    }

    public void resetCounters() {
        freeCount = 0;
        maxFreeCount = 0;
    }

    public void applyFreeToPlay(Context context) {
        pending = false;
        // True only for an enabled free-to-play config with a non-zero interval.
        boolean success = getSubscriptionOptional()
                .a(NotificationConfig::isEnabled)
                .f(PremiumCheckMapper.INSTANCE)
                .j(false);
        if (success) {
            long expiry = System.currentTimeMillis();
            // The key is shared with FavoriteHelper.getFreeToPlayTimestamp, which
            // getRemainingSeconds reads.
            FavoriteHelper.getPrefs().edit().putLong("freeToPlayTimestamp", expiry).apply();
            ViewUtils.showFreeToPlayNotice(context);
        }
    }

    public boolean canPlayFree() {
        // Both counters must be under their limits, e.g. 2 plays of a limit of 3 still allow one
        // more.
        return freeCount < getShortTtl() && maxFreeCount < getLongTtl();
    }

    public boolean canShow(ContentItem item) {
        return isFreeToPlay() && (item != null && !item.isDisableFreeToPlay());
    }

    public final boolean isFreeToPlay() {
        // Reduces to enabled and non-zero interval; an absent config gives false.
        return h.a.t.h(d())
                .f(PlayerConfig::getFreeToPlay)
                .a(NotificationConfig::isEnabled)
                .a(PlayableFilter.INSTANCE)
                .f(TrueMapper.INSTANCE)
                .j(false);
    }

    public h.a.t<NotificationConfig> getSubscriptionOptional() {
        return h.a.t.h(d())
                .f(PlayerConfig::getFreeToPlay);
    }

    public int getMaxPlays(Video video) {
        int defaultValue = h.a.t.h(d())
                .f(PlayerConfig::getAutoplayCountdownDuration)
                .j(10);
        // A countdown of -1 or less on the video falls back to the config value, or 10 without
        // config.
        return (video != null && video.getAutoplayCountdown() > -1)
                ? video.getAutoplayCountdown()
                : defaultValue;
    }

    public Long getRemainingSeconds() {
        NotificationConfig config = getSubscriptionOptional()
                .j(null);
        if (config != null && config.isEnabled() && config.getInterval() != 0) {
            long freeInterval = config.getInterval();
            long now = System.currentTimeMillis();
            long offset = FavoriteHelper.getFreeToPlayTimestamp();
            long elapsedMillis = now - offset;
            // Interval is in seconds; e.g. 600 with 90000 ms elapsed gives 510, and it goes
            // negative once passed.
            return freeInterval - TimeUnit.MILLISECONDS.toSeconds(elapsedMillis);
        }
        return null;
    }

    public void addPlay(Integer playsCount) {
        freeCount += 1;
        // Unboxing throws on null; the count adds to the long limit tally while freeCount rises by
        // one.
        maxFreeCount = maxFreeCount + playsCount;
    }

    public boolean isFlagged() {
        // Enabled only by the thumbnail flag, and needs a non-empty section list; null sections
        // give false.
        return h.a.t.h(d())
                .f(PlayerConfig::getLinearPlayer)
                .a(VideoSettings::isContentThumbnailEnabled)
                .f(VideoSettings::getSections)
                .f(NonEmptyListMapper.INSTANCE)
                .j(false);
    }

    public boolean isPrivileged() {
        return h.a.t.h(d())
                .f(PlayerConfig::getLinearPlayer)
                .a(VideoSettings::isEnabled)
                .f(VideoSettings::getSections)
                .f(NonEmptyListFilter.INSTANCE)
                .j(false);
    }

    public boolean isMatchingItem(String sectionName) {
        // Empty names return false without reading the config.
        return !TextUtils.isEmpty(sectionName) &&
                h.a.t.h(d())
                        .f(PlayerConfig::getLinearPlayer)
                        .f(new NameMatchMapper(this, sectionName))
                        .j(false);
    }

    public boolean isRestricted() {
        // Single-channel settings with a non-empty section list.
        return h.a.t.h(d())
                .f(PlayerConfig::getLinearPlayer)
                .a(VideoSettings::isSingleChannel)
                .f(VideoSettings::getSections)
                .f(NonEmptyListCheck.INSTANCE)
                .j(false);
    }

    /**
     * State of the player's mute button: the linear player's autoplay mode (same as
     * getPlayerState).
     */
    public VideoSettings.AutoPlayMode getMuteButtonState() {
        return getPlayerState();
    }

    /** Duration in seconds of the content about to play next. */
    public int contentDuration = 0;

    /**
     * The player config the policy works from; null until the first config arrives.
     */
    public static PlayerConfig getConfig() {
        return INSTANCE.d();
    }

    /**
     * Sets the player config the policy works from, at once on the main thread and posted from
     * any other.
     */
    public static void setConfig(PlayerConfig config) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            INSTANCE.i(config);
        } else {
            INSTANCE.j(config);
        }
    }

    /**
     * Autoplays of the next video allowed after this one; as getMaxPlays.
     */
    public int getRemainingPlays(Video video) {
        return getMaxPlays(video);
    }

    public void setContentDuration(int seconds) {
        contentDuration = seconds;
    }

    /** Whether the player's sound is off. */
    public boolean muted = false;

    /**
     * Whether the next linear channel opened with the MUTED autoplay mode starts muted; cleared
     * once it has.
     */
    public boolean autoPlayMuted = true;

    /**
     * The linear player's autoplay mode; as getPlayerState.
     */
    public VideoSettings.AutoPlayMode getAutoPlayMode() {
        return getPlayerState();
    }

    /**
     * Whether subscriptions are on in this policy's player config (same as INSTANCE.isRefreshing).
     */
    public static boolean isEnabled() {
        return INSTANCE.isRefreshing();
    }

    /**
     * Whether the item may be opened: not while the preschool lock keeps it out, nor without the
     * permissions it requires (AdConfig.canPlay).
     */
    public static boolean canAccess(ContentItem item) {
        return app.core2.AdConfig.canPlay(item);
    }

    /**
     * Whether the user can buy a subscription here: subscriptions are on in the player config and
     * the user is not premium already.
     */
    public static boolean canPurchase() {
        return isEnabled() && !UserSessionHolder.isPremium();
    }

    /**
     * The user skipped a product offering: the count of free plays starts over.
     */
    public static void onOfferSkipped() {
        INSTANCE.resetCounters();
    }
}
