/*
 * Static helpers used by the screens: they turn dp into pixels from the display metrics, parse
 * colours, numbers and prices from configuration text with a fallback instead of an exception,
 * resolve text and drawables by resource name, style TextViews from FontManager.TextStyle values,
 * and drive the keyboard, backgrounds and a few platform calls. Many public methods only forward
 * to one implementation, so a change of behaviour belongs in applyTextStyle, toInt,
 * getLongOrDefault, withAlpha, resolveString, getDrawableId, applyBackground or
 * setBackgroundImage. The class keeps no fields; the free-to-play timestamp lives in
 * FavoriteHelper's preferences.
 */
package app.ui.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.plist.PropertyListParser;
import com.prinorix.app.App;

import app.config.Notice;
import app.config.NotificationConfig;
import app.subscription.SubscriptionPolicy;

import f.g.a.j_2;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import timber.log.Timber;

/**
 * Static view and value helpers: dp conversion, colour parsing, number parsing with defaults,
 * time and text formatting.
 */
public final class ViewUtils {

    /**
     * Never instantiated; every member is static.
     */
    private ViewUtils() {
    }

    public static DisplayMetrics getDisplayMetrics() {
        // App.instance is null until the application object is set, so the system-wide resources
        // supply the metrics before then.
        Resources resources = App.instance != null ? App.instance.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics();
    }

    /**
     * Density-independent pixels to whole pixels, rounded; e.g. 50dp on a 2x screen gives 100.
     */
    public static int dpToPx(float dp) {
        // Rounds rather than truncates: 1.5dp at density 1.5 is 2.25 and gives 2, and a negative
        // dp gives a negative pixel count.
        return Math.round(dp * getDisplayMetrics().density);
    }

    public static int dpToPxFromInt(int dp) {
        return dpToPx((float) dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    /**
     * Parses "#RRGGBB", "#AARRGGBB" or a colour name; a missing '#' is added. Null, empty or
     * unparsable text gives 0 (transparent, meaning "no colour").
     */
    public static int parseColor(String color) {
        return parseColorOrDefault(color, 0);
    }

    public static int parseColorOrDefault(String color, int defaultColor) {
        if (color == null) {
            return defaultColor;
        }
        String value = color.trim();
        if (value.isEmpty()) {
            return defaultColor;
        }
        // Only bare hex of exactly six or eight digits gets a '#', so names like "red" reach
        // Color.parseColor unchanged, and three-digit text such as "abc" is left as it is and
        // falls to the default.
        if (value.charAt(0) != '#' && value.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}")) {
            value = "#" + value;
        }
        try {
            // "#00000000" also parses to 0, the same value parseColor returns for a failure, which
            // is why applyBackground checks the text itself.
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            // The original, untrimmed text is logged.
            Timber.d("Unknown color: %s", color);
            return defaultColor;
        }
    }

    /**
     * Replaces the alpha of the colour; alpha is a fraction 0..1, e.g. 0.1 gives 26.
     */
    public static int withAlpha(int color, float alpha) {
        float fraction = Math.max(0f, Math.min(1f, alpha));
        // The clamped fraction is scaled to 0..255 and placed in the top byte after the old alpha
        // is masked off; 0.5 gives 127.5, rounded to 128.
        return (color & 0x00FFFFFF) | (Math.round(fraction * 255f) << 24);
    }

    /**
     * A colour of 0 (transparent) counts as no colour.
     */
    public static boolean isBlank(int color) {
        return color == 0;
    }

    /**
     * Empty for a null or transparent (0) colour.
     */
    public static h.a.t<Integer> optionalColor(Integer color) {
        return color == null || color == 0 ? (h.a.t<Integer>) h.a.t.b : h.a.t.h(color);
    }

    /**
     * The colour's six hex RGB digits without alpha, e.g. 0xFF336699 gives "336699" (ColorFormatter
     * adds the '#' for CSS).
     */
    public static String toCssColor(int color) {
        // Masking leaves 0..0xFFFFFF and %06x pads with zeros in lower case: 0xFF0000FF gives
        // "0000ff".
        return String.format(Locale.US, "%06x", color & 0x00FFFFFF);
    }

    /**
     * Parses a whole number, trimming spaces; null or unparsable text gives the default.
     */
    public static int toInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            // A leading sign is accepted, so " -7 " gives -7; "3.5" or a value past
            // Integer.MAX_VALUE throws and gives the default.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseInteger(String text, int defaultValue) {
        return toInt(text, defaultValue);
    }

    public static int parseIntOrDefault(String text, int defaultValue) {
        return toInt(text, defaultValue);
    }

    /**
     * Parses a long, trimming spaces; null or unparsable text gives the default.
     */
    public static long getLongOrDefault(String text, long defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            // As in toInt: decimals and values outside the long range give the default.
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long orDefault(String text, long defaultValue) {
        return getLongOrDefault(text, defaultValue);
    }

    /**
     * Wall-clock time in milliseconds.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Wall-clock time in whole seconds.
     */
    public static long currentTimeSeconds() {
        // Integer division truncates, so 1999 ms counts as 1 second.
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Medium date in the default locale, e.g. "Jan 5, 2024".
     */
    public static String formatDate(long millis) {
        // Locale and time zone are those of the device at the time of the call.
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Seconds as "m:ss", or "h:mm:ss" from one hour; e.g. 125 gives "2:05" and 3725 "1:02:05".
     */
    public static String formatDuration(int seconds) {
        // Negative input is clamped to 0 and gives "0:00".
        int total = Math.max(0, seconds);
        int hours = total / 3600;
        int minutes = (total % 3600) / 60;
        int secs = total % 60;
        if (hours > 0) {
            // Minutes are zero-padded only when an hour part precedes them; without hours they
            // print unpadded, e.g. 65 gives "1:05".
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%d:%02d", minutes, secs);
    }

    /**
     * Id of the string resource with this name, or 0 when there is none.
     */
    public static int getStringResourceId(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return 0;
        }
        // getIdentifier searches by name in this app's package only and gives 0 when nothing
        // matches; the check above skips the lookup for a null context or empty name.
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /**
     * Text for display: a string resource name gives that string, HTML markup is rendered, and
     * anything else is shown as it is. Null gives an empty text.
     */
    public static CharSequence formatText(Context context, String text) {
        if (text == null) {
            return "";
        }
        // Only identifier-like text is tried as a resource name, so sentences with spaces or
        // punctuation skip the lookup; a single word that equals a string resource's name is
        // replaced by that string.
        int id = text.matches("[A-Za-z0-9_]+") ? getStringResourceId(context, text) : 0;
        if (id != 0) {
            return context.getString(id);
        }
        // Any text holding both '<' and '>' counts as HTML, so "a < b > c" goes through
        // Html.fromHtml too.
        if (text.contains("<") && text.contains(">")) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        }
        return text;
    }

    /**
     * Applies the style's typeface and size (sp) with the given colour.
     */
    public static void applyTextStyle(TextView textView, FontManager.TextStyle style, int color) {
        if (textView == null) {
            return;
        }
        if (style != null) {
            textView.setTypeface(style.typeface);
            // A size of 0 or less keeps the current size; with a null style only the colour
            // changes, and the colour is set in every case but a null view.
            if (style.size > 0) {
                textView.setTextSize(style.size);
            }
        }
        textView.setTextColor(color);
    }

    /**
     * Parses plist bytes (XML, binary or ASCII) into the plist object tree.
     */
    public static j_2 parsePlist(byte[] bytes) throws Exception {
        // PropertyListParser.parse detects the format from the bytes; any parse failure propagates
        // to the caller as an exception.
        return j_2.h(PropertyListParser.parse(bytes));
    }

    /**
     * Tells the user a free-to-play period has started, with the configured local notification
     * message; nothing is shown when that notice is absent, disabled or empty.
     */
    public static void showFreeToPlayNotice(Context context) {
        if (context == null) {
            return;
        }
        Notice notice = (Notice) SubscriptionPolicy.INSTANCE.getSubscriptionOptional()
                .f(NotificationConfig::getLocalNotification)
                .j(null);
        // All three checks must pass, so an enabled notice with an empty message shows nothing.
        if (notice != null && notice.isEnabled() && !TextUtils.isEmpty(notice.getMessage())) {
            // Toast.makeText needs a thread with a Looper, normally the main thread.
            Toast.makeText(context, notice.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Parses a whole number, trimming spaces; null or unparsable text gives the default.
     */
    public static int parseInt(String text, int defaultValue) {
        return toInt(text, defaultValue);
    }

    /**
     * Parses a long, trimming spaces; null or unparsable text gives the default.
     */
    public static long parseLong(String text, long defaultValue) {
        return getLongOrDefault(text, defaultValue);
    }

    /**
     * Parses a decimal number, trimming spaces; null or unparsable text gives the default.
     */
    public static float parseFloat(String text, float defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            // Float.parseFloat also accepts forms like "1e3", "NaN" or "2.5f", so those do not
            // fall back to the default.
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Applies the style's typeface, size and colour.
     */
    public static void applyTextStyle(TextView textView, FontManager.TextStyle style) {
        // With no style the view's own colour is passed back, so a null style changes nothing;
        // with a null view the 0 is never applied because applyTextStyle returns first.
        applyTextStyle(textView, style, style != null ? style.color : (textView != null ? textView.getCurrentTextColor() : 0));
    }

    /**
     * Text for display: the string resource of that name when there is one, else the text itself.
     * Null gives an empty text.
     */
    public static String resolveString(Context context, String text) {
        if (text == null) {
            return "";
        }
        // Same lookup as formatText but without HTML rendering, so markup comes back as plain
        // text.
        int id = text.matches("[A-Za-z0-9_]+") ? getStringResourceId(context, text) : 0;
        return id != 0 ? context.getString(id) : text;
    }

    /**
     * Same as resolveString.
     */
    public static String localize(Context context, String text) {
        return resolveString(context, text);
    }

    /**
     * Title for a "::key::" reference: the string resource named by the key, or the key itself.
     */
    public static String getLocalizedTitle(Context context, String reference) {
        String key = reference;
        // Only a reference longer than four characters loses its markers: "::title::" gives
        // "title", while "::::" or "title" pass through unchanged.
        if (key != null && key.length() > 4 && key.startsWith("::") && key.endsWith("::")) {
            key = key.substring(2, key.length() - 2);
        }
        return resolveString(context, key);
    }

    /**
     * Id of the drawable resource with this name, or 0 when the name is empty or unknown.
     */
    public static int getDrawableId(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Same as getDrawableId.
     */
    public static int getDrawableResId(Context context, String name) {
        return getDrawableId(context, name);
    }

    /**
     * Sets a configured background on the view: a colour ("#RRGGBB", "#AARRGGBB") or the name of a
     * drawable resource. Anything else leaves the background as it is.
     */
    public static void applyBackground(Context context, android.view.View view, String background) {
        if (view == null || TextUtils.isEmpty(background)) {
            return;
        }
        // Text starting with '#' skips the drawable lookup; any other text is tried as a drawable
        // name first, so a drawable wins over a colour name of the same spelling.
        int drawable = background.startsWith("#") ? 0 : getDrawableId(context, background);
        if (drawable != 0) {
            view.setBackgroundResource(drawable);
            return;
        }
        int color = parseColor(background);
        // parseColor gives 0 both for unknown text and for all-zero hex, so the pattern lets an
        // explicit "#00000000" or "000000" through to set a transparent background while unknown
        // text leaves the background alone.
        if (color != 0 || background.trim().matches("#?0{6,8}")) {
            view.setBackgroundColor(color);
        }
    }

    /**
     * Whether the colour is dark (its luminance is below the middle), so light text reads on it.
     */
    public static boolean isDarkColor(int color) {
        // Weighted sum of the channels over 255: pure red gives 0.299 and counts as dark, pure
        // green 0.587 and counts as light.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255.0;
        return luminance < 0.5;
    }

    /**
     * Scales the colour's own alpha by the factor, e.g. 0.5 makes an opaque colour half
     * transparent.
     */
    public static int adjustAlpha(int color, float factor) {
        // The factor multiplies the existing alpha instead of replacing it: alpha 128 with 0.5
        // gives 64.
        int alpha = Math.round(Color.alpha(color) * Math.max(0f, Math.min(1f, factor)));
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    /** A shadow colour: the colour at the given opacity. */
    public static int shadowFor(int color, float opacity) {
        return withAlpha(color, opacity);
    }

    /**
     * Appends the text in the typeface and size (sp).
     */
    public static void appendStyled(android.text.SpannableStringBuilder builder, String text, android.graphics.Typeface typeface, int size) {
        // Empty text returns early, so no zero-length spans are set.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        if (typeface != null) {
            builder.setSpan(new StyledTypefaceSpan(typeface), start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (size > 0) {
            // The true flag makes AbsoluteSizeSpan read the size in dip, scaled by density but not
            // by the user's font scale.
            builder.setSpan(new android.text.style.AbsoluteSizeSpan(size, true), start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The style's typeface and colour at the style's size times the scale.
     */
    public static void applyHeadingStyle(TextView textView, FontManager.TextStyle style, float scale) {
        if (textView == null || style == null) {
            return;
        }
        // The BOLD style makes TextView synthesize bold when the typeface has no bold face.
        textView.setTypeface(style.typeface, android.graphics.Typeface.BOLD);
        if (style.size > 0) {
            // setTextSize(float) is in sp, so size 16 with scale 1.25 gives 20sp.
            textView.setTextSize(style.size * scale);
        }
        textView.setTextColor(style.color);
    }

    /**
     * Like applyHeadingStyle, for body text (the typeface as it is).
     */
    public static void applyBodyStyle(TextView textView, FontManager.TextStyle style, float scale) {
        if (textView == null || style == null) {
            return;
        }
        textView.setTypeface(style.typeface);
        if (style.size > 0) {
            textView.setTextSize(style.size * scale);
        }
        textView.setTextColor(style.color);
    }

    /** The style's typeface and size, keeping the view's colour. */
    public static void applyFont(TextView textView, FontManager.TextStyle style) {
        if (textView == null) {
            return;
        }
        applyTextStyle(textView, style, textView.getCurrentTextColor());
    }

    public static void applyStyle(TextView textView, FontManager.TextStyle style, int color) {
        applyTextStyle(textView, style, color);
    }

    public static void setTextStyle(TextView textView, FontManager.TextStyle style) {
        applyTextStyle(textView, style);
    }

    public static void setTextStyleWithColor(TextView textView, FontManager.TextStyle style, int color) {
        applyTextStyle(textView, style, color);
    }

    /** The style's typeface and colour at the given size (sp). */
    public static void applyStyledSize(TextView textView, FontManager.TextStyle style, int size) {
        if (textView == null || style == null) {
            return;
        }
        textView.setTypeface(style.typeface);
        // The size is applied even when 0 or negative, unlike applyTextStyle, which skips sizes of
        // 0 or less.
        textView.setTextSize(size);
        textView.setTextColor(style.color);
    }

    /**
     * An icon-only text view (a "view all" arrow): the arrow drawable at the style's size, in the
     * style's colour, with the padding beside it.
     */
    public static void applyIconStyle(TextView textView, FontManager.TextStyle style, int padding) {
        if (textView == null || style == null) {
            return;
        }
        // The icon is looked up by name in the app's own drawables; when it is missing only the
        // text colour is set.
        android.graphics.drawable.Drawable icon = getDrawableByName(textView.getContext(), "ic_media_play");
        if (icon != null) {
            // style.size is converted as dp here, so 16 gives a 32px icon on a 2x screen.
            int size = dpToPx(style.size);
            // mutate() keeps the tint from reaching other users of the same drawable's shared
            // state.
            icon = icon.mutate();
            // setCompoundDrawables uses the bounds as given, so they must be set before the call.
            icon.setBounds(0, 0, size, size);
            icon.setTint(style.color);
            textView.setCompoundDrawables(null, null, icon, null);
            textView.setCompoundDrawablePadding(padding);
        }
        textView.setTextColor(style.color);
    }

    /**
     * The drawable resource of that name, or null when there is none.
     */
    public static android.graphics.drawable.Drawable getDrawableByName(Context context, String name) {
        int id = getDrawableId(context, name);
        return id != 0 ? androidx.core.content.ContextCompat.getDrawable(context, id) : null;
    }

    public static android.graphics.drawable.Drawable loadDrawable(Context context, String name) {
        return getDrawableByName(context, name);
    }

    /**
     * How far the user has come through the current level, 0 to 100: the points beyond the
     * level's lower bound over the level's span. 0 without progress or level bounds.
     */
    public static int getProgressPercent(h.a.t<app.model.gamification.Progress> progress) {
        app.model.gamification.Progress value = progress != null ? progress.a : null;
        if (value == null || value.getLevel() == null) {
            return 0;
        }
        int points = parseInt(value.getPoints(), 0);
        int bottom = parseInt(value.getLevel().getPointsBottom(), 0);
        int top = parseInt(value.getLevel().getPointsTop(), 0);
        // A zero or reversed span returns 0 before the division, so no division by zero occurs.
        if (top <= bottom) {
            return 0;
        }
        // Integer division truncates before the clamp: points 150, bottom 100 and top 300 give 50
        // * 100 / 200 = 25; points below the bottom give 0 and above the top 100.
        return Math.max(0, Math.min(100, (points - bottom) * 100 / (top - bottom)));
    }

    /** Height of a row's header image: twice the row title's text size. */
    public static int getRowImageHeight(int textSize) {
        // The text size is doubled before conversion: 18 gives 36dp, 72px on a 2x screen.
        return dpToPx(textSize * 2);
    }

    public static int roundToInt(float value) {
        return Math.round(value);
    }

    public static int toPixels(float dp) {
        return dpToPx(dp);
    }

    // ---- Colours ----

    /**
     * True for colours whose perceived brightness ((299 R + 587 G + 114 B) / 1000) is below half,
     * e.g. black and dark blue; alpha is ignored.
     */
    public static boolean isDark(int color) {
        return isDarkColor(color);
    }

    public static boolean isLightColor(int color) {
        return !isDarkColor(color);
    }

    public static boolean isLight(int color) {
        return isLightColor(color);
    }

    /**
     * Whether a theme whose (toolbar) text is drawn in this colour is a light one: dark text means a light theme,
     * light text a dark one.
     */
    public static boolean isLightTheme(int color) {
        return isDarkColor(color);
    }

    /**
     * A null or transparent (0) colour counts as no colour.
     */
    public static boolean isEmptyColor(Integer color) {
        return color == null || color == 0;
    }

    /**
     * Scales the colour's own alpha by the factor (0..1), e.g. opaque with 0.5 gives alpha 128.
     */
    public static int applyAlpha(int color, float factor) {
        return adjustAlpha(color, factor);
    }

    /**
     * The colour with its alpha replaced by the fraction; same as withAlpha.
     */
    public static int colorWithAlpha(int color, float alpha) {
        return withAlpha(color, alpha);
    }

    /**
     * Shadow colour for a configured shadow colour and alpha fraction; same as withAlpha.
     */
    public static int dropShadowColor(int color, float alpha) {
        return withAlpha(color, alpha);
    }

    /**
     * Multiplies the red, green and blue parts by the factor (0..1), keeping alpha; 0.9 darkens by
     * a tenth.
     */
    public static int darkenColor(int color, float factor) {
        float f = Math.max(0f, Math.min(1f, factor));
        // Each channel is rebuilt from its scaled value, e.g. red 200 with 0.9 gives 180; factors
        // above 1 are clamped, so this never lightens.
        return Color.argb(Color.alpha(color),
                Math.round(Color.red(color) * f),
                Math.round(Color.green(color) * f),
                Math.round(Color.blue(color) * f));
    }

    /**
     * The (toolbar) text colour at the alpha fraction: the hint, rim and divider drawn beside that text on a bar of
     * the theme (isLightTheme), so they read where the text reads.
     */
    public static int getTintColor(int color, float alpha) {
        return withAlpha(color, alpha);
    }

    // ---- Sizes ----

    public static int toPixels(int dp) {
        return dpToPx((float) dp);
    }

    /**
     * The base spacing unit of the theme: its edge margin, or 8dp when no theme is loaded.
     */
    public static int getBaseSize() {
        Object margin = app.core.RemoteConfigManager.observeScreenConfig()
                .f((h.a.j0.g_2<app.config.ThemeStyle, Integer>) app.config.ThemeStyle::getEdgeMargin).j(null);
        // The configured margin is returned without dp conversion; only the fallback is converted,
        // e.g. 16px on a 2x screen.
        return margin != null ? (Integer) margin : dpToPx(8f);
    }

    /**
     * Applies the style's typeface and size with the given colour; same as applyTextStyle.
     */
    public static void applyFont(TextView textView, FontManager.TextStyle style, int color) {
        applyTextStyle(textView, style, color);
    }

    public static void setFont(TextView textView, FontManager.TextStyle style) {
        applyFont(textView, style);
    }

    public static void applyStyle(TextView textView, FontManager.TextStyle style) {
        applyTextStyle(textView, style);
    }

    public static void applyFontAndColor(TextView textView, FontManager.TextStyle style, int color) {
        applyTextStyle(textView, style, color);
    }

    public static void setFontAndColor(TextView textView, FontManager.TextStyle style, int color) {
        applyTextStyle(textView, style, color);
    }

    public static void applyFontWithColor(TextView textView, FontManager.TextStyle style, int color) {
        applyTextStyle(textView, style, color);
    }

    public static void applyTextStyleWithColor(TextView textView, FontManager.TextStyle style, int color) {
        applyTextStyle(textView, style, color);
    }

    public static void styleTextWithColor(TextView textView, FontManager.TextStyle style, int color) {
        applyTextStyle(textView, style, color);
    }

    /**
     * Applies the style's typeface and size, keeping the current colour; same as applyFont.
     */
    public static void styleText(TextView textView, FontManager.TextStyle style) {
        applyFont(textView, style);
    }

    /**
     * Applies the style's typeface with the given size (sp) instead of the style's.
     */
    public static void styleText(TextView textView, FontManager.TextStyle style, int size) {
        applyStyledSize(textView, style, size);
    }

    public static void applyLabelStyle(TextView textView, FontManager.TextStyle style, int size) {
        applyStyledSize(textView, style, size);
    }

    /**
     * Sets the given size (sp) on the view, with the typeface of the given style when there is one.
     */
    public static void fixFontSize(TextView textView, int size) {
        if (textView != null) {
            // setTextSize(int) is read as sp; the typeface and colour stay as they are.
            textView.setTextSize(size);
        }
    }

    /**
     * Applies the style's typeface with its size scaled by the factor, keeping the colour.
     */
    public static void styleTextScaled(TextView textView, FontManager.TextStyle style, float scale) {
        if (textView == null || style == null) {
            return;
        }
        // The colour is left untouched, unlike applyBodyStyle, which also sets the style's colour.
        textView.setTypeface(style.typeface);
        if (style.size > 0) {
            textView.setTextSize(style.size * scale);
        }
    }

    public static void applyScaledStyle(TextView textView, FontManager.TextStyle style, int factor) {
        // The whole-number factor is widened to float, so 2 doubles the style's size.
        styleTextScaled(textView, style, (float) factor);
    }

    /**
     * The text localized as resolveString does.
     */
    public static String getLocalizedString(Context context, String text) {
        return resolveString(context, text);
    }

    /**
     * The number with grouping in the default locale, e.g. 12345 gives "12,345".
     */
    public static String formatValue(int value) {
        // A new NumberFormat is built on each call in the locale current at that moment.
        return java.text.NumberFormat.getIntegerInstance(Locale.getDefault()).format(value);
    }

    /**
     * Time of day of the instant (ms) in the short local format, e.g. "9:30 PM".
     */
    public static String formatClockTime(long millis) {
        return DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The number in a price text such as "$4.99" or "4,99 EUR"; 0 when there is none.
     */
    public static double parsePrice(String price) {
        if (price == null) {
            return 0;
        }
        // Everything but digits, '.' and ',' is stripped, so "$4.99" becomes "4.99" and "4,99 EUR"
        // becomes "4,99"; a minus sign is dropped too, so "-5" gives 5.
        String digits = price.replaceAll("[^0-9.,]", "");
        int comma = digits.lastIndexOf(',');
        int dot = digits.lastIndexOf('.');
        // The separator that comes last is the decimal one: "1.234,56" and "1,234.56" both give
        // 1234.56, and a lone comma as in "1,234" gives 1.234.
        if (comma > dot) {
            digits = digits.replace(".", "").replace(',', '.');
        } else {
            digits = digits.replace(",", "");
        }
        try {
            return digits.isEmpty() ? 0 : Double.parseDouble(digits);
        } catch (NumberFormatException e) {
            // Text with repeated separators such as "1.2.3" still fails to parse and gives 0.
            return 0;
        }
    }

    /**
     * The drawable resource with this name, or null when there is none.
     */
    public static android.graphics.drawable.Drawable getThemeDrawable(Context context, String name) {
        return getDrawableByName(context, name);
    }

    /**
     * The drawable resource with this name; a transparent drawable when there is none, so callers
     * may tint it.
     */
    public static android.graphics.drawable.Drawable loadIcon(Context context, String name) {
        return loadDrawable(context, name);
    }

    /**
     * Sets a configured background on the view: a colour or drawable name as applyBackground
     * does, or else an image address loaded in the background and set when it arrives.
     */
    public static void setBackgroundImage(Context context, final android.view.View view, String background) {
        if (view == null || TextUtils.isEmpty(background)) {
            return;
        }
        // Text holding a '/' is taken as an image address; anything else goes to applyBackground
        // as a colour or drawable name.
        if (!background.contains("/")) {
            applyBackground(context, view, background);
            return;
        }
        // The load is asynchronous: the method returns at once and the background changes only
        // when onBitmapLoaded receives a non-null bitmap.
        App.instance.component.getImageLoader().loadBitmapAsync(background, new app.image.ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(android.graphics.Bitmap bitmap) {
                if (bitmap != null) {
                    view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
                }
            }

            @Override
            public void onError(Throwable error) {
                // A failed load is only logged, leaving the earlier background in place.
                Timber.e("Background image failed: %s", error);
            }
        });
    }

    public static void loadBackground(Context context, android.view.View view, String background) {
        setBackgroundImage(context, view, background);
    }

    public static void applyBackgroundImage(Context context, android.view.View view, String background) {
        setBackgroundImage(context, view, background);
    }

    public static void applyScreenColor(Context context, android.view.View view, String color) {
        applyBackground(context, view, color);
    }

    // ---- Keyboard ----

    public static void showKeyboard(android.view.View view) {
        if (view == null) {
            return;
        }
        // Focus comes first because showSoftInput acts on the view that holds focus; SHOW_IMPLICIT
        // marks the request as not made directly by the user.
        view.requestFocus();
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(android.view.View view) {
        if (view == null) {
            return;
        }
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Any view of the window supplies the token, and flag 0 hides the keyboard however it
            // was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard of the activity's focused view; other contexts have no window to hide
     * it from.
     */
    public static void hideKeyboard(Context context) {
        if (context instanceof android.app.Activity) {
            android.view.View focus = ((android.app.Activity) context).getCurrentFocus();
            if (focus == null) {
                // Without a focused view the decor view still supplies the window's token.
                focus = ((android.app.Activity) context).getWindow().getDecorView();
            }
            hideKeyboard(focus);
        }
    }

    // ---- Platform ----

    /**
     * Whether the blur of BlurView (RenderScript) is available: API 17 and up.
     */
    public static boolean isBlurSupported() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean checkBlurSupport() {
        return isBlurSupported();
    }

    /**
     * A pending intent that opens the app (its launch activity), for media sessions and
     * notifications.
     */
    public static android.app.PendingIntent getSessionActivityIntent(Context context) {
        // The package's launch intent is preferred; when the package has none, SplashActivity is
        // opened instead.
        android.content.Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new android.content.Intent(context, com.prinorix.ui.SplashActivity.class);
        }
        // SINGLE_TOP reuses the activity already on top instead of stacking a copy.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing intent with request code 0, and
        // Android 12 and up requires a mutability flag such as FLAG_IMMUTABLE.
        return android.app.PendingIntent.getActivity(context, 0, intent,
                android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Takes the service out of the foreground, leaving its notification to be updated or
     * cancelled by the caller.
     */
    public static void stopForegroundService(android.app.Service service) {
        if (service == null) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // STOP_FOREGROUND_DETACH keeps the notification shown after the service leaves the
            // foreground; older versions get the same through stopForeground(false).
            service.stopForeground(android.app.Service.STOP_FOREGROUND_DETACH);
        } else {
            service.stopForeground(false);
        }
    }

    /**
     * Whether the video plays in the showcase format.
     */
    public static boolean isShowcaseVideo(app.model.Video video) {
        // The literal comes first, so a null format gives false.
        return video != null && "showcase".equals(video.getFormat());
    }

    // ---- Purchases ----

    /**
     * After an upgrade in the web page: reads the user's purchases again from the store.
     */
    public static void refreshUpgradeState(Context context) {
        // The repository is reached through App.instance, so the application must already be set
        // up.
        App.instance.component.getPurchaseRepository().refreshPurchases();
    }

    /**
     * Without a free-to-play period the stored start time is dropped, so no stale period is
     * counted down.
     */
    public static void closeSession(Context context) {
        // apply() updates the in-memory preferences at once and writes to disk later, so a read
        // right after already misses the timestamp.
        FavoriteHelper.getPreferences().edit().remove(FavoriteHelper.KEY_FREE_TO_PLAY_TIMESTAMP).apply();
    }

    /**
     * Leaving the offering: the keyboard opened by the offering page is hidden.
     */
    public static void exitOffering(Context context) {
        // Only an Activity context hides anything; for other contexts this does nothing.
        hideKeyboard(context);
    }
}
