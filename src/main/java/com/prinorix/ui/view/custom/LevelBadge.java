/*
 * Badge that centers a level label over a badge image, styled with the secondary font and the
 * observed screen config. setLevel shows the view, tints the image and sets the text.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinorix.app.App;
import com.starmedia.lava.R;

import app.core.RemoteConfigManager;
import app.config.ThemeStyle;
import app.model.gamification.Badge;
import app.ui.helpers.ViewUtils;

import h.a.t;

public class LevelBadge extends FrameLayout {
    public ImageView badgeImage;
    public TextView levelText;

    public LevelBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgeImage = new ImageView(context);
        LayoutParams logoParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        badgeImage.setImageResource(R.drawable.gamification_level_badge);
        addView(badgeImage, logoParams);

        levelText = new TextView(context);

        t<ThemeStyle> styleStore = RemoteConfigManager.observeScreenConfig();
        int defaultColor = Color.BLACK;
        int textColor = styleStore.f(ThemeStyle::resolveTextColor).j(defaultColor);
        ViewUtils.applyTextStyle(levelText, App.instance.component.getThemeProvider().getSecondaryFont(), textColor);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        // Without font padding the text box hugs the glyphs, and the -5 px bottom padding lets it
        // reach past its bounds; both shift where the centered text lands on the image.
        levelText.setIncludeFontPadding(false);

        levelText.setGravity(Gravity.CENTER);
        levelText.setPadding(0,0,0, -5);
        addView(levelText, titleParams);
    }

    /**
     * level must be non-null. The view is made visible first, so a badge hidden elsewhere
     * reappears on every call; setColorFilter with an int tints the image with the level's color
     * code.
     */
    public void setLevel(Badge level) {
        setVisibility(View.VISIBLE);
        badgeImage.setColorFilter(level.getColorCode());
        levelText.setText(level.getValue());
    }
}
