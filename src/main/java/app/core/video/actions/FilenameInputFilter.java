/*
 * Input filter that removes every entry of VideoPreviewActivity.INVALID_FILENAME_CHARS from
 * inserted text. strip is also called directly to clean the name before saving.
 */
package app.core.video.actions;

import android.text.InputFilter;
import android.text.Spanned;

import com.prinorix.videorecording.ui.VideoPreviewActivity;

/**
 * Keeps characters that may not appear in a file name (VideoPreviewActivity.INVALID_FILENAME_CHARS)
 * out of the typed video name.
 */
public final class FilenameInputFilter implements InputFilter {
    public static final FilenameInputFilter INSTANCE = new FilenameInputFilter();

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only the inserted range is checked; text already in the field is left alone.
        CharSequence typed = source.subSequence(start, end);
        // Comparing lengths means a replacement is returned only when something was actually
        // removed.
        String kept = strip(typed);
        // Null keeps the typed text as it is.
        return kept.length() == typed.length() ? null : kept;
    }

    /**
     * The text without the characters a file name may not hold.
     */
    public static String strip(CharSequence text) {
        String kept = text.toString();
        for (String invalid : VideoPreviewActivity.INVALID_FILENAME_CHARS) {
            // Each entry is removed as a literal string wherever it occurs, in list order.
            kept = kept.replace(invalid, "");
        }
        return kept;
    }
}
