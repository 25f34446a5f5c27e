/*
 * Static wrappers over the default SharedPreferences of App.instance: typed getters fall back to a
 * default when a key is missing, setters write with apply, and many methods are aliases forwarding
 * to one of these. The preferences are looked up again on every call, so App.instance has to exist
 * before any of them is used.
 */
package app.ui.helpers;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.prinorix.app.App;

/**
 * Static access to the app's default shared preferences: saved login values, parental switches,
 * the free-to-play start time and the last played item.
 */
public final class FavoriteHelper {

    /**
     * Keys for the last played item's JSON and its content type, written by setLastPlaybackItem
     * and setLastPlaybackItemType.
     */
    public static final String KEY_LAST_PLAYBACK_ITEM = "last_playback_item";
    public static final String KEY_LAST_PLAYBACK_ITEM_TYPE = "last_playback_item_type";
    /**
     * Stored as a long, so it must be read with getLong.
     */
    public static final String KEY_FREE_TO_PLAY_TIMESTAMP = "freeToPlayTimestamp";

    private FavoriteHelper() {
    }

    /**
     * The default shared preferences of the application.
     */
    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance);
    }

    /**
     * Alias of getPreferences.
     */
    public static SharedPreferences getPrefs() {
        return getPreferences();
    }

    /**
     * Null when the key was never written.
     */
    public static String getString(String key) {
        return getPreferences().getString(key, null);
    }

    /**
     * Alias of getString(key): null when the key is missing.
     */
    public static String getPreference(String key) {
        return getString(key);
    }

    /**
     * A null value removes the key.
     */
    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * Start time (ms) of the current free-to-play period, or -1 when none was started.
     */
    public static long getFreeToPlayTimestamp() {
        // -1 marks that no free-to-play period has started.
        return getPreferences().getLong(KEY_FREE_TO_PLAY_TIMESTAMP, -1L);
    }

    /**
     * The JSON form of the last played item; restored once by PlaybackController.
     */
    public static void setLastPlaybackItem(String json) {
        putString(KEY_LAST_PLAYBACK_ITEM, json);
    }

    /**
     * The content type name of the last played item.
     */
    public static void setLastPlaybackItemType(String type) {
        putString(KEY_LAST_PLAYBACK_ITEM_TYPE, type);
    }

    /**
     * Alias of setLastPlaybackItem.
     */
    public static void setKey(String json) {
        setLastPlaybackItem(json);
    }

    /**
     * Alias of setLastPlaybackItemType.
     */
    public static void setTypeName(String type) {
        setLastPlaybackItemType(type);
    }

    /**
     * Whether the parental "disable external links" switch is on (stored as "YES" under
     * "enable_external" by ExternalLinksListener).
     */
    public static boolean isExternalLinksFlagOn() {
        // The comparison is case-sensitive and null-safe: a missing key or "yes" both count as
        // off.
        return "YES".equals(getString("enable_external"));
    }

    /**
     * A stored on/off setting; the default when it was never written.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        // The lookup throws when the key holds a value of another type.
        return getPreferences().getBoolean(key, defaultValue);
    }

    /**
     * Set to true by markAddingHintShown; a missing key means the hint has not been shown.
     */
    public static final String KEY_ADDING_HINT_SHOWN = "adding_hint_shown";

    /**
     * Written with apply, like putString.
     */
    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * writeBoolean, readBoolean and writeString are aliases of putBoolean, getBoolean and
     * putString.
     */
    public static void writeBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static boolean readBoolean(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public static void writeString(String key, String value) {
        putString(key, value);
    }

    /**
     * A stored text; the default when it was never written.
     */
    public static String getStringOrDefault(String key, String defaultValue) {
        // Unlike getString, the caller chooses the fallback for a missing key.
        return getPreferences().getString(key, defaultValue);
    }

    public static String readString(String key, String defaultValue) {
        return getStringOrDefault(key, defaultValue);
    }

    /**
     * Alias of getString: null when the key is missing.
     */
    public static String getStoredValue(String key) {
        return getString(key);
    }

    /**
     * A stored number; the default when it was never written.
     */
    public static long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    /**
     * Alias of getLong.
     */
    public static long readLong(String key, long defaultValue) {
        return getLong(key, defaultValue);
    }

    /**
     * Start time (ms) of the current free-to-play period, or -1; same as getFreeToPlayTimestamp.
     */
    public static long getLastTimestamp() {
        return getFreeToPlayTimestamp();
    }

    /**
     * Whether the "long press to add to favourites" hint has still to be shown once.
     */
    public static boolean shouldShowAddingHint() {
        // True until markAddingHintShown has run once, since a missing key reads as false.
        return !getBoolean(KEY_ADDING_HINT_SHOWN, false);
    }

    /**
     * Alias of shouldShowAddingHint.
     */
    public static boolean shouldShowAddHint() {
        return shouldShowAddingHint();
    }

    /**
     * Also gives shouldShowAddingHint's result.
     */
    public static boolean isFirstTime() {
        return shouldShowAddingHint();
    }

    /**
     * Records that the adding hint was shown, so it is not shown again.
     */
    public static void markAddingHintShown() {
        // Persisted, so the hint stays hidden after a restart.
        putBoolean(KEY_ADDING_HINT_SHOWN, true);
    }

    /**
     * Alias of markAddingHintShown.
     */
    public static void markShown() {
        markAddingHintShown();
    }

    /**
     * Whether external links are blocked by the parental "disable external links" switch; the
     * callers show the "not available" dialog instead of opening the link.
     */
    public static boolean isPremiumFeature() {
        return isExternalLinksFlagOn();
    }

    /**
     * Returns the parental external-links flag, exactly as isPremiumFeature does.
     */
    public static boolean isPremiumUser() {
        return isExternalLinksFlagOn();
    }

    /** Same as getStringOrDefault. */
    public static String getPreference(String key, String defaultValue) {
        return getStringOrDefault(key, defaultValue);
    }
}
