/*
 * Styles a single-line label with the theme's text colour and the secondary font, then keeps it
 * hidden until setRank gives it text.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.prinorix.app.App;

import app.config.ThemeStyle;
import app.core.RemoteConfigManager;
import app.ui.helpers.ViewUtils;

/**
 * A user's gamification rank name shown as a label; a null or empty rank hides the view.
 */
public class RankView extends AppCompatTextView {

    public RankView(Context context) {
        this(context, null);
    }

    public RankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int textColor = RemoteConfigManager.observeScreenConfig().f(ThemeStyle::resolveTextColor).j(Color.BLACK);
        ViewUtils.applyTextStyle(this, App.instance.component.getFontManager().getSecondaryStyle(), textColor);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        // Starts hidden, so a view that never gets a rank takes no space.
        setVisibility(GONE);
    }

    public void setRank(String rank) {
        setText(rank);
        // Null and empty both count as no rank; the text is set in either case.
        setVisibility(TextUtils.isEmpty(rank) ? GONE : VISIBLE);
    }
}
