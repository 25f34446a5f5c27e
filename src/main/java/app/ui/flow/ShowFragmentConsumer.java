/*
 * Holds a fragment, a boolean and a tag, and applies them by calling showRootFragment on whichever
 * main activity it receives.
 */
package app.ui.flow;

import androidx.fragment.app.Fragment;

import com.prinorix.ui.CODESMainActivity;

import h.a.j0.d_2;

public final class ShowFragmentConsumer implements d_2 {
    public final Fragment fragment;
    /**
     * Passed unchanged to showRootFragment as its second argument.
     */
    public final boolean addToStack;
    public final String tag;

    public ShowFragmentConsumer(Fragment fragment, boolean addToStack, String tag) {
        this.fragment = fragment;
        this.addToStack = addToStack;
        this.tag = tag;
    }

    @Override
    public void accept(Object o) {
        ((CODESMainActivity) o).showRootFragment(fragment, addToStack, tag);
    }
}
