/*
 * Lays out a horizontal bar in code: a column with the title above a description of up to two
 * lines, then the OK label at the end. Colours, font styles and the minimum height are read once
 * from the theme and the font manager when the view is made. Callers update the bar with setInfo
 * when focus moves and can replace the label with setLabel.
 */
package com.prinorix.ui.view.custom.tv;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.config.ThemeStyle;
import app.core.RemoteConfigManager;
import app.ui.helpers.FontManager;
import app.ui.helpers.ViewUtils;

/**
 * The info bar at the bottom of a TV page: the title and description of the focused item and,
 * at the end, the label of what the OK button does on it ("Play", "Playing" or the item's own
 * action), on the theme's footer colour.
 */
public class TVFooter extends LinearLayout {

    public final TextView titleView;
    public final TextView textView;
    public final TextView labelView;

    public TVFooter(Context context) {
        this(context, null);
    }

    public TVFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = ViewUtils.dpToPx(16f);
        // Vertical padding is half the horizontal one, e.g. 8 dp against 16 dp.
        setPadding(padding, padding / 2, padding, padding / 2);
        setBackgroundColor(RemoteConfigManager.observeScreenConfig().f(ThemeStyle::resolveTvFooterColor).a(color -> color != 0).j(0xCC000000));
        setMinimumHeight(RemoteConfigManager.observeScreenConfig().f(ThemeStyle::getTvFooterHeight).j(ViewUtils.dpToPx(40f)));

        FontManager fonts = App.instance.component.getFontManager();
        LinearLayout info = new LinearLayout(context);
        info.setOrientation(VERTICAL);
        titleView = new TextView(context);
        ViewUtils.applyTextStyle(titleView, fonts.getPrimaryStyle(), 0xFFFFFFFF);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        textView = new TextView(context);
        ViewUtils.applyTextStyle(textView, fonts.getSecondaryStyle(), 0xCCFFFFFF);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        info.addView(titleView);
        info.addView(textView);
        // A width of 0 with weight 1 gives the text column all the space the label leaves, so a
        // long title is ellipsized instead of pushing the label out.
        addView(info, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        labelView = new TextView(context);
        ViewUtils.applyTextStyle(labelView, fonts.getSecondaryStyle(), 0xFFFFFFFF);
        // The default OK label shows until setInfo or setLabel changes it.
        labelView.setText(R.string.tv_footer_label);
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.setMarginStart(padding);
        addView(labelView, labelParams);
    }

    /**
     * Shows the focused item's title and description; playing tells whether it is the item now
     * playing, which changes the OK label.
     */
    public void setInfo(String title, String text, boolean playing) {
        titleView.setText(title);
        textView.setText(text);
        // An empty or null description is hidden, so the title does not sit above an empty line.
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        // Every call resets the label to one of the two standard strings, so a label set through
        // setLabel lasts only until the next setInfo.
        labelView.setText(playing ? R.string.tv_footer_label_playing : R.string.tv_footer_label);
    }

    /**
     * Shows the label of the focused item's action.
     */
    public void setLabel(CharSequence label) {
        labelView.setText(label);
    }
}
