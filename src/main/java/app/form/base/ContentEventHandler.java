/*
 * Calls showLoading and then showError on the section host it is given, in that order, through one
 * shared instance.
 */
package app.form.base;

import app.section.SectionHost;

import h.a.j0.d_2;

public final class ContentEventHandler implements d_2<SectionHost> {
    public static final ContentEventHandler instance = new ContentEventHandler();

    @Override
    public void accept(SectionHost sectionHost) {
        sectionHost.showLoading();
        sectionHost.showError();
    }
}
