/*
 * Centered text button whose background is a state list of linear gradients built from a primary
 * color pair and a shadow pair, with radius and height taken from the screen config observed in
 * stateStore. setStyle and setCornerRadius store values and rebuild the background; setShadowed
 * switches to the shadow look and dims the text; setEnabled keeps the text color in step with the
 * enabled state.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.core.RemoteConfigManager;
import app.config.ThemeStyle;
import app.screen.model.FormField;
import app.core.ui.view.custom.LevelConsumer;
import app.core.ui.view.custom.VideoPreparedListener;
import app.ui.helpers.ViewUtils;
import app.ui.helpers.ViewUtils2;

import h.a.t;

public class CodesButton extends AppCompatTextView {

    public static final int DEFAULT_ZERO = 0;
    /**
     * These stay at 0 until setStyle sets them; updateBackground reads them again on every
     * rebuild.
     */
    public float cornerRadius = 0;
    public int startColor = 0;
    public int endColor = 0;
    public int shadowStartColor = 0;
    public int shadowEndColor = 0;
    public boolean shadowed = false;
    public FormField styleHolder;

    public t<ThemeStyle> stateStore = RemoteConfigManager.observeScreenConfig();

    //region constructor

    public CodesButton(Context context) {
        this(context, null);
    }

    public CodesButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAllCaps(false);

        setGravity(Gravity.CENTER);
        setTextAlignment(TEXT_ALIGNMENT_CENTER);
    }
    //endregion

    public final GradientDrawable createGradient(int startColor, int endColor) {
        GradientDrawable gradient = new GradientDrawable();

        gradient.setColors(new int[] { startColor, endColor });
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradient.setShape(GradientDrawable.RECTANGLE);
        gradient.setCornerRadius(cornerRadius);
        return gradient;
    }

    /**
     * StateListDrawable picks the first entry whose states match, so focus is checked before
     * enabled and the empty entry is the fallback for disabled. Stroke width and inset are both
     * half of ViewUtils.getBaseSize(); with a base size of 8 that is 4 px.
     */
    public final void updateBackground() {
        StateListDrawable stateList = new StateListDrawable();

        InsetDrawable gradientDrawable = new InsetDrawable(
                createGradient(startColor, endColor), (ViewUtils.getBaseSize() / 2));
        InsetDrawable disabledDrawable = new InsetDrawable(
                createGradient(shadowStartColor, shadowEndColor), (ViewUtils.getBaseSize() / 2));

        GradientDrawable focusedDrawable = createGradient(shadowStartColor, shadowEndColor);
        focusedDrawable.setStroke(ViewUtils.getBaseSize() / 2, Color.WHITE);
        GradientDrawable normalDrawable = createGradient(startColor, endColor);
        normalDrawable.setStroke(ViewUtils.getBaseSize() / 2, ViewUtils.parseColor("#fff"));

        stateList.addState(new int[] { android.R.attr.state_focused }, shadowed ? focusedDrawable : normalDrawable);
        stateList.addState(new int[] { android.R.attr.state_enabled }, shadowed ? disabledDrawable : gradientDrawable);
        stateList.addState(new int[] {}, disabledDrawable);

        setBackground(stateList);
        ViewUtils2.applyRipple(this);
    }

    /**
     * Calls super directly so this class's setTextColor override doesn't reapply the ripple;
     * disabled text is #CCCCCC at half alpha.
     */
    public final void applyTextColor(boolean enabled) {
        super.setTextColor(enabled ? Color.WHITE : ViewUtils.withAlpha(ViewUtils.parseColor("#CCCCCC"), 0.5f));
    }

    //region Public api
    public void setStyle(int startColor, int endColor, int shadowStartColor, int shadowEndColor, float defaultRadius) {
        // The radius argument goes through LevelConsumer here and through VideoPreparedListener in
        // setCornerRadius; both paths rebuild the background afterwards.
        this.cornerRadius = (Float) stateStore.f(ThemeStyle::getElementsCornerRadiusRatio)
                .f(new LevelConsumer(defaultRadius))
                .j(0f);
        this.startColor = startColor;
        this.endColor = endColor;
        this.shadowStartColor = shadowStartColor;
        this.shadowEndColor = shadowEndColor;
        updateBackground();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        int buttonHeight = stateStore.f(ThemeStyle::resolveFormRowButtonHeight).j(0);
        int bottomPadding = stateStore.f(ThemeStyle::getEdgeMargin).j(0);
        // Height is the form row button height minus the edge margin plus one base size; e.g. 48 -
        // 8 + 8 = 48 px. Needs layout params, which a parent assigns when it adds the view.
        getLayoutParams().height = buttonHeight - bottomPadding + ViewUtils.getBaseSize();
        setPadding(0, -5, 0,0);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = (Float) stateStore.f(ThemeStyle::getElementsCornerRadiusRatio)
                .f(new VideoPreparedListener(cornerRadius))
                .j(0f);
        updateBackground();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        applyTextColor(enabled);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        ViewUtils2.applyRipple(this);
    }

    public void setShadowed(boolean shadowed) {
        this.shadowed = shadowed;
        updateBackground();
        // Shadowed means dimmed text; a later setEnabled call replaces this color, since both
        // write through applyTextColor.
        applyTextColor(!shadowed);
    }
    //endregion
}
