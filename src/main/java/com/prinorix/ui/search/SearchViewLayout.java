/*
 * Builds a horizontal search bar entirely in code: icon, a stretching text field and a close icon.
 * Four listener objects are attached to the parts, and each receives this layout, so they work
 * through its public fields (editText, closeButton, searchListener). The listeners are attached
 * last, after all three children exist, because they reach them through the layout. Screens
 * configure the bar afterwards through the setters: icons, query text and listener.
 */
package com.prinorix.ui.search;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.starmedia.lava.R;

import app.search.row.SearchClearButtonWatcher;
import app.search.row.SearchClearClickListener;
import app.search.row.SearchEditorActionListener;
import app.search.row.SearchFocusListener;
import app.ui.helpers.ViewUtils;

/**
 * A search bar: a search icon, the query field and a clear button that shows while text is typed.
 * The keyboard's search action (and leaving an emptied field) sends the query to the search
 * listener.
 */
public class SearchViewLayout extends LinearLayout {

    /** No value set (no icon resource, no position). */
    public static final int NO_VALUE = -1;

    /**
     * Receives the query when the user searches.
     */
    public interface SearchListener {
        void onSearch(String query);
    }

    /**
     * The same listener under the name the column search screens use.
     */
    public interface OnSearchListener extends SearchListener {
    }

    public final ImageView searchButton;
    public final EditText editText;
    public final ImageView closeButton;
    /**
     * Null until setOnSearchListener is called, so code that reports a query has to allow for no
     * listener.
     */
    public SearchListener searchListener;

    public SearchViewLayout(Context context) {
        // Passing null attributes routes code-created bars through the same construction as
        // inflated ones.
        this(context, null);
    }

    public SearchViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8 dp serves both as the bar's side padding and as the field's margins from each icon.
        int padding = ViewUtils.dpToPx(8f);
        setPadding(padding, 0, padding, 0);

        int iconSize = ViewUtils.dpToPx(24f);
        searchButton = new ImageView(context);
        searchButton.setImageResource(R.drawable.ic_search_black_24dp);
        // light icons on the dark bar; the screens of a light bar set the dark ones (set...ImageResource)
        searchButton.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        addView(searchButton, new LayoutParams(iconSize, iconSize));

        editText = new EditText(context);
        editText.setId(R.id.et_search);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setHint(R.string.search);
        // A null background removes the EditText's default underline, so the field blends into the
        // bar.
        editText.setBackground(null);
        // Width 0 with weight 1 makes the field take all the width left between the two 24 dp
        // icons.
        LayoutParams fieldParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        fieldParams.setMarginStart(padding);
        fieldParams.setMarginEnd(padding);
        addView(editText, fieldParams);

        closeButton = new ImageView(context);
        closeButton.setImageResource(R.drawable.ic_close_black_24dp);
        closeButton.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        // GONE rather than INVISIBLE, so the hidden close icon takes no space and the field spans
        // to the end padding.
        closeButton.setVisibility(GONE);
        addView(closeButton, new LayoutParams(iconSize, iconSize));

        editText.setOnEditorActionListener(new SearchEditorActionListener(this));
        editText.setOnFocusChangeListener(new SearchFocusListener(this));
        editText.addTextChangedListener(new SearchClearButtonWatcher(this));
        closeButton.setOnClickListener(new SearchClearClickListener(this));
    }

    public void setOnSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    public void setCloseImageResource(int resId) {
        // Clearing the tint lets the new drawable show its own colours instead of the white tint
        // set in the constructor.
        closeButton.setImageResource(resId);
        closeButton.setImageTintList(null);
    }

    public void setSearchImageResource(int resId) {
        searchButton.setImageResource(resId);
        searchButton.setImageTintList(null);
    }

    /**
     * Puts the query in the field, with the cursor at its end.
     */
    public void setEditText(String text) {
        editText.setText(text);
        // The null guard avoids calling length() on null; setText(null) itself leaves the field
        // empty.
        if (text != null) {
            editText.setSelection(text.length());
        }
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        return editText.requestFocus(direction, previouslyFocusedRect);
    }

    public void hideKeyboard() {
        // The window token belongs to the field, so the keyboard is closed only for the window
        // that holds this bar.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
