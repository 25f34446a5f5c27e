/*
 * Editor-action handler for the search field: action code 3 passes the field's text to the
 * layout's search listener and closes the keyboard.
 */
package app.search.row;

import android.view.KeyEvent;
import android.widget.TextView;

import com.prinorix.ui.search.SearchViewLayout;

import java.util.Objects;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchViewLayout layout;

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        SearchViewLayout layout = this.layout;
        Objects.requireNonNull(layout);
        // Any other action returns false and is left to the editor; code 3 is reported as handled
        // even with no listener set, and then the keyboard is not closed.
        if (i != 3) {
            return false;
        }
        SearchViewLayout.SearchListener searchListener = layout.searchListener;
        if (searchListener != null) {
            searchListener.onSearch(textView.getText().toString());
            layout.hideKeyboard();
        }
        return true;
    }

    public SearchEditorActionListener(SearchViewLayout layout) {
        this.layout = layout;
    }
}
