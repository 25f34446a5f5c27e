/*
 * Click handler that records one more viewing of the cues help overlay, hides the clicked view and
 * resumes playback on the owning PlaybackFragment2.
 */
package app.ads.overlay;

import android.content.SharedPreferences;
import android.view.View;

import app.ui.helpers.FavoriteHelper;

public final class HelpOverlayDismissListener implements View.OnClickListener {

    public final PlaybackFragment2 host;
    public final long viewCount;

    public HelpOverlayDismissListener(PlaybackFragment2 f, long c) {
        host = f;
        viewCount = c;
    }

    @Override
    public final void onClick(View v) {
        final PlaybackFragment2 parent = host;
        final long HELP_OVERLAY_COUNT_VIEWED = viewCount;

        final SharedPreferences.Editor PREFS_EDITOR = FavoriteHelper.getPreferences().edit();
        // Stores the count captured at construction plus one. For a captured count of 2 the
        // preference becomes 3, whatever value was written to it since.
        PREFS_EDITOR.putLong("cuesHelpOverlayCountViewed", HELP_OVERLAY_COUNT_VIEWED + 1L);
        PREFS_EDITOR.apply();
        v.setVisibility(View.GONE);

        parent.resumePlayback();
    }
}
