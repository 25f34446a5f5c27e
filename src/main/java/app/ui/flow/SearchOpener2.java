/*
 * Opens a SearchFragment as a child fragment of the activity. Its arguments carry the section it
 * receives and a group index of 0.
 */
package app.ui.flow;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.prinorix.ui.CODESMainActivity;

import app.config.Section2;
import app.social.detail.SearchFragment;

import h.a.j0.d_2;

public final class SearchOpener2 implements d_2 {
    public final CODESMainActivity activity;

    public SearchOpener2(CODESMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object item) {
        Fragment search = new SearchFragment();
        Bundle b = new Bundle();
        // An item that is not a Section2 throws ClassCastException before the fragment is shown.
        b.putSerializable("section", (Section2) item);
        b.putInt("group_index", 0);
        search.setArguments(b);
        // "SearchFragment" is the tag passed to openAsChildFragment.
        activity.openAsChildFragment(search, "SearchFragment");
    }
}
