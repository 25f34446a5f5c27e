/*
 * Adds one row fragment to TvSectionFragment's child fragment manager for each section entry it
 * receives. Each row is keyed by a tag built from the entry's parameters, and added rows are
 * numbered from a counter shared across one updateRows pass.
 */
package app.section;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.starmedia.lava.R;

import h.a.j0.d_2;

import java.util.concurrent.atomic.AtomicInteger;

import app.config.Section;
import app.player.pager.RowItemFragment;

public final class RowFragmentConsumer implements d_2 {

    public final TvSectionFragment fragment;
    public final AtomicInteger counter;

    public RowFragmentConsumer( final TvSectionFragment fragment, final AtomicInteger counter ) {

        this.fragment = fragment;
        this.counter = counter;
    }

    @Override
// @formatter:off
    public final void accept( final Object target ) {

        final Section section = (Section) target;

        // Entries whose parameter strings are equal share a tag, so only the first of them gets a
        // row.
        final String tag = section.getParameters().toString();

        // Only add a row fragment that is not attached yet
        if ( this.fragment.getChildFragmentManager().findFragmentByTag( tag ) == null ) {

            // Section info from the parent section is set before the row fragment is created, so
            // RowItemFragment.newInstance receives an entry that already carries it.
            section.setSectionInfo( new Section.SectionInfo( this.fragment.section.getSection(), this.fragment.section.getItemsStyle(), this.fragment.section.getShowcaseStartIndex() ) );

            final androidx.fragment.app.FragmentManager fragmentManager = this.fragment.getChildFragmentManager();

            final e.o.b.a transaction = ( new e.o.b.a( fragmentManager ) );

            // The counter advances only for rows added here; entries skipped by the tag check take
            // no index.
            final int index = this.counter.getAndIncrement();

            // An empty style gives a plain Fragment that still holds its tag and an index, so
            // later passes do not add that entry again.
            final Fragment row =
                    ( TextUtils.isEmpty( section.getStyle() ) ?
                            new Fragment() :
                            RowItemFragment.newInstance( section, this.fragment.section.isEnableTitle(),
                                    index ) );

            // The transaction gets the rows container id, the fragment and the same tag that the
            // lookup above checks.
            transaction.h( R.id.rows, row, tag, 1 );

            transaction.e();
        }
// @formatter:on
    }
}
