/*
 * Drawer variant that drops the menu title and passes the section list through VisiblePredicate to
 * TitleMenuBuilder, between the downloads row and the config items. Selecting a section tells the
 * activity whether it is new or the current one, records it in selectedLink, closes the drawer and
 * rebuilds the menu. createSectionView builds one section row with the parent's binding and, when
 * the row is selected, a theme-coloured indicator bar.
 */
package app.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.config.MenuItem;
import app.config.Section2;
import app.config.ThemeStyle;
import app.core.RemoteConfigManager;

import com.prinorix.ui.CODESMainActivity;
import com.starmedia.lava.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import timber.log.Timber;

public class SectionMenuItem extends MainDrawerMenu {
    public int itemWidth;

    @Override
    public int getLayoutId() {
        return R.layout.codes_main_drawer_activity;
    }

    public int getSectionLayoutRes() {
        return R.layout.item_section_drawer;
    }

    /**
     * Same rebuild as the parent but without the title row.
     */
    @Override
    public void showLoading() {
        menuContainer.removeAllViews();
        if (!RemoteConfigManager.isAdsEnabled() && RemoteConfigManager.shouldShowAds())
            addProfileItem();

        if (RemoteConfigManager.shouldShowAds())
            addDownloadsItem();
        List<Section2> sections = RemoteConfigManager.getSections();
        f.s.a.a.i_2.k0(sections).b(VisiblePredicate.INSTANCE).a(new TitleMenuBuilder(SectionMenuItem.this));
        addMenuItems();
        addLoginItem();
        addVersionFooter();
    }

    /**
     * Both selection entry points go through onSectionClicked; onItemSelected uses position 0.
     */
    @Override
    public void selectItem(Section2 item, int position) {
        onSectionClicked(item, position);
    }

    /**
     * Nothing happens without a callback. Reselection is decided before selectedLink is
     * overwritten: the section already stored calls onSectionReselected, and any other calls
     * onSectionSelected. The drawer then closes and the menu is rebuilt.
     */
    public final void onSectionClicked(@NotNull Section2 item, int position) {
        Timber.d("onClick section: %s", item);
        if (callback != null) {
            if (isSelectedLink(item.getSection())) {
                ((CODESMainActivity) callback).onSectionReselected(item, position);
            } else {
                ((CODESMainActivity) callback).onSectionSelected(item, position);
            }
            selectedLink = item.getSection();
            isMenuOpen();
            showLoading();
        }
    }

    /*
     * Check if a specified section item is selected
     */
    public boolean isSelectedLink(String link) {
        // A null selectedLink never matches, so the first click always counts as a new selection.
        // For example, a stored "news" and the link "news" give true.
        return selectedLink != null && selectedLink.equals(link);
    }

    @Override
    public void onItemSelected(@NotNull Section2 item) {
        onSectionClicked(item, 0);
    }

    @Override
    public void setupView(AppCompatActivity activity, MenuOptions callback) {
        // super runs first because it stores the activity and reads the theme, and only then is
        // itemWidth read.
        super.setupView(activity, callback);
        itemWidth = sectionsObservable.f(ThemeStyle::resolveMenuIndicatorColor).j(0);
    }

    @NotNull
    public View createSectionView(@NotNull String title, String icon, @Nullable String link, boolean selected) {
        Timber.d("createSectionMenuItem: title %s, icon %s, link %s", title, icon, link);
        LayoutInflater itemLI = activity.getLayoutInflater();
        View view = itemLI.inflate(getSectionLayoutRes(), null);
        ViewGroup.LayoutParams lp = createLayoutParams(getItemHeight());
        view.setLayoutParams(lp);

        bindItemView(view, new MenuItem(icon, title, link, null));
        View indicator = view.findViewById(R.id.indicator);
        // A colour is set only when a non-null one comes out; otherwise the layout's default
        // stays. The bar's width is derived from the theme divider height through NonZeroPredicate
        // and DoubleMapper, and its height matches the section height.
        if (selected) {
            h.a.t<Integer> indicatorColor = sectionsObservable.f(ThemeStyle::resolveMenuIndicatorColor)
                    .a(NonZeroFilter.INSTANCE);
            Integer color = indicatorColor.a;
            if (color != null)
                indicator.setBackgroundColor(color);

            indicator.getLayoutParams().width = (Integer) sectionsObservable.f(ThemeStyle::getDividerHeight)
                    .a(NonZeroPredicate.INSTANCE)
                    .f(DoubleMapper.INSTANCE)
                    .j(0);
            indicator.getLayoutParams().height = getSectionHeight();
            indicator.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the bar's space, so unselected rows keep the same
            // layout as the selected one.
            indicator.setVisibility(View.INVISIBLE);
        }
        // Lets state-based drawables in the row show the selected look.
        view.setSelected(selected);
        return view;
    }

    /**
     * Indicator height; it equals the row height.
     */
    public int getSectionHeight() {
        return getItemHeight();
    }

    /** Whether group title rows show their section's icon (menu_section_icons_enabled). */
    public Boolean showIcons = sectionsObservable.f(ThemeStyle::isMenuSectionIconsEnabled).j(false);
    /** Text colour of group title rows (menu_section_title_color). */
    public int titleColor = sectionsObservable.f(ThemeStyle::resolveMenuSectionTitleColor).j(0);
}
