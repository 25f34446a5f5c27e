/*
 * When the field gains focus, stores the field layout's maxLines value in the form fragment's
 * focusIndex. Losing focus leaves focusIndex unchanged, so it keeps the value from the last field
 * that was focused.
 */
package app.form.base;

import android.view.View;

import com.prinorix.ui.view.custom.CodesFieldLayout;

public final class FieldFocusListener2 implements View.OnFocusChangeListener {

    public final AbstractFormFragment fragment;
    public final CodesFieldLayout layout;

    @Override public final void onFocusChange(View view, boolean focus) {
        final AbstractFormFragment fragment = this.fragment;
        final CodesFieldLayout layout = this.layout;
        if (focus) {
            fragment.focusIndex = layout.maxLines;
        }
    }

    public FieldFocusListener2(AbstractFormFragment fragment, CodesFieldLayout layout){
        this.fragment = fragment;
        this.layout = layout;
    }
}
