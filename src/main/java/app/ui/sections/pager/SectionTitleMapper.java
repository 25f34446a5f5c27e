/*
 * Turns a section into a header tab entry: its title, uppercased when the host's uppercaseTitles
 * is set, together with its icon.
 */
package app.ui.sections.pager;

import e.i.l.b;

import app.config.Section2;

import h.a.j0.g_2;

public final class SectionTitleMapper implements g_2 {
    public final PagerSectionsFragment host;

    public SectionTitleMapper(PagerSectionsFragment host) {
        this.host = host;
    }

    @Override
	public final Object apply(Object item) {
        PagerSectionsFragment host = this.host;
		Section2 s = (Section2) item;
        // toUpperCase uses the default locale.
        return new b<>(host.uppercaseTitles ? s.getSection().toUpperCase() : s.getSection(), s.getIcon());
	}
}
