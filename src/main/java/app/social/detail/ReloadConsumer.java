/*
 * Shared stateless consumer that switches a section host to its empty state.
 */
package app.social.detail;

import app.section.SectionHost;

import h.a.j0.d_2;

public final class ReloadConsumer implements d_2<SectionHost> {
    public static final ReloadConsumer INSTANCE = new ReloadConsumer();

    @Override
    public void accept(SectionHost item) {
        item.showEmpty();
    }
}
