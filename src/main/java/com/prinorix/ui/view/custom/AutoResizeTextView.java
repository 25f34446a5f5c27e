/*
 * Text view that holds a minimum and maximum text size in sp and a maximum width in pixels, and
 * registers an AutoResizeTextChangedListener on itself. The setters only store values; nothing in
 * this class reapplies sizing when they change.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.core.ui.view.custom.AutoResizeTextChangedListener;

public class AutoResizeTextView extends AppCompatTextView {

    public int minSpValue = 5;
    public int maxSpValue = 42;
    public int maxViewWidth = 1280;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults to the full screen width
        maxViewWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Added after super(), so any text set from layout attributes during super() never reaches
        // this listener; only later changes do.
        this.addTextChangedListener(new AutoResizeTextChangedListener(this));
    }

    public void setMinSpValue(int minSpValue) {
        this.minSpValue = minSpValue;
    }

    public void setMaxSpValue(int maxSpValue) {
        this.maxSpValue = maxSpValue;
    }

    public void setMaxViewWidth(int maxViewWidth) {
        this.maxViewWidth = maxViewWidth;
    }

}
