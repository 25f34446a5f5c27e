/*
 * Click handler that sends a back press to the activity hosting the fragment.
 */
package app.section;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final SectionFragment fragment;

    public BackClickListener(SectionFragment sectionFragment) {
        this.fragment = sectionFragment;
    }

    @Override
    public final void onClick(View view) {
        SectionFragment sectionFragment = this.fragment;
        // getActivity() returns null while the fragment is detached, so a click then does nothing.
        if (sectionFragment.getActivity() != null) {
            sectionFragment.getActivity().onBackPressed();
        }
    }
}
