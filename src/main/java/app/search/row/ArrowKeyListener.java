/*
 * Blocks up and down remote presses while search result rows are still loading. It only acts on
 * key-down events whose page has results attached that are not yet marked ready. Returning true
 * consumes the press, so focus cannot move between rows. Any other key, or any key-up event,
 * passes through.
 */
package app.search.row;

import android.view.KeyEvent;
import android.view.View;

public final class ArrowKeyListener implements View.OnKeyListener {

    public final TvSearchPage page;

    public ArrowKeyListener(TvSearchPage page) {
        this.page = page;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
        boolean consumed = false;
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            int eventKeyCode = keyEvent.getKeyCode();
            if (eventKeyCode == KeyEvent.KEYCODE_DPAD_UP || eventKeyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // while the result rows are still loading, block vertical focus changes
                TvSearchPage.Results results = page.results;
                // The results object must be a SearchFragment, because its rowsReady flag is read
                // through that cast.
                if (results != null && !((SearchFragment) results).rowsReady) {
                    consumed = true;
                }
            }
        }
        return consumed;
    }
}
