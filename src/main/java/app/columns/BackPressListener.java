/*
 * Holds the create-content form so that the link field's back-press hook can reach it; the
 * listener keeps no other state.
 */
package app.columns;

import com.prinorix.ui.view.custom.BackPressHandledEditText;

/**
 * Back pressed in the link field: the field asks the form for the link's preview before it hides
 * the keyboard.
 */
public final class BackPressListener implements BackPressHandledEditText.OnBackPressedListener {
    public final CreateContentFragment fragment;

    public BackPressListener(CreateContentFragment fragment) {
        this.fragment = fragment;
    }
}
