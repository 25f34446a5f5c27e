/*
 * Click handler that pushes a new category picker as a child fragment of the main activity, over
 * the create form the handler was built with.
 */
package app.columns;

import android.app.Activity;
import android.view.View;

import com.prinorix.ui.CODESMainActivity;

import app.social.detail.CategoryFragment;

/**
 * A tap on the category opens the categories screen over the form; the category picked there comes
 * back to the form as an event.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final CreateContentFragment fragment;

    public CategoryClickListener(CreateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = fragment.getActivity();
        // Only the main activity can host the child fragment this way; any other host, or a
        // detached fragment whose getActivity is null, makes the tap do nothing.
        if (activity instanceof CODESMainActivity) {
            ((CODESMainActivity) activity).openAsChildFragment(new CategoryFragment(), "CategoryFragment");
        }
    }
}
