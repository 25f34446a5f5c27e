/*
 * Accepts a Section and gives it a new SectionInfo copied from the pager fragment's pagerSection:
 * its section name, items style and showcase start index. pagerSection is read on each call, not
 * at construction.
 */
package app.columns;

import app.config.Section;

import h.a.j0.d_2;

public final class ColumnLoadConsumer implements d_2 {
    public final ColumnPagerFragment columnFragment;

    public ColumnLoadConsumer(ColumnPagerFragment pagerFragment) {
        this.columnFragment = pagerFragment;
    }

    @Override
    public final void accept(Object obj) {
        ((Section)obj).setSectionInfo(new Section.SectionInfo(this.columnFragment.pagerSection.getSection(), this.columnFragment.pagerSection.getItemsStyle(), this.columnFragment.pagerSection.getShowcaseStartIndex()));
    }
}
