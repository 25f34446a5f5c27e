/*
 * Reads the screen theme and the primary font once, in the constructor, into public fields that
 * the views built here then use. products and selectedIndex are paired by position: selectItem
 * stores the index of the chosen child view, and getSelectedProduct reads the product at that same
 * index. Tiles must therefore be added in the order of products, one for each product, with no
 * other children in between. Badges and price labels get layout params that fit the parent they
 * are placed in or the single-product case.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinorix.app.App;

import app.config.ThemeStyle;
import app.core.RemoteConfigManager;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import video.cue.CueProduct;

/**
 * The row of product tiles of a product offering. The binder fills it with one tile per product;
 * this layout keeps the products, which tile is selected, the theme's colours and font, and makes
 * the badge and price views of a tile.
 */
public class ProductsLayout extends LinearLayout {

    /**
     * Kept in step with the child tiles by index.
     */
    public List<CueProduct> products = new ArrayList<>();
    /**
     * -1 means no tile is selected; selectItem sets it and getSelectedProduct checks it against
     * the list size.
     */
    public int selectedIndex = -1;
    /**
     * Base spacing in pixels; badges and price labels use half of it as padding.
     */
    public int spacing;
    public int accentColor;
    public int highlightColor;
    public int textColor;
    public float textSize;
    public float maxTextSize;
    public FontManager.TextStyle font;

    public ProductsLayout(Context context) {
        this(context, null);
    }

    public ProductsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        h.a.t<ThemeStyle> theme = RemoteConfigManager.observeScreenConfig();
        spacing = theme.f(ThemeStyle::getEdgeMargin).j(ViewUtils.dpToPx(8f));
        accentColor = theme.f(ThemeStyle::resolveAppColor).j(0xFF2196F3);
        // the band behind a single product's title, which is drawn in the accent colour: the theme's header background
        highlightColor = theme.f(ThemeStyle::resolveMessageHeaderBackgroundColor).j(accentColor);
        textColor = theme.f(ThemeStyle::resolveProductTextColor).j(0xFFFFFFFF);
        // the theme's primary text (its font and readable size); the unthemed body default is 10 px
        font = App.instance.component.getFontManager().getPrimaryStyle();
        // A font without a positive size falls back to 14.
        textSize = font.size > 0 ? font.size : 14f;
        // Used only for the badge text, at 80 percent of the base size, e.g. 14 × 0.8 = 11.2.
        maxTextSize = textSize * 0.8f;
    }

    /**
     * A small label with the badge text ("Best value"), on the highlight colour at the tile's top.
     */
    public View createBadgeView(String text, ViewGroup parent) {
        TextView badge = new TextView(getContext());
        badge.setText(text);
        badge.setTextColor(textColor);
        badge.setTypeface(font.typeface);
        badge.setTextSize(maxTextSize);
        badge.setGravity(Gravity.CENTER);
        badge.setSingleLine(true);
        badge.setEllipsize(TextUtils.TruncateAt.END);
        // Integer division: a spacing of 16 gives 8 px at the sides, 4 px at top and bottom and an
        // 8 px corner radius; a spacing of 1 gives 0 for all three.
        int padding = spacing / 2;
        badge.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(highlightColor);
        background.setCornerRadius(padding);
        badge.setBackground(background);
        // Inside a RelativeLayout tile the badge is centred at the top, one padding below the
        // edge; in any other parent it just wraps its text.
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = createRuleParams(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.topMargin = padding;
            badge.setLayoutParams(params);
        } else {
            badge.setLayoutParams(createWrapParams());
        }
        return badge;
    }

    /**
     * The price of the product as the tile's buy label, at the bottom of the tile. It does not
     * take clicks itself, so a tap on it is a tap on the tile.
     */
    public View createBuyButton(CueProduct product, boolean single) {
        TextView button = new TextView(getContext());
        button.setText(product.getPrice());
        button.setTypeface(font.typeface);
        button.setTextSize(textSize);
        // A single product's price stands out in the accent colour; in a row of tiles it uses the
        // plain text colour.
        button.setTextColor(single ? accentColor : textColor);
        button.setGravity(Gravity.CENTER);
        button.setClickable(false);
        button.setFocusable(false);
        int padding = spacing / 2;
        button.setPadding(padding, padding, padding, padding);
        // A single product's label spans the width of a LinearLayout; in a row the tile is a
        // RelativeLayout and the label is pinned to its bottom.
        if (single) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            button.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            button.setLayoutParams(params);
        }
        return button;
    }

    /**
     * Wrap-content params for a child of a tile, placed by the RelativeLayout rule.
     */
    public RelativeLayout.LayoutParams createRuleParams(int rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        return params;
    }

    public LinearLayout.LayoutParams createWrapParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Marks the tile as the selected one (its selected look) and all others as not selected.
     */
    public void selectItem(View tile) {
        // A view that is not a child leaves every child unselected and selectedIndex at its old
        // value.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(child == tile);
            if (child == tile) {
                selectedIndex = i;
            }
        }
    }

    /**
     * The product of the selected tile; null when none is selected.
     */
    public CueProduct getSelectedProduct() {
        // Also covers a list that was set to null or shrank after the selection was made.
        if (products == null || selectedIndex < 0 || selectedIndex >= products.size()) {
            return null;
        }
        return products.get(selectedIndex);
    }
}
