/*
 * Click handler for the toolbar title that scrolls the main screen to the top.
 */
package app.section;

import android.view.View;

import com.prinorix.ui.CODESMainActivity;

public final class MainActivityClickListener implements View.OnClickListener {
    public final ToolBarFragment fragment;

    public MainActivityClickListener(ToolBarFragment toolBarFragment) {
        this.fragment = toolBarFragment;
    }

    @Override
    public final void onClick(View view) {
        ToolBarFragment toolBarFragment = this.fragment;
        androidx.fragment.app.FragmentActivity activity = toolBarFragment.getActivity();
        // In any other host activity, or when getActivity() is null because the fragment is
        // detached, the click does nothing.
        if (activity instanceof CODESMainActivity) {
            ((CODESMainActivity) activity).scrollToTop();
        }
    }
}
