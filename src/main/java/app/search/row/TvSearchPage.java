/*
 * Builds and drives the TV search screen: createView inflates the layout, fills the field with the
 * initial query, wires editor, focus and key handlers, and sizes the header. onPageShown puts
 * focus on the search field while the first row is selected, and shows the keyboard only once a
 * 100 ms timer has set focusReady. SearchFragment creates the page and sets listener, results and
 * initialQuery before createView, then reads footerView and the two hide flags when footer updates
 * arrive.
 */
package app.search.row;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.prinorix.ui.view.custom.tv.TVFooter;
import com.prinorix.ui.view.custom.tv.TVSectionLinearLayout;
import com.starmedia.lava.R;

import androidx.core.content.ContextCompat;

import app.core2.AdConfig;
import app.ui.helpers.ViewUtils;

import java.util.Timer;
import java.util.TimerTask;
import timber.log.Timber;

// search page for TV devices
public class TvSearchPage implements SearchPage, TVSectionLinearLayout.NavigationListener
{
    public EditText searchField;
    public FrameLayout searchContainer;
    public TVSectionLinearLayout rowsLayout;
    public TVFooter footerView;
    /**
     * Written from the Timer's thread 100 ms after the first onPageShown; until then onPageShown
     * focuses the field without opening the keyboard.
     */
    public boolean focusReady;
    public TvSearchPage.TvSearchListener listener;
    /**
     * Either flag hides the footer in createView, and SearchFragment skips footer updates while
     * either is set.
     */
    public boolean searchHidden;
    public boolean footerHidden;
    public String initialQuery;

    public interface TvSearchListener
    {

    }

    /**
     * The screen that owns the result rows (the SearchFragment); while its rows are not ready the
     * D-pad may not leave the search field.
     */
    public interface Results
    {

    }

    public Results results;

    @Override
    public void hideKeyboard ()
    {
        ViewUtils.hideKeyboard(searchField);
    }

    @Override
    public View createView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_tv_search, container, false);

        searchContainer = view.findViewById(R.id.fl_search);
        searchField = view.findViewById(R.id.et_search);

        searchField.setHint(R.string.search);

        // An empty or excluded initial query leaves the field showing only the hint.
        if (initialQuery != null && initialQuery.length() > 0 && !AdConfig.isExcluded(initialQuery))
        {
            searchField.setText(initialQuery);
        }

        searchField.setOnEditorActionListener(new TvSearchEditorActionListener(this));

        searchField.setOnFocusChangeListener(new FocusChangeHandler(this));

        searchField.setOnKeyListener(new ArrowKeyListener(this));

        StateListDrawable drawable = new StateListDrawable();

        // The catch-all empty state set goes last, since a StateListDrawable uses the first set
        // that matches; in the other order the selected colour would never show.
        drawable.addState(new int[]{android.R.attr.state_selected},
                new ColorDrawable(ContextCompat.getColor(view.getContext(), R.color.search_field_focused)));
        drawable.addState(new int[]{}, new ColorDrawable(ContextCompat.getColor(view.getContext(), R.color.search_field)));

        searchContainer.setBackground(drawable);

        View menuView = view.findViewById(R.id.menuView);

        ViewGroup.LayoutParams params = menuView.getLayoutParams();
        // Header height is the search bar height plus its top margin, truncated to whole pixels:
        // 96.5 + 24.0 gives 120; the rows layout uses the same value for its header item.
        params.height = calculateHeaderHeight(menuView.getContext());
        menuView.setLayoutParams(params);

        footerView = view.findViewById(R.id.footerView);

        rowsLayout = view.findViewById(R.id.rows);
        rowsLayout.setNavigationListener(this);

        // Selected item and first item are both 1, so onPageShown finds the search row selected
        // and focuses the field.
        rowsLayout.setSelectedItem(1);

        rowsLayout.setHeaderItemHeight(calculateHeaderHeight(rowsLayout.getContext()));

        rowsLayout.setFirstItem(1);

        if (footerHidden || searchHidden)
        {
            footerView.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onPageShown ()
    {
        // Focus moves to the search field only while the selection is still on the first row; the
        // keyboard also needs focusReady.
        if (rowsLayout.selectedItem == rowsLayout.firstItem)
        {
            Timber.d("search focus: %s", new Object[]{searchField.requestFocus()});
            if (focusReady)
            {
                ViewUtils.showKeyboard(searchField);
            }
        }

        // Each call made before the timer fires schedules another one.
        if (!focusReady)
        {
            // the keyboard is only shown on later calls, once this delay has passed
            Timer timer = new Timer();
            timer.schedule(new TimerTask()
            {
                @Override
                public void run ()
                {
                    focusReady = true;
                }
            }, 100);
        }
    }

    public int calculateHeaderHeight (Context context)
    {
        Resources resources = context.getResources();
        float searchSize = resources.getDimension(R.dimen.tv_search_height);
        return (int) (searchSize + resources.getDimension(R.dimen.tv_search_margin_top));
    }

    @Override
    public void requestSearchFocus ()
    {
        // Called by the rows layout through NavigationListener; it focuses the container around
        // the field, not the field itself.
        searchContainer.requestFocus();
    }

}
