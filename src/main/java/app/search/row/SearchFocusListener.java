/*
 * Focus handler for the search field: gaining focus opens the soft keyboard on the layout's text
 * field when it exists, and losing it closes the keyboard and, only if the field is empty, reports
 * an empty search to the layout's listener.
 */
package app.search.row;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.prinorix.ui.search.SearchViewLayout;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchViewLayout layout;

    @Override
    public final void onFocusChange(View view, boolean isFocused) {
        SearchViewLayout layout = this.layout;
        if (isFocused) {
            if (layout.editText != null) {
                ((InputMethodManager) layout.getContext().getSystemService("input_method")).showSoftInput(layout.editText, 1);
                return;
            }
            return;
        }
        layout.hideKeyboard();
        String query = ((EditText) view).getText().toString();
        // A typed query is left alone on blur, so leaving the field does not re-run it; clearing
        // the text and then leaving sends onSearch with an empty string.
        if (!TextUtils.isEmpty(query)) {
            return;
        }
        SearchViewLayout.SearchListener searchListener = layout.searchListener;
        if (searchListener != null) {
            searchListener.onSearch(query);
        }
    }

    public SearchFocusListener(SearchViewLayout layout) {
        this.layout = layout;
    }
}
