// Adapter: androidx.fragment's BackStackRecord (new a(fragmentManager)) under the obfuscated name the app uses; hands on to fragmentManager.beginTransaction().
package e.o.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class a extends i0 {
    public a(FragmentManager fragmentManager) {
        super(fragmentManager.beginTransaction());
    }

    /** doAddOp(containerViewId, fragment, tag, opcmd); the app only passes opcmd 1 (add). */
    public a h(int containerViewId, Fragment fragment, String tag, int opcmd) {
        // Any op other than 1 throws here, whereas the fragment library's doAddOp records whatever
        // op code it is given.
        if (opcmd != 1) {
            throw new IllegalArgumentException("Unsupported fragment op " + opcmd);
        }
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    /** remove(fragment). */
    public a i(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    /** commitNowAllowingStateLoss(). */
    public void g() {
        transaction.commitNowAllowingStateLoss();
    }

    /** commitNow(). */
    public void n() {
        transaction.commitNow();
    }
}
