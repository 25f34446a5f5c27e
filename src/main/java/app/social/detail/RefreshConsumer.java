/*
 * Shared stateless consumer that tells a section host to show its content.
 */
package app.social.detail;

import app.section.SectionHost;

import h.a.j0.d_2;

public final class RefreshConsumer implements d_2<SectionHost> {
    public static final RefreshConsumer INSTANCE = new RefreshConsumer();

    @Override
    public void accept(SectionHost item) {
        item.showContent();
    }
}
