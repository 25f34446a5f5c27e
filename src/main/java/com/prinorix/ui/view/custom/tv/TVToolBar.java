/*
 * Builds in code a horizontal bar holding a fixed-height logo followed by the app-name title, then
 * colours it from the remote screen configuration through refresh. refresh is the last step of
 * construction, so both views exist before it runs, and it can be called again whenever the theme
 * may have changed to reapply the background, the title style and colour, and the logo tint.
 */
package com.prinorix.ui.view.custom.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.config.ThemeStyle;
import app.core.RemoteConfigManager;
import app.ui.helpers.ViewUtils;

/**
 * The top bar of a TV page: the app's logo and name in the theme's navigation colours.
 */
public class TVToolBar extends LinearLayout {

    public final ImageView logoView;
    public final TextView titleView;

    public TVToolBar(Context context) {
        this(context, null);
    }

    public TVToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16dp of horizontal padding, reused below as the gap between logo and title.
        int padding = ViewUtils.dpToPx(16f);
        setPadding(padding, 0, padding, 0);

        // The logo height is fixed at 32dp; with adjustViewBounds and a wrap-content width, the
        // width follows the image's aspect ratio.
        int logoSize = ViewUtils.dpToPx(32f);
        logoView = new ImageView(context);
        logoView.setImageResource(R.drawable.logo);
        logoView.setAdjustViewBounds(true);
        addView(logoView, new LayoutParams(LayoutParams.WRAP_CONTENT, logoSize));

        titleView = new TextView(context);
        titleView.setText(R.string.app_name);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.setMarginStart(padding);
        addView(titleView, titleParams);

        refresh();
    }

    /**
     * Applies the current theme again: navigation background colour, title style and colour.
     */
    public void refresh() {
        h.a.t<ThemeStyle> theme = RemoteConfigManager.observeScreenConfig();
        String background = (String) theme.f(ThemeStyle::getNavBackground).j(null);
        ViewUtils.applyBackground(getContext(), this, background);
        String titleColor = (String) theme.f(ThemeStyle::getNavTitleColor).j(null);
        // White is used when no title colour is configured, and it is also the fallback passed to
        // parseColorOrDefault for a colour string that does not parse.
        int color = titleColor != null ? ViewUtils.parseColorOrDefault(titleColor, 0xFFFFFFFF) : 0xFFFFFFFF;
        ViewUtils.applyTextStyle(titleView, App.instance.component.getFontManager().getNavTitleStyle(), color);
        // setColorFilter with a colour int tints the logo with that colour.
        logoView.setColorFilter(theme.f(ThemeStyle::resolveNavTint).j(0));
    }
}
