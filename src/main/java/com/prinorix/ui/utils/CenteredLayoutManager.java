/*
 * Swaps the default smooth scroller for CenterScroller, which centres the target view and scrolls
 * more slowly than the default.
 */
package com.prinorix.ui.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear list that brings the item it scrolls to into the middle of the list (for a row of
 * pager tabs, the selected tab is centred).
 */
public class CenteredLayoutManager extends LinearLayoutManager {

    public CenteredLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new CenterScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /**
     * Scrolls until the target's centre meets the list's centre.
     */
    public static class CenterScroller extends LinearSmoothScroller {

        public CenterScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // The target is aligned by its centre, and snapPreference is ignored. Example: box
            // 0–1000 and view 100–300 give 500 − 200 = 300, which moves the view so that its
            // centre lands at 500.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // densityDpi is pixels per inch, so each inch of scrolling takes 100 ms, slower than
            // LinearSmoothScroller's default.
            return 100f / displayMetrics.densityDpi;
        }
    }
}
