/*
 * Hosts a ViewPager of section pages under a horizontal tab header and keeps the two in step.
 * onCreate takes the section list and start index from the fragment arguments, and reads theme
 * values for the header background, the arrow and uppercase flags and the shadow colour.
 * onViewCreated wires the views, then updateColumns fills the pager with SectionPagerAdapter and
 * the header with entries built by SectionTitleMapper. A tab tap reaches onTabSelected, which only
 * moves the pager; the pager then reports the change to onPageSelected, which scrolls and
 * highlights the header.
 */
package app.ui.sections.pager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prinorix.app.App;
import com.prinorix.ui.utils.CenteredLayoutManager;
import com.starmedia.lava.R;

import app.config.Section2;
import app.config.ThemeStyle;
import app.config.UiHelper;
import app.ui.helpers.ViewUtils;
import app.ui.browse.PagerTabAdapter;
import app.section.SectionFragment;

import h.a.k0.c2;
import h.a.k0.d0;
import h.a.k0.o2;

import java.util.List;

import timber.log.Timber;

/**
 * Implements both listener interfaces itself, so the same instance is handed to the tab adapter
 * and registered on the pager.
 */
public class PagerSectionsFragment extends SectionFragment implements PagerTabAdapter.TabSelectListener, ViewPager.OnPageChangeListener {
    /**
     * One page per entry; stays null when the arguments lack the list, in which case updateColumns
     * does nothing.
     */
    public List<Section2> sections;
    public ViewPager columnsPager;

    public RecyclerView headerRecycler;
    public PagerTabAdapter headerAdapter;

    public ImageView leftArrow;
    public ImageView rightArrow;

    /**
     * Starts from the argument index and is updated in onPageSelected, so updateColumns opens the
     * pager on it.
     */
    public int currentPage = 0;
    public int headerBackground;
    public int headerColor;
    public View headerShadow;
    public boolean showArrows;
    public boolean uppercaseTitles;

    @Override
    public void onPageSelected(int position) {
        // The header fields are set in onViewCreated; if they are still null, the guard skips the
        // whole update, including currentPage.
        if (headerRecycler != null && headerAdapter != null) {
            // Scrolls the header so the selected tab comes into view, using the
            // CenteredLayoutManager set in onViewCreated.
            headerRecycler.getLayoutManager().smoothScrollToPosition(headerRecycler, new RecyclerView.State(), position);
            headerAdapter.selectedIndex = position;
            // A full refresh makes every tab rebind against the new selectedIndex.
            headerAdapter.notifyDataSetChanged();
            currentPage = position;
        }
    }

    @Override
    public void onTabSelected(int position) {
        // The header is not touched here; the pager's change comes back through onPageSelected,
        // which updates it.
        columnsPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * detects overflow on offsets on change and toggles arrows on pageHeader
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The left arrow shows once the header has scrolled away from its start.
            if (headerRecycler.computeHorizontalScrollOffset() > 0) {
                leftArrow.setVisibility(View.VISIBLE);
            } else {
                leftArrow.setVisibility(View.GONE);
            }

            // This is the right edge of the visible part, offset plus extent: offset 200, extent
            // 300 and range 500 give 500, which is not less than 500, so the right arrow hides; at
            // offset 0 it is 300 and the arrow shows.
            int posLast = headerRecycler.computeHorizontalScrollOffset();
            posLast += headerRecycler.computeHorizontalScrollExtent();

            if (posLast < headerRecycler.computeHorizontalScrollRange()) {
                rightArrow.setVisibility(View.VISIBLE);
            } else {
                rightArrow.setVisibility(View.GONE);
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Passed to j in both colour lookups below.
        Integer defaultColor = 0;
        if (args != null) {
            //get data from param
            this.sections = (List<Section2>) args.getSerializable("param_pager_section");
            // Bundle.getInt returns 0 when the key is absent, so the first page is the default.
            this.currentPage = args.getInt("param_default_pager_index");

            boolean hasSections = sections != null && !sections.isEmpty();
            if (hasSections) {
                // The inherited section is set to the first page and left unchanged when the list
                // is missing or empty.
                this.section = sections.get(0);
            }
        }


        super.onCreate(savedInstanceState);

        headerBackground = (Integer) themeStyle.f(ThemeStyle::resolvePagerHeaderColor).j(defaultColor);
        showArrows = (Boolean) themeStyle.f(ThemeStyle::isPagerHeaderArrowEnabled).j(Boolean.FALSE);
        uppercaseTitles = (Boolean) themeStyle.f(ThemeStyle::isPagerForceUppercaseTitles).j(Boolean.FALSE);
        // headerColor also goes through SelectedIndexMapper, which replaces the colour with -1
        // when toolBarStyle is dark.
        headerColor = (Integer) themeStyle.f(ThemeStyle::resolvePagerHeaderShadowColor).f(new SelectedIndexMapper(this)).j(defaultColor);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the root's XML layout parameters are not
        // applied; the lint suppression covers that warning.
        return inflater.inflate(R.layout.fragment_pager_sections, null);
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed so the pager and header of the destroyed view stop calling into
        // this fragment; the scroll listener was only added when arrows are enabled.
        if (columnsPager != null) {
            columnsPager.removeOnPageChangeListener(this);
        }

        if (headerRecycler != null) {
            headerRecycler.removeOnScrollListener(scrollListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Object currentStyle = themeStyle.a;
        if (currentStyle != null) {
            String bgImage = ((ThemeStyle) currentStyle).getAppBackground(getContext());
            // The background image is applied only when the style yields a non-empty value.
            if (!TextUtils.isEmpty(bgImage)) {
                ViewUtils.setBackgroundImage(getContext(), view, bgImage);
            }
        }

        columnsPager = view.findViewById(R.id.columnsPager);
        columnsPager.addOnPageChangeListener(this);

        headerRecycler = view.findViewById(R.id.pageHeader);
        headerRecycler.setHasFixedSize(true);
        headerRecycler.setLayoutManager(new CenteredLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The adapter receives this fragment as its tab selection listener.
        headerAdapter = new PagerTabAdapter(this);
        headerRecycler.setAdapter(headerAdapter);
        headerRecycler.setBackgroundColor(headerBackground);

        headerShadow = view.findViewById(R.id.headerShadowView);

        int shadowColor = headerColor;
        // The shadow fades from the full colour through 60, 30 and 10 percent alpha to 0, which is
        // fully transparent.
        headerShadow.setBackground(UiHelper.createGradientDrawable(new int[]{
                ViewUtils.withAlpha(shadowColor, 1.0F),
                ViewUtils.withAlpha(shadowColor, 0.6F),
                ViewUtils.withAlpha(shadowColor, 0.3F),
                ViewUtils.withAlpha(shadowColor, 0.1F),
                0}, false));

        leftArrow = view.findViewById(R.id.leftArrow);

        rightArrow = view.findViewById(R.id.rightArrow);

        // This must follow the lookups above, because it uses columnsPager and headerAdapter.
        updateColumns(this.sections);


        // Arrows are set up only with more than four sections and the theme flag on; otherwise the
        // scroll listener is never added.
        if (this.sections != null && this.sections.size() > 4 && this.showArrows) {
            int hidePointer = ViewUtils.dpToPx(App.instance.component.getFontManager().getTextStyle().size);
            // Height is titleStyle plus half the font size in pixels, by integer division:
            // titleStyle 20 and 32 px give (40 + 32) / 2 = 36.
            hidePointer = (titleStyle * 2 + hidePointer) / 2;
            leftArrow.getLayoutParams().height = hidePointer;
            rightArrow.getLayoutParams().height = hidePointer;

            // Both arrows are tinted by multiplying with toolBarStyle and start visible; after
            // that the scroll listener alone decides their visibility.
            leftArrow.setColorFilter(toolBarStyle, android.graphics.PorterDuff.Mode.MULTIPLY);
            rightArrow.setColorFilter(toolBarStyle, android.graphics.PorterDuff.Mode.MULTIPLY);

            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);

            headerRecycler.addOnScrollListener(scrollListener);
        }
    }

    private void updateColumns(List<Section2> columns) {
        this.sections = columns;

        Timber.d("updateColumns", new Object[0]);

        if (columns != null) {
            SectionPagerAdapter columnsAdapter = new SectionPagerAdapter(getChildFragmentManager(), columns);
            // Each call builds a new adapter, replacing any earlier one.
            columnsPager.setAdapter(columnsAdapter);
            columnsPager.getAdapter().notifyDataSetChanged();
            // An offscreen limit equal to the page count keeps every page's fragment alive once it
            // is created, so pages are not rebuilt when the user swipes away and back.
            columnsPager.setOffscreenPageLimit(columns.size());
            columnsPager.setCurrentItem(currentPage);

            // now notify adapter
            o2 sectionStream = f.s.a.a.i_2.k0(columns);
            // tabs holds the header entries built from columns with SectionTitleMapper.
            o2 titleStream = ((c2) sectionStream).E(new SectionTitleMapper(this));
            List tabs = (List) ((c2) titleStream).f(d0.c());
            //didn't show tabs for single element lists
            headerRecycler.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
            // Clearing first replaces the header entries instead of appending to them.
            headerAdapter.tabs.clear();
            headerAdapter.tabs.addAll(tabs);
            headerAdapter.notifyDataSetChanged();
        }
    }

}
