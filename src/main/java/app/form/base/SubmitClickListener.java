/*
 * Any click on the view it is attached to makes the form fragment recompute its submit state.
 */
package app.form.base;

import android.view.View;

public final class SubmitClickListener implements View.OnClickListener {

    public final AbstractFormFragment fragment;

    @Override public final void onClick(View view) {
        this.fragment.updateSubmitState();
    }

    public SubmitClickListener(AbstractFormFragment fragment){
        this.fragment = fragment;
    }

}
