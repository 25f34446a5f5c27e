/*
 * Stateless consumer that casts each received object to SectionHost and calls its showContent.
 */
package app.section;

import h.a.j0.d_2;

public final class ActionConsumer implements d_2 {

    public static final ActionConsumer instance = new ActionConsumer();

    @Override
    public final void accept( final Object target ) {

        ( (SectionHost) target ).showContent();
    }

    /**
     * The same object as instance, under a second name.
     */
    public static final ActionConsumer INSTANCE = instance;
}
