/*
 * Keeps D-pad focus and vertical scrolling in step for a column of rows. When a row at or after
 * firstItemIndex gains focus, requestChildFocus records it as the selected item, notifies the
 * section listener if it changed, and animates scrollY so the row sits scrollOffset pixels below
 * the top. setHeaderItemHeight sets that offset and resizes child 0 in the same call, so it has to
 * run after the header child has been added. updateFocus gives the focus back to the remembered
 * row, skipping hidden rows downward. An up press that would leave the layout from the first row
 * is consumed and routed to the navigation listener instead of the normal focus search.
 */
package com.prinorix.ui.view.custom.tv;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The vertical list of rows of a TV page. Child 0 is the header item (search field, banner space);
 * the rows start at firstItem. The row that holds the focus is the selected item, and the list
 * scrolls so that it sits scrollOffset pixels from the top. Pressing up on the first row hands
 * the focus back to the page's header through the navigation listener.
 */
public class TVSectionLinearLayout extends LinearLayout {

    /**
     * Told when the D-pad leaves the rows upwards and when the rows are cleared.
     */
    public interface NavigationListener {
        /** Up was pressed on the first row: the header (search field) should take the focus. */
        default void requestSearchFocus() {
        }

        /** All rows were removed. */
        default void onDataCleared() {
        }
    }

    /**
     * Told when another row becomes the selected one.
     */
    public interface SectionListener {
        void onSectionChanged();
    }

    /**
     * firstItem is the index the up-key test in dispatchKeyEvent compares against; firstItemIndex
     * is the lowest child index that counts as a row for selection and focus. setFirstItem always
     * sets both to the same value.
     */
    public int firstItem = 0;
    public int firstItemIndex = 0;
    public int selectedItem = 0;
    public int scrollOffset = 0;
    /**
     * Length of each scroll animation, in milliseconds.
     */
    public int scrollDuration = 300;
    /**
     * Only stored here; scrolling reads scrollOffset, which setHeaderItemHeight sets to the same
     * value.
     */
    public int headerItemHeight = 0;
    public NavigationListener navigationListener;
    public SectionListener sectionListener;

    public TVSectionLinearLayout(Context context) {
        this(context, null);
    }

    public TVSectionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClipToPadding(false);
        // A descendant row gets the first chance to take focus; the layout itself takes it only
        // when no descendant wants it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    public void setNavigationListener(NavigationListener listener) {
        this.navigationListener = listener;
    }

    public void setSectionListener(SectionListener listener) {
        this.sectionListener = listener;
    }

    public void setSelectedItem(int index) {
        // Compared before the assignment, so focusing the same row again does not notify the
        // section listener.
        boolean changed = index != selectedItem;
        this.selectedItem = index;
        if (changed && sectionListener != null) {
            sectionListener.onSectionChanged();
        }
    }

    public void setFirstItem(int index) {
        this.firstItem = index;
        this.firstItemIndex = index;
    }

    /**
     * The height of the header item (child 0); the rows scroll up to just below it.
     */
    public void setHeaderItemHeight(int height) {
        this.headerItemHeight = height;
        // The offset equals the header height, so a scrolled row lands just below the header
        // space; with height 200, a row at y=900 scrolls to 700.
        this.scrollOffset = height;
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        if (header != null && header.getLayoutParams() != null) {
            header.getLayoutParams().height = height;
            // Setting the params again, rather than only changing their height, makes the header
            // lay out with its new height.
            header.setLayoutParams(header.getLayoutParams());
        }
    }

    /**
     * Gives the focus to the selected row (or the first visible one after it) and scrolls to it.
     */
    public void updateFocus() {
        // Math.max keeps the focus off the header: with selectedItem 0 and firstItemIndex 1 the
        // search starts at 1. Hidden rows are skipped downward; if no visible row is left, nothing
        // changes.
        View child = findVisibleFrom(Math.max(selectedItem, firstItemIndex), 1);
        if (child != null) {
            child.requestFocus();
            scrollToChild(child);
        }
    }

    private View findVisibleFrom(int index, int step) {
        // The bounds stop the walk at index 0 for a negative step and at the last child for a
        // positive one; a start index outside that range returns null at once.
        for (int i = index; i >= 0 && i < getChildCount(); i += step) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                return child;
            }
        }
        return null;
    }

    public void scrollToChild(View child) {
        // The target is clamped at 0, so a row near the top never asks for a negative scroll; a
        // row at y=150 with offset 200 gives max(0, -50) = 0.
        int target = Math.max(0, (int) child.getY() - scrollOffset);
        // The animator drives setScrollY through the "scrollY" property, from the current position
        // to the target.
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "scrollY", target);
        animator.setDuration(scrollDuration);
        animator.start();
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // child is the direct child that contains the focused view, so indexOfChild gives the row
        // index even when the focus is deep inside a row.
        super.requestChildFocus(child, focused);
        int index = indexOfChild(child);
        // Focus landing in the header, below firstItemIndex, leaves the selection and scroll
        // position untouched.
        if (index >= firstItemIndex) {
            setSelectedItem(index);
            scrollToChild(child);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of an up press is taken, and only when the selection is at or before
        // the first row, this layout holds the focus, and the normal upward search finds nothing
        // inside this layout; the event is then consumed so no other view also moves the focus.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                && navigationListener != null
                && selectedItem <= firstItem
                && hasFocus()
                && !isInside(focusSearch(findFocus(), FOCUS_UP))) {
            navigationListener.requestSearchFocus();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean isInside(View view) {
        // Walks up the parent chain until a parent that is not a View; a null start returns false,
        // so an upward search that finds nothing counts as leaving the rows.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == this) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void removeAllViews() {
        // The listener hears about the clearing after the views are gone, on every call, even when
        // there were no rows.
        super.removeAllViews();
        if (navigationListener != null) {
            navigationListener.onDataCleared();
        }
    }

    /**
     * Rows are measured at their full height, so a list taller than the screen scrolls instead of
     * squeezing its last rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with an unspecified height, so each takes its full height and the
        // measured height becomes the total content height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The reported height is the content height only when the parent gives no limit; otherwise
        // it is the parent's size, so with a 1080-pixel limit and 3000 pixels of rows the layout
        // reports 1080 and reaches the rest through scrollY.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getMeasuredHeight() : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), height);
    }
}
