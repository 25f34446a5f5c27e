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

/**
 * Static view and value helpers: dp conversion, colour parsing, number parsing with defaults,
 * time and text formatting.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static DisplayMetrics getDisplayMetrics() {
        Resources resources = App.instance != null ? App.instance.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics();
    }

    /**
     * Density-independent pixels to whole pixels, rounded; e.g. 50dp on a 2x screen gives 100.
     */
    public static int dpToPx(float dp) {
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
        if (value.charAt(0) != '#' && value.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}")) {
            value = "#" + value;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            p.a.a.d.a("Unknown color: %s", color);
            return defaultColor;
        }
    }

    /**
     * Replaces the alpha of the colour; alpha is a fraction 0..1, e.g. 0.1 gives 26.
     */
    public static int withAlpha(int color, float alpha) {
        float fraction = Math.max(0f, Math.min(1f, alpha));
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
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Medium date in the default locale, e.g. "Jan 5, 2024".
     */
    public static String formatDate(long millis) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Seconds as "m:ss", or "h:mm:ss" from one hour; e.g. 125 gives "2:05" and 3725 "1:02:05".
     */
    public static String formatDuration(int seconds) {
        int total = Math.max(0, seconds);
        int hours = total / 3600;
        int minutes = (total % 3600) / 60;
        int secs = total % 60;
        if (hours > 0) {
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
        int id = text.matches("[A-Za-z0-9_]+") ? getStringResourceId(context, text) : 0;
        if (id != 0) {
            return context.getString(id);
        }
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
        if (notice != null && notice.isEnabled() && !TextUtils.isEmpty(notice.getMessage())) {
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
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
