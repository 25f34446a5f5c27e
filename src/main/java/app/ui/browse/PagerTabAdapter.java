package app.ui.browse;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.core.RemoteConfigManager;
import app.config.ThemeStyle;
import app.media.ui.widget.drawable.HighlightBarDrawable;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;

import h.a.t;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

/**
 * Adapter responsible for binding data into pager header view. It is possible to use text or a drawable, as the title content
 */
public class PagerTabAdapter extends RecyclerView.Adapter {

    /**
     * The tab count passed in sets the width: up to 4 tabs split the screen width equally, and
     * more tabs keep their natural width with edge padding.
     */
    public static class PagerTabHolder extends RecyclerView.ViewHolder {

        //CONTROLS

        public FrameLayout headerLayout;
        public AppCompatTextView titleView;
        public ImageView iconView;

        //VALUES

        public FontManager.TextStyle selectedTitleStyle = App
                .instance
                .component
                .getFontManager()
                .getStyle(FontManager.TextStyleKind.PAGER_TITLE);

        public FontManager.TextStyle dimmedTitleStyle = App
                .instance
                .component
                .getFontManager()
                .getStyle(FontManager.TextStyleKind.PAGER_TITLE_DIMMED);

        @SuppressLint("RestrictedApi")
        public PagerTabHolder(View view, int itemCount) {
            super(view);

            //Fetch app style:
            int margin = RemoteConfigManager.observeScreenConfig()
                    .f(ThemeStyle::getEdgeMargin)
                    .j(0);

            //Fetch control refrences:
            headerLayout = view.findViewById(R.id.itemHeaderHolder);

            //If there are 4 or less items fill the screen by splitting into equal widths:
            if (itemCount <= 4)
                view.getLayoutParams().width = Resources.getSystem().getDisplayMetrics().widthPixels / itemCount;
            else
                //Apply padding:
                headerLayout.setPadding(margin, 0, margin, 0);

            //Resize header to fit title size:
            view.getLayoutParams().height = (margin * 2) + ViewUtils.dpToPx(selectedTitleStyle.size);

            //Fetch controls:
            titleView = view.findViewById(R.id.titleHeaderView);
            iconView = view.findViewById(R.id.imageHeaderView);

            ViewUtils2.applyRipple(itemView);

            //Apply text style:
            ViewUtils.applyTextStyle(titleView, dimmedTitleStyle);

        }

    }

    //Interface notified about tab clicks:
    public interface TabSelectListener {
        void onTabSelected(int tab);
    }

    /**
     * Wraps a possibly null listener; clicks are ignored when it is empty.
     */
    public t<TabSelectListener> selectionSubject;

    //List of pairs containing a title and an icon:
    public List<e.i.l.b<String, String>> tabs = new ArrayList<>();

    //Theme items:
    public final int selectedTextColor;
    public final int unselectedTextColor;
    public final int tabPadding;
    public final int tabStrokeWidth;

    //Flag indicating whether the highlight bar is shown:
    public boolean showTabBackground;

    //Fonts:
    public final FontManager.TextStyle selectedStyle;
    public final FontManager.TextStyle dimmedStyle;

    public t<ThemeStyle> pagerSettings = RemoteConfigManager.observeScreenConfig();

    //VALUES:
    public int selectedIndex = 0;

    /**
     * Constructor
     * @param subject listener notified about changes in selection
     */
    public PagerTabAdapter(TabSelectListener subject) {

        //Fetch styling:
        selectionSubject = t.h(subject);

        selectedTextColor = pagerSettings.f(ThemeStyle::resolvePagerHeaderTextColor).j(Color.BLACK);

        // Although the field is named tabPadding, it is filled from the pager title font size,
        // with 10 as the default.
        tabPadding = pagerSettings.f(ThemeStyle::resolvePagerTitleFontSize).j(10).intValue();

        showTabBackground = pagerSettings.f(ThemeStyle::isPagerHeaderHighlightBarEnabled).j(false);

        //Determine dimmed color:
        unselectedTextColor = pagerSettings.f(ThemeStyle::resolvePagerHeaderDimmedTextColor)
                .j(ViewUtils.adjustAlpha(selectedTextColor, .5f));

        //Background for header:
        tabStrokeWidth = pagerSettings.f(ThemeStyle::resolveAppSecondaryColor).j(0);

        //Fetch fonts:
        selectedStyle = App.instance.component.getFontManager().getStyle(FontManager.TextStyleKind.PAGER_TITLE);
        dimmedStyle = App.instance.component.getFontManager().getStyle(FontManager.TextStyleKind.PAGER_TITLE_DIMMED);
    }

    /**
     * Count of items in adapter
     * @return int
     */
    @Override
    public int getItemCount() {
        return this.tabs.size();
    }

    /**
     * Called when view holder should be filled with content
     * @param holder Holder to fill out
     * @param position Index of the data item to use
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PagerTabHolder tabHolder = (PagerTabHolder)holder;

        //Set selected state:
        tabHolder.itemView.setSelected(position == selectedIndex);

        //Set the icon/label:
        String icon = tabs.get(position).b;

        // When the name resolves to a drawable the tab shows an icon; otherwise it shows the title
        // text.
        Drawable drawable = ViewUtils.getDrawableByName(tabHolder.itemView.getContext(), icon);

        if (drawable != null) {

            //This is an icon, apply alpha for "unselected" state:
            Drawable.ConstantState constantState = drawable.getConstantState();
            Drawable dimmedDrawable;
            if (constantState != null) {
                // mutate() gives the copy its own state, so setting alpha 127 (about half) does
                // not dim the shared original used for the selected state.
                dimmedDrawable = constantState.newDrawable().mutate();
                dimmedDrawable.setAlpha(127);
            } else {
                dimmedDrawable = drawable;
            }
            StateListDrawable stateDrawable = new StateListDrawable();
            // States are matched in the order they are added, so the selected entry must come
            // before the empty wildcard entry, or it would never apply.
            stateDrawable.addState(new int[]{android.R.attr.state_selected}, drawable);
            stateDrawable.addState(new int[0], dimmedDrawable);
            tabHolder.iconView.setImageDrawable(stateDrawable);

            //Hide title:
            tabHolder.titleView.setVisibility(View.GONE);

        } else {

            //This is a label, apply label style:
            tabHolder.titleView.setText(tabs.get(position).a_4);

            tabHolder.titleView.setVisibility(View.VISIBLE);

            //Decide on styling:
            if (position == selectedIndex) {

                //Apply selected style:
                ViewUtils.applyTextStyle(tabHolder.titleView, selectedStyle);

                tabHolder.titleView.setTextColor(selectedTextColor);

                //If highlight bar is enabled, override bg:
                if (showTabBackground)
                    tabHolder.titleView.setBackgroundDrawable(new HighlightBarDrawable(new int[] { 0, 0, tabStrokeWidth }));

            } else {

                //Unselect logic:
                ViewUtils.applyTextStyle(tabHolder.titleView, dimmedStyle);

                tabHolder.titleView.setTextColor(unselectedTextColor);

                //If highlight bar is enabled, override bg:
                if (showTabBackground)
                    tabHolder.titleView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        //Set the click handler:
        holder.itemView.setOnClickListener(new TabClickListener(this, position));
    }

    /**
     * Called when creating view holder at index of items, also depending on view type.
     * @param parent a ViewGroup to act as a host to this item
     * @param viewType Int identifying what type of view should be shown
     * @return Initialized holder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //Inflate headers:
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        Timber.d("COUNT:%s", tabs.size());

        View v = inflater.inflate(R.layout.item_header, parent, false);

        //Create holder sized for tab count:
        return new PagerTabHolder(v, tabs.size());
    }
}
