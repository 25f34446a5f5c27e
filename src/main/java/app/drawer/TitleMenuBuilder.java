/*
 * Adds one Section2 to a SectionMenuItem's menu container. A section with sub-sections becomes a
 * vertical group: a non-clickable title row styled with the app menu text style and titleColor,
 * followed by one section view for each child, and clicking a child opens that child. A section
 * with no sub-sections becomes a single section view that opens itself. In both cases addDivider
 * runs afterwards.
 */
package app.drawer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.config.MenuItem;
import app.config.Section2;

import h.a.j0.d_2;

import timber.log.Timber;

/**
 * Adds a section to the menu; a section with sub-sections becomes a title item followed by its sub-sections.
 */
public final class TitleMenuBuilder implements d_2 {

    public final SectionMenuItem menuItem;

    public TitleMenuBuilder(SectionMenuItem _m) {
        menuItem = _m;
    }

    @Override
    public final void accept(Object s) {
        Section2 section = (Section2) s;
        // A null list and an empty list both take the single-view branch.
        if (section.getSubSections() != null && section.getSubSections().size() != 0) {
            LinearLayout container = menuItem.menuContainer;
            LinearLayout layout = new LinearLayout(menuItem.activity);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.VERTICAL);
            String title = section.getTitle();
            String icon = section.getIcon();
            Timber.d("createTitleMenuItem: title %s, icon %s", title, icon);
            View view = menuItem.activity.getLayoutInflater().inflate(R.layout.item_drawer, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Boolean showIcons = menuItem.showIcons;
            // The icon is kept only when showIcons is true; null or false drops it. The heading
            // has no link.
            menuItem.bindItemView(view, new MenuItem(showIcons == null || !showIcons ? null : icon, title, null, null));
            // Removes any listener so that clicking the heading does nothing.
            view.setOnClickListener(null);
            TextView titleView = view.findViewById(R.id.tvTitle);
            titleView.setTypeface(App.instance.services.styles().menuTextStyle().typeface);
            titleView.setTextSize(App.instance.services.styles().menuTextStyle().size);
            titleView.setTextColor(menuItem.titleColor);
            layout.addView(view);
            if (section.getSubSections() != null) {
                for (Section2 child : section.getSubSections()) {
                    View childView = menuItem.createSectionView(child.getTitle(), child.getIcon(), null,
                            menuItem.isSelectedLink(child.getSection()));
                    // Each child opens itself with index 0, not its parent.
                    childView.setOnClickListener(new ItemClickListener(menuItem, child));
                    layout.addView(childView);
                }
            }
            container.addView(layout);
        } else {
            View view = menuItem.createSectionView(section.getTitle(), section.getIcon(), null,
                    menuItem.isSelectedLink(section.getSection()));
            view.setOnClickListener(new AuthorityClickListener(menuItem, section));
            menuItem.menuContainer.addView(view);
        }
        menuItem.addDivider();
    }

}
