/*
 * Plain form fragment: it uses the fragment_form layout, adds no extra styling, and returns a
 * basic CodesFieldLayout whenever a field layout is requested.
 */
package app.form.base;

import android.view.View;

import com.prinorix.ui.view.custom.CodesFieldLayout;
import com.starmedia.lava.R;

public class FormFragment extends AbstractFormFragment {

    @Override public int getLayoutId() { return R.layout.fragment_form; }

    @Override public void styleView(View rootView) {

    }

    @Override public CodesFieldLayout createFieldLayout() {
        return new CodesFieldLayout(getActivity());
    }

}
