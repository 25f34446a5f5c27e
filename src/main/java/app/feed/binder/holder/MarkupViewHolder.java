/*
 * Binds a markup row that shows either a single title button, when the item has a link, or a title
 * with an optional icon-plus-value block or a plain value line. The constructor picks the MARKUP
 * layout, sets divider visibility and background color from the theme settings, and styles every
 * text view once. bind chooses among three display modes per item, and each mode sets the
 * visibility of all four switchable views, so a recycled row carries no state from its previous
 * item. Taps on a markup item route its link through Router.
 */
package app.feed.binder.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.ThemeStyle;
import app.deeplink.Router;
import app.model.ContentItem;
import app.model.ContentType;
import app.model.MarkupItem;
import app.ui.helpers.FontManager.TextStyle;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;
import com.starmedia.lava.R;
import e.i.n.g_2;

public class MarkupViewHolder extends ItemViewHolder
{
    public View iconLayout;
    public ImageView iconView;
    public TextView iconValueView;
    public View itemLayout;
    public TextView titleView;
    public TextView titleButton;
    public TextView valueView;
    public TextStyle titleStyle = styleSheet.getPrimaryStyle();
    public TextStyle valueStyle = styleSheet.getSecondaryStyle();
    /**
     * Title and value text share the menu cell style's color rather than their own styles' colors.
     */
    public int textColor = styleSheet.getMenuCellStyle().color;
    public static final int DEFAULT_VALUE = 0;

    public MarkupViewHolder(ItemOptions config)
    {
        super(config.withLayout(ItemLayout.MARKUP));

        // The divider's visibility comes from the theme's stats-divider flag mapped through
        // VisibilityMapper, with View.GONE passed to the end of the chain.
        ViewUtils2.setChildVisibility(itemView, R.id.view_divider,
                (Integer) settingsSource.f(ThemeStyle::isStatsDividersEnabled)
                        .f(VisibilityMapper.INSTANCE)

                        .j(View.GONE));

        iconLayout = itemView.findViewById(R.id.iconLayout);
        iconView = itemView.findViewById(R.id.iconView);
        iconValueView = itemView.findViewById(R.id.iconValueView);
        itemLayout = itemView.findViewById(R.id.item_layout);
        titleView = itemView.findViewById(R.id.titleView);
        valueView = itemView.findViewById(R.id.valueView);
        titleButton = itemView.findViewById(R.id.titleButton);

        // The layout must be applied before the text views are styled below.
        applyLayout();

        ViewUtils.setTextStyleWithColor(titleButton, titleStyle, posterWidth);
        titleButton.setBackgroundColor(headingColor);

        ViewUtils.setTextStyleWithColor(titleView, titleStyle, textColor);
        g_2.l(titleView, 8, titleStyle.size, 2, 2);

        ViewUtils.setTextStyleWithColor(valueView, valueStyle, textColor);
        ViewUtils.setTextStyleWithColor(iconValueView, titleStyle, posterWidth);
        // Dropping font padding keeps the value text tight inside the icon area instead of adding
        // extra space above and below it.
        iconValueView.setIncludeFontPadding(false);
        ViewUtils2.setAllMargins(titleView, basePadding);

        // apply background color
        Integer backgroundColor = (Integer) settingsSource.f(
                ThemeStyle::resolveStatsBackgroundColor).j(DEFAULT_VALUE);
        // The background color comes from the theme's stats background setting, with
        // DEFAULT_VALUE, 0, passed to the end of the chain.
        itemView.setBackgroundColor(backgroundColor);
    }

    @Override
    public void onItemClicked(View view, ContentItem item)
    {
        // Only markup items route on a tap; for any other item the tap does nothing, and the base
        // handler is not called.
        if (ContentType.MARKUP.matches(item)) {
            String link = ((MarkupItem) item).getLink();
            Router.routeString(link);
        }
    }

    @Override
    public void bind(int position, ContentItem item)
    {
        super.bind(position, item);

        // super.bind has already run, so non-markup items keep only the base binding.
        if (!ContentType.MARKUP.matches(item)) {
            return;
        }

        MarkupItem markupItem = (MarkupItem) item;
        String link = markupItem.getLink();

        // Link mode: only the title button shows, and the item layout's first and third margins
        // are doubled, so a basePadding of 8 gives margins of 16, 8, 16, 8.
        if (!TextUtils.isEmpty(link)) {
            iconLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            valueView.setVisibility(View.GONE);
            titleButton.setVisibility(View.VISIBLE);
            titleButton.setText(markupItem.getName());
            ViewUtils2.setMarginsRect(itemLayout, basePadding * 2, basePadding,
                    basePadding * 2, basePadding);
            return;
        }

        // Text mode undoes link mode's button and margins, so a row reused from a linked item
        // looks right.
        titleButton.setVisibility(View.GONE);
        ViewUtils2.setAllMargins(itemLayout, basePadding);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(markupItem.getName());
        String iconType = markupItem.getIcon();

        // Icon mode: the value is shown inside the icon block instead of in valueView, and the
        // title uses the primary style.
        if (!TextUtils.isEmpty(iconType)) {
            iconLayout.setVisibility(View.VISIBLE);
            valueView.setVisibility(View.GONE);
            titleView.setTypeface(titleStyle.typeface);
            titleView.setTextSize(titleStyle.size);
            Context context = itemView.getContext();
            // The drawable is looked up from the item's icon string through
            // ViewUtils.getDrawableId.
            iconView.setImageResource(ViewUtils.getDrawableId(context, iconType));
            String value = item.getDescriptionOrBrief();

            // An empty value clears the icon text from a previous bind.
            if (!TextUtils.isEmpty(value)) {
                iconValueView.setText(value);
            }
            else {
                iconValueView.setText("");
            }
        }
        else {
            iconLayout.setVisibility(View.GONE);
            String value = item.getDescriptionOrBrief();

            // With no value the title keeps the primary style; with a value the title shrinks to
            // the secondary style so it matches the value line below it.
            if (TextUtils.isEmpty(value)) {
                titleView.setTypeface(titleStyle.typeface);
                titleView.setTextSize(titleStyle.size);
                valueView.setVisibility(View.GONE);
            }
            else {
                valueView.setText(value);
                ViewUtils2.setAllMargins(valueView, basePadding);
                valueView.setVisibility(View.VISIBLE);
                titleView.setTypeface(valueStyle.typeface);
                titleView.setTextSize(valueStyle.size);
            }
        }
    }
}
