/*
 * Hosts a pager of columns in the R.id.columns_content container, managed through the child
 * fragment manager. onCreate reads two theme colours and the starting group index from the
 * arguments. showDefaultSection opens the pager at that index. showPagerSection either replaces
 * the container with a new ColumnPagerFragment built from the inherited section, or moves the
 * pager already there to the requested page. Both paths then reset the stored index to 0, so only
 * the first default show uses the argument value.
 */
package app.columns;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.starmedia.lava.R;

import app.config.ThemeStyle;
import app.section.SectionFragment;

public class ColumnGroupFragment extends SectionFragment {

    public int groupMode;
    public int columnsMode;
    public int groupIndex = 0;


    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        groupMode = (Integer) theme.f(ThemeStyle::resolveAppColor).j(0);
        columnsMode = (Integer) theme.f(ThemeStyle::resolvePostStatusAttributeColor).j(0);

        final Bundle args = getArguments();
        // Without arguments groupIndex keeps 0, so the pager opens on its first page.
        if (args != null) groupIndex = args.getInt("group_index");
    }

    public void showDefaultSection() {
        showPagerSection(groupIndex, null, false);
    }

    public final void showPagerSection(final int itemIndex, final String tag,
                                  final boolean forceOpenIfRedundant) {

        // getChildFragmentManager throws when the fragment is not attached, so a detached call
        // does nothing.
        if (!isAdded()) return;

        final FragmentManager fm = getChildFragmentManager();

        final Fragment current = fm.findFragmentById(R.id.columns_content);

        // Reuse the existing pager unless a new one is forced.
        if (forceOpenIfRedundant || !(current instanceof ColumnPagerFragment)) {
            final FragmentTransaction trans = fm.beginTransaction();

            final Fragment fragment = new ColumnPagerFragment();
            final Bundle args = new Bundle();
            args.putSerializable("param_pager_section", section);
            args.putInt("param_default_pager_index", itemIndex);
            fragment.setArguments(args);
            // replace removes whatever fragment held the container. The tag lets the pager be
            // found later by findFragmentByTag, and null leaves it untagged.
            trans.replace(R.id.columns_content, fragment, tag);
            trans.commit();
        }
        else {
            // The existing pager moves to the requested itemIndex.
            final ViewPager pager = ((ColumnPagerFragment) current).viewPager;
            // When the pager has no viewPager, the move is skipped.
            if (pager != null) {
                pager.setCurrentItem(itemIndex);
            }
        }
        // With the reset, a later showDefaultSection opens page 0 rather than the index from the
        // arguments.
        groupIndex = 0;
    }
}
