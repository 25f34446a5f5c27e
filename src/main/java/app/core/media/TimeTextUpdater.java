/*
 * Extends ExoPlayer's DebugTextViewHelper, appending the played URL on its own line below the
 * helper's text.
 */
package app.core.media;

import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.DebugTextViewHelper;

/**
 * Keeps a text view showing the player's state, position, formats and the URL being played,
 * refreshed while the player runs. It starts as soon as it is made.
 */
public class TimeTextUpdater extends DebugTextViewHelper {
    public final String url;

    public TimeTextUpdater(SimpleExoPlayer player, TextView textView, String url) {
        super(player, textView);
        this.url = url;
        // Calling start here means the caller never starts it; ending the updates is left to
        // DebugTextViewHelper's stop.
        start();
    }

    @Override
    protected String getDebugString() {
        return super.getDebugString() + "\n" + url;
    }
}
