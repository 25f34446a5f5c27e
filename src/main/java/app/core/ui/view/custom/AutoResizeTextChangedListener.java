/*
 * After every edit, measures the new text with a copy of the view's paint at each sp size, from
 * the maximum downward. It applies the first size whose one-line width fits maxViewWidth.
 */
package app.core.ui.view.custom;

import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.TypedValue;

import com.prinorix.ui.view.custom.AutoResizeTextView;

/**
 * After each text change picks the largest text size, from the view's maximum down to its minimum
 * (sp), at which the text fits the view's maximum width on one line.
 */
public final class AutoResizeTextChangedListener implements TextWatcher {

    public final AutoResizeTextView view;

    public AutoResizeTextChangedListener(AutoResizeTextView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Measures on a copy, so the trial sizes never change the paint the view draws with.
        TextPaint paint = new TextPaint(view.getPaint());
        String value = text.toString();
        int size = view.maxSpValue;
        // The minimum itself is never measured, so it is applied even when the text still
        // overflows. With max 20 and min 12, sizes 20 down to 13 are tried, and 12 is used if none
        // fits. If max is not above min, the max is applied directly.
        while (size > view.minSpValue) {
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                    view.getResources().getDisplayMetrics()));
            if (paint.measureText(value) <= view.maxViewWidth) {
                break;
            }
            size--;
        }
        // Applied in sp, the same unit the loop converted to pixels for measuring.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
