/*
 * Supplies the pager with SectionPageFragment pages, one per entry of sections, and records the
 * live pages by position. i builds a fresh page with its section stored under the "section" key. e
 * stores whatever the superclass returns in fragments, and a removes that entry before handing
 * back to the superclass.
 */
package app.ui.sections.pager;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import e.o.b.g0;
import androidx.fragment.app.FragmentManager;

import app.config.Section2;

import java.util.List;

public class SectionPagerAdapter extends g0 {
    public final List<Section2> sections;
    /**
     * Holds only pages that are currently instantiated; the cast in e relies on i creating nothing
     * but SectionPageFragment.
     */
    public SparseArray<SectionPageFragment> fragments = new SparseArray<>();

    public SectionPagerAdapter(FragmentManager fragmentManager, List<Section2> sections) {
        super(fragmentManager, 0);
        this.sections = sections;
    }

    @Override
    public Fragment i(int position) {
        Section2 s = sections.get(position);
        SectionPageFragment sectionFragment = new SectionPageFragment();

        Bundle sectionParam = new Bundle();
        sectionParam.putSerializable("section", s);
        sectionFragment.setArguments(sectionParam);

        return sectionFragment;
    }

    @Override
    public int c() {
        return sections.size();
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.a(container, position, object);
    }

    @Override
    public Object e(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.e(container, position);
        SectionPageFragment sectionFragment = (SectionPageFragment) fragment;
        fragments.put(position, sectionFragment);
        return sectionFragment;
    }
}
