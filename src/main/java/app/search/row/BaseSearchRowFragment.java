/*
 * Base class for one row of search results. onCreate reads the title, key and video type from the
 * arguments and builds a search Section. onViewCreated styles the title and leaves it hidden.
 * setupPresenter picks the adapter. Subclasses implement loadPage and send each response to
 * onResults. onResults appends the items, works out whether more remain, shows or hides the row,
 * and reports true or false to resultsListener. SearchStateListener uses that report to decide
 * when the whole page is ready.
 */
package app.search.row;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.starmedia.lava.R;

import app.api.request.DataResponse;
import app.core.RemoteConfigManager;
import app.config.Section;
import app.config.UiHelper;
import app.ui.helpers.FontManager;
import app.model.Visitable;
import app.ui.browse.ContentAdapter;
import app.ui.browse.ItemConfig;
import app.ui.browse.ItemListAdapter;
import app.ui.browse.SelectableListAdapter;
import app.section.BaseSectionFragment;

import h.a.t;

import java.util.List;

import timber.log.Timber;

public abstract class BaseSearchRowFragment extends BaseSectionFragment {

    /**
     * Argument keys shared with the subclasses' newInstance factories, so onCreate can read back
     * what they stored.
     */
    static final String PARAM_TITLE = "param_title";
    static final String PARAM_KEY = "param_key";
    static final String PARAM_VIDEO_TYPE = "param_video_type";

    public static final int DEFAULT_POSITION = 0;

    public String title;
    public String key;
    public String videoType;
    public Section section;
    public SearchFragment.ResultsListener resultsListener;
    public TextView titleView;

    public View headerView;

    /**
     * Does nothing when the fragment has no view. The header and the list are set together to
     * GONE, not INVISIBLE, so a hidden row takes no space.
     */
    public void updateVisibility(boolean hide) {
        if (getView() != null) {
            // if the header exists attached to this row, update its visibility
            View headerView = this.headerView;
            if (headerView != null) {
                headerView.setVisibility(hide ? View.GONE : View.VISIBLE);
            }

            // update visibility of list view
            View listView = getView();
            if (listView != null) {
                listView.setVisibility(hide ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * onDataLoaded runs first on every response, including empty or failed ones. A non-empty page
     * is appended to the existing items, not swapped in, so pages build up. An empty list, or a
     * DataRequestException thrown by getData, falls through to the hide path below.
     */
    public void onResults(DataResponse<? extends Visitable> response) {
        try {
            onDataLoaded();

            List items = response.getData().getItems();
            if (items.size() > 0) {
                View listView = getView();
                if (listView != null) {
                    listView.setVisibility(View.VISIBLE);
                }

                if (titleView != null) {
                    titleView.setVisibility(View.VISIBLE);
                }

                adapter.items.addAll(items);
                ItemListAdapter adapter = this.adapter;
                // The footer stays while fewer items are held than the server total. For example,
                // 20 held of 45 keeps the footer, and 45 of 45 drops it.
                adapter.hasFooter = adapter.countItems() < response.getData().getTotal();
                adapter.listener = this;
                adapter.notifyDataSetChanged();
                boolean empty = adapter.countItems() == 0;
                updateVisibility(empty);

                // let the listener know that we have results
                if (resultsListener != null) {
                    resultsListener.onResultsChanged(true);
                }
                // Returning here skips the hide path, which is only for empty or failed responses.
                return;
            }
            Object[] args = new Object[0];
            Timber.w("list objects for search show is empty", args);
        } catch (DataRequestException e) {
            e.printStackTrace();
        }

        // Reached on an empty item list or a DataRequestException. The row is hidden and the
        // listener is told there are no results.
        View listView = getView();
        if (listView != null) {
            listView.setVisibility(View.GONE);
        }
        updateVisibility(true);

        // let the listener know that we are hiding the list
        if (resultsListener != null) {
            resultsListener.onResultsChanged(false);
        }
    }

    /**
     * Shows the login prompt. Its button handler logs eventId and then routes to the
     * login/register screen.
     */
    @Override
    public void onRangeChanged(int titleResId, int eventId) {
        UiHelper.showLoginPrompt(getActivity(), titleResId, eventId,
                new RowLoginClickListener(this, eventId));
    }

    /**
     * Does nothing in the base row. The episode and results rows override it to open the chosen
     * video.
     */
    @Override
    public void showItemInfo(Visitable item) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString(PARAM_TITLE);
            key = args.getString(PARAM_KEY);

            // videoType is only overwritten when the argument is present, so a missing value
            // leaves it null.
            if (getArguments().getString(PARAM_VIDEO_TYPE) != null) {
                videoType = args.getString(PARAM_VIDEO_TYPE);
            }
        }
        // This search Section becomes the adapter content in the TV and large layouts of
        // setupPresenter.
        section = new Section();
        Section.SectionInfo info = new Section.SectionInfo("search", "rows", 0);
        section.setSectionInfo(info);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_row_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On a TV the row takes the remote's keys as a whole; its list takes no focus.
        if (tvLayout) {
            ((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }

        // Can be null if the layout has no header; updateVisibility checks for that.
        headerView = view.findViewById(R.id.layoutRowHeader);

        // style our title text
        FontManager.TextStyle titleStyle = App.instance.component.getSubscriptions().getRowTitleStyle();
        titleView = (TextView) view.findViewById(R.id.row_title);
        if (titleView != null) {
            titleView.setText(title);
            titleView.setTypeface(titleStyle.typeface);
            titleView.setTextSize(titleStyle.size);

            // Falls back to white when no theme has loaded yet.
            if (colorScheme != null) {
                titleView.setTextColor(titleColor);
            } else {
                titleView.setTextColor(Color.WHITE);
            }

            // rowPadding is set in onAttach, which the fragment lifecycle runs before
            // onViewCreated, so the value is ready here. The same padding is applied to all four
            // sides.
            int padding = rowPadding;
            titleView.setPadding(padding, padding, padding, padding);
            RemoteConfigManager.applyToView(titleView);
            // The title starts hidden, and only onResults with a non-empty page shows it.
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupPresenter() {
        // TV and large layouts get a detailed, badged, thumbnail config with the search Section as
        // content. Other layouts use the superclass presenter.
        if (tvLayout || largeLayout) {
            ItemConfig config = new ItemConfig(null);
            config.showDetails = true;
            config.simple = false;
            config.aspectRatio = null;
            config.content = section;
            config.showBadge = true;
            config.collectionMode = false;
            config.showProgress = false;
            config.showThumbnail = true;
            config.highlighted = false;
            adapter = ContentAdapter.create(this, config);
        } else {
            super.setupPresenter();
        }
    }

    @Override
    public boolean isSortable() {
        return true;
    }

    @Override
    public boolean isGridEnabled() {
        return true;
    }

    @Override
    public void bindRows() {
        // post the selected item of the row, if there is one
        t selected = t.h(adapter)
                .a(RowItemPredicate.instance)
                .f(RowItemCast.instance)
                .f((h.a.j0.g_2<SelectableListAdapter, app.model.ContentItem>) SelectableListAdapter::getSelectedItem);
        // The chain above is given RowItemPredicate, RowItemCast and getSelectedItem, so only a
        // selectable adapter's selected item can reach this point.
        PostEventConsumer consumer = PostEventConsumer.instance;
        Object item = selected.a;
        // An ItemEvent is posted only when a selected item was found.
        if (item != null) {
            consumer.accept(item);
        }
    }

    /** The loaded theme, or null when there is none yet. */
    public app.config.ThemeStyle colorScheme = theme.a;
    /** Colour of the row title: the theme's home row title colour. */
    public int titleColor = theme.f(app.config.ThemeStyle::resolveHomeRowTitleColor).j(Color.WHITE);
    /** Padding around the row title: the list's padding (the theme's edge margin). */
    public int rowPadding;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        // Read at attach time, when the theme supplies the edge margin used for the title padding.
        rowPadding = theme.f(app.config.ThemeStyle::getEdgeMargin).j(0);
    }
}
