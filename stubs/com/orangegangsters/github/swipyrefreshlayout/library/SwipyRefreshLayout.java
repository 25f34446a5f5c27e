// Stand-in for SwipyRefreshLayout: the served swipy 1.2.3 is android.support-based and has no nested g_2 (the obfuscated listener type the app implements); this is androidx's SwipeRefreshLayout with that listener type.
package com.orangegangsters.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pulls only from the top, unlike swipy, which can also refresh from the bottom.
 */
public class SwipyRefreshLayout extends SwipeRefreshLayout {

    /** The refresh listener type the app implements; it declares no callback. */
    public interface g_2 {
    }

    private g_2 refreshListener;

    public SwipyRefreshLayout(Context context) {
        super(context);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The listener has nothing to call, so a pull only shows the spinner and then stops it. */
    public void setOnRefreshListener(g_2 listener) {
        this.refreshListener = listener;
        setOnRefreshListener(() -> setRefreshing(false));
    }
}
