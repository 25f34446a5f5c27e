/*
 * Builds one child in code: an ImageView with the app logo, its height taken from the theme's
 * banner logo setting, placed in this frame with the same margin on every side.
 */
package com.prinorix.ui.view.custom.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.starmedia.lava.R;

import app.config.ThemeStyle;
import app.core.RemoteConfigManager;
import app.ui.helpers.ViewUtils;

/**
 * The banner at the top of a TV page: the app's logo over the page, as high as the theme's banner.
 */
public class TVBanner extends FrameLayout {

    public final ImageView logoView;

    public TVBanner(Context context) {
        this(context, null);
    }

    public TVBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        int logoHeight = (Integer) RemoteConfigManager.observeScreenConfig()
                .f(ThemeStyle::getBannerLogoHeightObservable)
                .f(h.a.t::c)
                .j(ViewUtils.dpToPx(48f));
        logoView = new ImageView(context);
        logoView.setImageResource(R.drawable.logo);
        // With adjustViewBounds and a wrap-content width, the logo's width follows the fixed
        // height and keeps the drawable's proportions.
        logoView.setAdjustViewBounds(true);
        // 24 dp on every side keeps the logo off the banner's edges.
        int margin = ViewUtils.dpToPx(24f);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, logoHeight);
        params.setMargins(margin, margin, margin, margin);
        addView(logoView, params);
    }
}
