/*
 * Makes a grid that never scrolls vertically, so the scrolling page that contains it takes all
 * vertical motion.
 */
package com.prinorix.ui.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that wraps its content: it lays out all its rows at their full height and does not
 * scroll by itself, for grids placed inside a page that scrolls (detail screens).
 */
public class WrapGridLayoutManager extends GridLayoutManager {

    public WrapGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
