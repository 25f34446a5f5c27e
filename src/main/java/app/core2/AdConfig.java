/*
 * Static helpers shared by UI code: a row depth derived from remote feature flags and device
 * memory, checks of whether an item may play, remote flags read as booleans, a 4K screen test and
 * word-boundary truncation with an ellipsis. It also holds mutable static counters and values that
 * callers read and write by name, plus alias methods that forward to the helpers. Loading the
 * class evaluates MAX_LEVEL from App.instance, so App.instance and its component must exist before
 * AdConfig is first used.
 */
package app.core2;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.prinorix.app.App;

import app.ui.helpers.FavoriteHelper;
import app.model.ContentItem;
import app.model.Video;
import app.core.RemoteConfigManager;
import app.config.AppConfig2;

import f.j.b.c.m0;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class AdConfig
{
    public static Integer sessionCount  = 0;
    public static Integer frameCount    = 0;
    public static Integer retryCount    = 0;
    public static Integer failCount     = 0;
    public static Integer errorCount    = 0;
    public static Integer skipCount     = 0;



    /**
     * 30 minutes, that is 1,800,000 ms.
     */
    public static final long SESSION_TIMEOUT_MS =
            TimeUnit.MINUTES.toMillis(30);

    /**
     * Base value of computeBoost; since it is a mutable static, a change here shifts every later
     * result.
     */
    public static int defaultDepth = 15;

    static {
        UUID id = m0.d;
    }

    public static final Boolean ENABLED = Boolean.TRUE;

    /**
     * Fixed at class load: 6 when the local player is enabled at that moment, otherwise 3. Later
     * changes to the player are not reflected.
     */
    public static final int MAX_LEVEL = App.instance.component.getLocalPlayer().isEnabled() ? 6 : 3;



    public AdConfig() {
    }



    public static int computeBoost(boolean highThreshold, boolean checkFeatures) {
        // Each disabled feature among favorites and playlists adds 1, then memory adds 5 per step
        // above the threshold (1.5 or 2.5 GB), for up to three steps. Example: both features off,
        // highThreshold false, 3.0 GB gives 15 + 2 = 17; 3.0 > 1.5 and 3.0 > 2.5 add 10, and 3.0
        // is not > 3.5, so the result is 27.
        int depth = defaultDepth;

        if (checkFeatures) {
            RemoteConfigManager.getInstance();
            boolean enabled;
            enabled = (Boolean) RemoteConfigManager.getInstance().mapConfig(AppConfig2::isFavoritesEnabled)
                .j(false);
            if (!enabled)
                ++depth;

            enabled = (Boolean) RemoteConfigManager.getInstance().mapConfig(AppConfig2::isPlaylistsEnabled)
                .j(false);
            if (!enabled)
                ++depth;
        }

        RemoteConfigManager.getCurrent();

        // Without hasEnoughMemory the memory steps are skipped, whatever totalMemoryGb holds.
        if (App.instance.hasEnoughMemory) {
            double threshold;
            if (highThreshold)
                threshold = 2.5D;
            else
                threshold = 1.5D;

            double memory = App.instance.totalMemoryGb;
            if (memory > threshold) {
                depth += 5;

                if (memory > 1.0D + threshold) {
                    depth += 5;
                    if (memory > threshold + 2.0D)
                        depth += 5;
                }
            }
        }

        return depth;
    }



    public static boolean isAllowedForPreschool(ContentItem item) {
        // The lock counts only when the stored preference is exactly YES. Otherwise the item is
        // never looked at, so a null item passes in that case.
        if (!"YES".equals(FavoriteHelper.getPreference("preschoolLock")))
            return true;
        return !item.isRestricted();
    }



    public static boolean isEligibleForPromo(Video video) {
        boolean rotationEnabled = (Boolean) RemoteConfigManager.getInstance().mapConfig(AppConfig2::isVideoRotationEnabled)
            .j(false);
        // A null video gives false, but the remote flag is read first either way.
        return video != null && !video.isExcluded() && rotationEnabled;
    }



    public static boolean isFeatureEnabled() {
        boolean disabled = (Boolean) RemoteConfigManager.getInstance().mapConfig(AppConfig2::isGooglePalDisabled)
                .j(false);
        return !disabled;
    }



    public static boolean isNumeric(String value) {
        // The pattern must match the whole string: 12 and 12.5 pass, while 1., .5, -3 and the
        // empty string fail. A null value throws.
        return value.matches("\\d+(?:\\.\\d+)?");
    }



    public static boolean isLargeScreen() {
        App app = App.instance;
        Point displaySize = app.getDisplaySize(((WindowManager)app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        Timber.tag("DEVICE").d("WIDTH: " + displaySize.x + " HEIGHT: " + displaySize.y);
        // Both sides must reach the 4K size, so a portrait report of 2160 by 3840 gives false.
        return ((displaySize.x >= 3840) && (displaySize.y >= 2160));
    }



    // Text length in which the narrow characters count as half.
    public static int narrowCharCount(String text) {
        // Example: ill has length 3 and three narrow characters; 3 / 2 = 1 in integer division, so
        // the count is 2.
        return text.length() - text.replaceAll("[^iIl1\\.,']", "").length() / 2;
    }



    public static String truncateWithEllipsis(String string, int maxLength) {
        String text = string;

        if (narrowCharCount(string) <= maxLength)
            return text;

        // Three characters are reserved for the ellipsis. maxLength must be at least 3, since a
        // negative limit makes substring throw. 32 is the space character.
        int limit = maxLength - 3;
        int lastSpace = text.lastIndexOf(32, limit);
        if (lastSpace == -1)
            return text.substring(0, limit).concat("...");

        // Grows the cut one word at a time while the prefix plus ellipsis weighs less than
        // maxLength. Example: hello big world with maxLength 10 weighs 13, and limit 7 finds the
        // space at 5. hello big... weighs 9, so the cut moves to 9; hello big world... weighs 15,
        // so the result is hello big...
        while(true) {
            int nextSpace = text.indexOf(32, lastSpace + 1);
            if (nextSpace == -1)
                nextSpace = text.length();

            if (narrowCharCount(text.substring(0, nextSpace).concat("...")) < maxLength) {
                lastSpace = nextSpace;
                continue;
            }

            string = text.substring(0, lastSpace);
            break;
        }

        return string.concat("...");
    }



    // Further static values the callers read under their own names; like the counters above they
    // start at 0. spanCount is a grid span and so must be at least 1: it keeps the four columns of
    // the app's other picker grid (CreateContentFragment).
    public static Integer value            = 0;
    public static Integer DEFAULT          = 0;
    public static Integer DEFAULT_PROVIDER = 0;
    public static Integer adValue          = 0;
    public static Integer defaultLimit     = 0;
    public static Integer defaultValue     = 0;
    public static Integer nativeAdId       = 0;
    public static Integer debugLevel       = 0;
    public static Integer defaultId        = 0;
    public static Integer buildFlavor      = 0;
    public static Integer castType         = 0;
    public static Integer adsLimit         = 0;
    public static Integer adsMaxDuration   = 0;
    public static Integer adsMinInterval   = 0;
    public static Integer adsRate          = 0;
    public static int     spanCount        = 4;



    // The names the callers use for the helpers above.
    public static String truncate(String string, int maxLength) {
        // A missing text is cut to an empty one, so callers may use the result as it is.
        return string == null ? "" : truncateWithEllipsis(string, maxLength);
    }

    /**
     * Unlike truncate, a null string reaches truncateWithEllipsis and throws.
     */
    public static String ellipsize(String string, int maxLength) {
        return truncateWithEllipsis(string, maxLength);
    }

    /**
     * limitFor, getMaxRows and visibleCount all return computeBoost unchanged, so equal arguments
     * give equal results under every name.
     */
    public static int limitFor(boolean highThreshold, boolean checkFeatures) {
        return computeBoost(highThreshold, checkFeatures);
    }

    public static int getMaxRows(boolean highThreshold, boolean checkFeatures) {
        return computeBoost(highThreshold, checkFeatures);
    }

    public static int visibleCount(boolean highThreshold, boolean checkFeatures) {
        return computeBoost(highThreshold, checkFeatures);
    }

    public static boolean appliesTo(ContentItem item) {
        return canPlay(item);
    }

    public static boolean isSupported(ContentItem item) {
        return canPlay(item);
    }

    /**
     * Whether the user may open the item: the preschool lock lets it through and the user holds
     * the permissions it requires (a premium item's "PR" comes with a purchase).
     */
    public static boolean canPlay(ContentItem item) {
        // Short-circuits: when the preschool lock blocks the item, user privileges are not
        // consulted.
        return isAllowedForPreschool(item) && App.instance.component.userPrivileges().isAllowed(item);
    }

    public static boolean isUhdEnabled() {
        return isLargeScreen();
    }

    public static boolean isAdsAllowed() {
        return isFeatureEnabled();
    }

    /**
     * isExcluded and isPlaceholder both reduce to isNumeric, so they are true only for plain
     * unsigned decimal numbers.
     */
    public static boolean isExcluded(String value) {
        return isNumeric(value);
    }

    public static boolean isPlaceholder(String value) {
        return isNumeric(value);
    }
}
