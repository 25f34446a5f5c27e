/*
 * Editor-action handler for the TV search field: action 3 runs the typed text through
 * SearchFragment.applyQuery and closes the keyboard, action 7 only closes it, and any other action
 * is left unhandled.
 */
package app.search.row;

import android.view.KeyEvent;
import android.widget.TextView;

import app.ui.helpers.ViewUtils;

import java.util.Objects;

public final class TvSearchEditorActionListener implements TextView.OnEditorActionListener {
    public final TvSearchPage page;

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        TvSearchPage page = this.page;
        Objects.requireNonNull(page);
        String query;
        if (i != 3) {
            if (i != 7) {
                return false;
            }
            ViewUtils.hideKeyboard(textView);
            return true;
        }
        TvSearchPage.TvSearchListener tvSearchListener = page.listener;
        // Without a listener, action 3 is still consumed, but nothing is searched and the keyboard
        // is not closed.
        if (tvSearchListener == null) {
            return true;
        }
        query = textView.getText().toString();
        ((SearchFragment) tvSearchListener).applyQuery(query);
        ViewUtils.hideKeyboard(textView);
        return true;
    }

    public TvSearchEditorActionListener(TvSearchPage page) {
        this.page = page;
    }
}
