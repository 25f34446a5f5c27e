/*
 * Edit field that catches the back key before the input method does, notifies an optional
 * listener's fragment, then hides the soft keyboard.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import e.b.g.l_2;

import app.columns.BackPressListener;

public class BackPressHandledEditText extends l_2 {
    /**
     * Marker interface with no methods; onKeyPreIme casts the stored instance to
     * BackPressListener, so any other implementation fails there with a ClassCastException.
     */
    public interface OnBackPressedListener {
    }

    public OnBackPressedListener onBackPressedListener;

    public BackPressHandledEditText(final Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        super.onKeyPreIme(keyCode, event);

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (inputMethodManager != null) {
                if (onBackPressedListener != null) {
                    // Let the hosting screen react before the keyboard is hidden
                    ((BackPressListener) onBackPressedListener).fragment.generateLinkPreview();
                }
                // The key counts as handled only when hideSoftInputFromWindow returns true. Any
                // other key, or a missing InputMethodManager, returns false and lets the event
                // continue.
                return inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
        return false;
    }

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }
}
