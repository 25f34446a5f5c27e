// Adapter: androidx.fragment's FragmentStatePagerAdapter under the obfuscated name the app extends (i = getItem, c = getCount, e = instantiateItem, a = destroyItem); is the real adapter.
package e.o.b;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class g0 extends FragmentStatePagerAdapter {
    public g0(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    /** getItem(position). */
    public abstract Fragment i(int position);

    /** getCount(). */
    public abstract int c();

    /** instantiateItem(container, position). */
    public Object e(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /** destroyItem(container, position, object). */
    public void a(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public final Fragment getItem(int position) {
        return i(position);
    }

    @Override
    public final int getCount() {
        return c();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return e(container, position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }
}
