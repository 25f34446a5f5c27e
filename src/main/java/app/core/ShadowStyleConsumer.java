/*
 * Applies a ThemeStyle's shadow to the TextView given at construction. Nothing happens when the
 * view is null, the resolved text color is blank, or the shadow opacity is zero. Otherwise the
 * shadow color takes the configured opacity, and one offset is used for both x and y.
 */
package app.core;

import android.graphics.Color;
import android.widget.TextView;

import app.config.ThemeStyle;
import app.ui.helpers.ViewUtils;

import h.a.j0.d_2;

/**
 * Rx helper consumer to -
 * Set text shadow style in TextView
 */
public final class ShadowStyleConsumer implements d_2 {
    public final TextView view;

    public ShadowStyleConsumer(TextView textView){
        view = textView;
    }

    @Override
    public void accept(final Object o) {
        final TextView textView = view;
        final ThemeStyle value = (ThemeStyle) o;
        if(textView == null || ViewUtils.isBlank(value.resolveTextColor())){
            return;
        }
        int mColor = value.resolveShadowColor();
        if(value.getShadowOpacity() != 0.0f){
        // retrieve shadow style from config
        int shadowColor = ViewUtils.withAlpha(mColor, value.getShadowOpacity());
        float mOffset = value.getShadowOffset();
        // If the combined color comes out as 0, Color.BLACK is used instead.
        textView.setShadowLayer(
                value.getShadowRadius(),
                mOffset,
                mOffset,
                shadowColor != 0 ? shadowColor : Color.BLACK
        );
        }
    }
}
