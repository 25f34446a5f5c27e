/*
 * Text watcher that shows or hides the search layout's clear button as the text changes; the
 * before and after callbacks do nothing.
 */
package app.search.row;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.prinorix.ui.search.SearchViewLayout;

public class SearchClearButtonWatcher implements TextWatcher
{
    public final SearchViewLayout layout;

    public SearchClearButtonWatcher (SearchViewLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged (CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged (CharSequence s, int start, int before, int count)
    {
        if (layout.closeButton != null)
        {
            // count is how many characters this edit inserted, not the text length: typing or
            // pasting shows the button, while an edit that only deletes (count 0) hides it.
            layout.closeButton.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void afterTextChanged (Editable s)
    {

    }
}
