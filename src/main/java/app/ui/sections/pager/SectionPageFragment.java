/*
 * Shows one section as a set of row fragments, one child fragment per entry, with the kind chosen
 * by each row's style. onCreate reads the section that SectionPagerAdapter stored in the
 * arguments. onViewCreated finds and styles the empty-content view. onResume then adds any missing
 * row fragments and resets the counters that onRowFinished uses to decide whether the empty view
 * shows.
 */
package app.ui.sections.pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import androidx.fragment.app.FragmentManager;

import app.core2.AdConfig;
import app.config.Section;
import app.config.Section2;
import app.config.ThemeStyle;
import app.ui.helpers.FontManager;
import app.section.BaseFragment;
import app.player.pager.FeaturedSliderFragment;
import app.player.pager.LoopingSliderFragment;
import app.player.pager.RowItemFragment;
import app.player.pager.SectionListFragment;

import timber.log.Timber;

public class SectionPageFragment extends BaseFragment implements SectionFragment {
    public Section2 section;
    /**
     * These counters track rows that have reported back and are reset on every resume.
     */
    public int errorCount = 0;
    public int completedCount = 0;
    public int totalCount = 0;
    public boolean compactMode;
    public View emptyView;

    /**
     * Counts one finished row; only the call that makes completedCount equal totalCount acts,
     * hiding the empty view if any row reported an error and showing it if none did. With
     * totalCount 3 and one error, the third call hides it and a fourth changes nothing. emptyView
     * must already be set by onViewCreated.
     */
    public void onRowFinished(boolean error) {
        completedCount++;
        if (error) errorCount++;
        if (totalCount == completedCount) {
            boolean result = errorCount != 0;
            emptyView.setVisibility(result ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // compactMode is passed to AdConfig.limitFor to cap how many rows are added.
        compactMode = (Boolean) themeStyle.f(ThemeStyle::isRoundCorners).j(Boolean.FALSE);
        Bundle args = getArguments();
        if (args != null) {
            // SectionPagerAdapter writes this key when it creates the page.
            this.section = (Section2) args.getSerializable("section");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_page_section, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("updateRows", new Object[0]);
        // Runs on every resume, so the counters reset and the rows are checked again each time; it
        // is skipped when the view, the section or its entries are missing.
        if (this.getView() != null && (section != null) && (section.getEntries() != null)) {
            totalCount = section.getEntries().size();
            errorCount = 0;
            completedCount = 0;
            emptyView.setVisibility(View.GONE);

            int limit = AdConfig.limitFor(compactMode, true);
            // Adds at most the smaller of limit and the entry count.
            for (int i = 0; i < limit && i < section.getEntries().size(); i++) {
                Section row = section.getEntries().get(i);
                // Each row receives the parent section's name, items style and showcase start
                // index before its fragment is built.
                row.setSectionInfo(new Section.SectionInfo(section.getSection(), section.getItemsStyle(), section.getShowcaseStartIndex()));

                // The tag is the row's parameters as a string; a fragment already under it is
                // kept, so resuming again adds no duplicates, and a later row whose parameters
                // print the same is skipped.
                if (getChildFragmentManager().findFragmentByTag(row.getParameters().toString()) == null) {
                    FragmentManager fm = getChildFragmentManager();
                    e.o.b.a ft = new e.o.b.a(fm);
                    Fragment itemFragment;
                    // Switching on a String throws NullPointerException if getStyle() returns
                    // null.
                    switch (row.getStyle()) {
                        case "":
                            itemFragment = new Fragment();
                            break;

                        case "grid":
                            if (i == 0) {
                                Integer limits = AdConfig.defaultLimit;
                            }
                            boolean enableTitle = section.isEnableTitle();
                            itemFragment = new SectionListFragment();
                            Bundle gridParam = new Bundle();
                            gridParam.putSerializable("param_row", row);
                            gridParam.putBoolean("param_isEnableTitle", enableTitle);
                            itemFragment.setArguments(gridParam);
                            break;

                        case "table":
                            if (i == 0) {
                                Integer limitation = AdConfig.defaultLimit;
                            }
                            // The table fragment also receives the row index.
                            itemFragment = RowItemFragment.newInstance(row, section.isEnableTitle(), i);
                            break;

                        default:
                            // Any other style gets a slider, looping or featured depending on the
                            // slider settings.
                            if (App.instance.component.getSliderSettings().isLooping()) {
                                itemFragment = new LoopingSliderFragment();
                                Bundle rowParam = new Bundle();
                                rowParam.putSerializable("param_row", row);
                                itemFragment.setArguments(rowParam);
                            } else {
                                itemFragment = new FeaturedSliderFragment();
                                Bundle rowParam = new Bundle();
                                rowParam.putSerializable("param_row", row);
                                itemFragment.setArguments(rowParam);
                            }
                    }
                    ft.h(R.id.rows, itemFragment, row.getParameters().toString(), 1);
                    ft.e();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emptyView = view.findViewById(R.id.no_content_layout);
        TextView emptyText = view.findViewById(R.id.no_content_text);
        FontManager fm = App.instance.component.getFontManager();
        emptyText.setTypeface(fm.getTextStyle().typeface);
        // The empty-state text uses 80 percent of the theme text size, so 20 becomes 16.
        emptyText.setTextSize(fm.getTextStyle().size * 0.8f);
        emptyText.setTextColor(fm.getTextColors().primary);
    }
}
