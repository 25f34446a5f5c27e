/*
 * Reads the section and the starting page from the fragment arguments in onCreate, then, once the
 * view exists, builds a ViewPager of columns and a horizontal RecyclerView tab strip from the
 * section's entries. Pager and tabs stay in step both ways: a tapped tab sets the page through
 * onTabSelected, and a swiped page moves the tab highlight through onPageSelected. updateSection
 * can swap the section at any time; before the view is built, the new columns appear when
 * onViewCreated calls showColumns.
 */
package app.columns;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.starmedia.lava.R;

import app.config.Section;
import app.config.Section2;
import app.section.BaseFragment;
import app.ui.browse.PagerTabAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the columns of one section (its entries) in a pager, one ColumnFragment per column, with a
 * tab strip of the column titles above it.
 */
public class ColumnPagerFragment extends BaseFragment implements PagerTabAdapter.TabSelectListener, ViewPager.OnPageChangeListener {

    /**
     * The page the pager opens on when no index is given.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Section whose entries become the columns; a null section or one without entries yields an
     * empty pager.
     */
    public Section2 pagerSection;
    /**
     * Requested start page; a value not below the column count falls back to DEFAULT_INDEX in
     * showColumns.
     */
    public int defaultIndex = DEFAULT_INDEX;
    public ViewPager viewPager;
    public RecyclerView tabsView;
    public PagerTabAdapter tabsAdapter;
    /**
     * The pages' adapter, kept with the fragment: a new view of it (back from a screen pushed over
     * it) shows the pages the child fragment manager still holds instead of adding a new set.
     */
    public ColumnsAdapter columnsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // An absent section leaves pagerSection null, which showColumns treats as zero
            // columns.
            pagerSection = (Section2) args.getSerializable("param_pager_section");
            // An absent index falls back to DEFAULT_INDEX.
            defaultIndex = args.getInt("param_default_pager_index", DEFAULT_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_column_pager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.columnsPager);
        // Registered here and removed in onDestroyView, so a destroyed view stops calling back
        // into this fragment.
        viewPager.addOnPageChangeListener(this);
        tabsView = view.findViewById(R.id.pageHeader);
        tabsView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        tabsAdapter = new PagerTabAdapter(this);
        // The tab adapter must exist before showColumns, which fills its tab list and selected
        // index.
        tabsView.setAdapter(tabsAdapter);
        // showColumns uses viewPager, tabsView and tabsAdapter, so it has to run after all three
        // are assigned above.
        showColumns();
    }

    @Override
    public void onDestroyView() {
        // Guards against a view destroyed before onViewCreated assigned the pager.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        super.onDestroyView();
    }

    /**
     * Shows the columns of another section, for example new search results, in place of the current
     * ones.
     */
    public void updateSection(Section2 section) {
        pagerSection = section;
        // Dropping the adapter makes showColumns build a new one for the new columns instead of
        // reusing the old page set.
        columnsAdapter = null;
        // Without a view there is no pager to fill; onViewCreated shows this section later.
        if (viewPager != null) {
            showColumns();
        }
    }

    /**
     * Builds one page and one tab per column of the pager section; a single column gets no tab strip.
     */
    public void showColumns() {
        // An absent section or entry list gives zero columns, an empty pager and a hidden tab
        // strip.
        List<Section> columns = pagerSection != null && pagerSection.getEntries() != null
                ? pagerSection.getEntries() : new ArrayList<>();
        // Each column carries the pager section's name, item style and showcase start index.
        ColumnLoadConsumer sectionInfo = new ColumnLoadConsumer(this);
        // One tab per column, built in the same order as the pages, so tab i always matches page
        // i.
        List<e.i.l.b<String, String>> tabs = new ArrayList<>();
        for (Section column : columns) {
            // Applied to each column before the adapter is built, so every ColumnFragment is
            // created from an already updated Section.
            sectionInfo.accept(column);
            tabs.add((e.i.l.b<String, String>) ToPairFunction.INSTANCE.apply(column));
        }
        // A kept adapter keeps the column list it was built with; only updateSection clears it so
        // new entries take effect.
        if (columnsAdapter == null) {
            columnsAdapter = new ColumnsAdapter(getChildFragmentManager(), columns);
        }
        viewPager.setAdapter(columnsAdapter);
        // Keeps every column page alive: 4 columns give a limit of 4, and Math.max keeps the limit
        // at 1 even for an empty section.
        viewPager.setOffscreenPageLimit(Math.max(1, columns.size()));
        // E.g. defaultIndex 5 with 3 columns opens page 0, while defaultIndex 2 with 3 columns
        // opens page 2.
        int index = defaultIndex < columns.size() ? defaultIndex : DEFAULT_INDEX;
        viewPager.setCurrentItem(index);

        // The tab list is replaced wholesale and its selection set to the opened page before
        // notifying, so the highlight matches the pager.
        tabsAdapter.tabs.clear();
        tabsAdapter.tabs.addAll(tabs);
        tabsAdapter.selectedIndex = index;
        tabsAdapter.notifyDataSetChanged();
        // One column or none hides the strip.
        tabsView.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTabSelected(int tab) {
        // When this changes the page, onPageSelected follows and moves the tab highlight.
        viewPager.setCurrentItem(tab);
    }

    @Override
    public void onPageSelected(int position) {
        // The page listener is registered before the tab adapter is created, so this guard covers
        // events arriving in that gap.
        if (tabsAdapter != null) {
            tabsAdapter.selectedIndex = position;
            tabsAdapter.notifyDataSetChanged();
            tabsView.smoothScrollToPosition(position);
        }
    }

    /**
     * Only page selection matters here; scroll progress and scroll state are ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * One ColumnFragment per column.
     */
    public static class ColumnsAdapter extends e.o.b.g0 {
        /**
         * Kept as given; both the page count and the content of each page read this list.
         */
        public final List<Section> columns;

        public ColumnsAdapter(FragmentManager fragmentManager, List<Section> columns) {
            super(fragmentManager, 0);
            this.columns = columns;
        }

        @Override
        public Fragment i(int position) {
            Section column = columns.get(position);
            // The column's title is passed through a ColumnFragmentFunction built from the same
            // column to produce the page.
            return (Fragment) new ColumnFragmentFunction(column).apply(column.getTitle());
        }

        @Override
        public int c() {
            return columns.size();
        }
    }
}
