package app.search.row;

import android.view.View;

import app.ui.helpers.ViewUtils;

/**
 * Keeps the keyboard, footer and container selection in step with the search field's focus.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {

    public final TvSearchPage page;

    public FocusChangeHandler(TvSearchPage page) {
        this.page = page;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus shows the keyboard only once the page allows it; before that it is
            // actively hidden.
            if (page.focusReady) {
                ViewUtils.showKeyboard(v);
            } else {
                ViewUtils.hideKeyboard(v);
            }
            // make sure footer is hidden
            page.footerView.setVisibility(View.GONE);
        }

        // mark the search container as selected while it has focus
        page.searchContainer.setSelected(hasFocus);
    }
}
