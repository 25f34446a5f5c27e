// Adapter: androidx.fragment's FragmentTransaction under the obfuscated name the app uses; hands on to a real androidx.fragment.app.FragmentTransaction.
package e.o.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class i0 {
    public final FragmentTransaction transaction;

    public i0(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** add(containerViewId, fragment). */
    public i0 b(int containerViewId, Fragment fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    /** addToBackStack(name). */
    public i0 d(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** commit(). */
    public int e() {
        return transaction.commit();
    }

    /** commitAllowingStateLoss(). */
    public int f() {
        return transaction.commitAllowingStateLoss();
    }

    /** replace(containerViewId, fragment, tag). */
    public i0 j(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }
}
