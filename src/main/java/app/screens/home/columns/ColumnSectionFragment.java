/*
 * Fragment base adding isSectionVisible, which is true only when added, resumed and visible all
 * hold; e.g. a resumed but hidden fragment gives false.
 */
package app.screens.home.columns;

import androidx.fragment.app.Fragment;

/**
 * A home-screen column section that hosts showcase players; a player's hint text is shown only
 * while the section is visible to the user.
 */
public class ColumnSectionFragment extends Fragment {

    /**
     * True while the section is added, resumed and shown on screen.
     */
    public boolean isSectionVisible() {
        return isAdded() && isResumed() && isVisible();
    }
}
