/*
 * Click handler for the clear button: it empties the layout's text field and then hides the
 * clicked view itself.
 */
package app.search.row;

import android.view.View;

import com.prinorix.ui.search.SearchViewLayout;

public final class SearchClearClickListener implements View.OnClickListener {
    public final SearchViewLayout layout;

    @Override
    public final void onClick(View view) {
        layout.editText.setText("");
        view.setVisibility(View.GONE);
    }

    public SearchClearClickListener(SearchViewLayout layout) {
        this.layout = layout;
    }
}
