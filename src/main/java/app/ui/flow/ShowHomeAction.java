/*
 * Callback that delegates to a new SectionSelectConsumer for index 0, passing the activity through
 * unchanged. A fresh consumer is built on every call.
 */
package app.ui.flow;

import h.a.j0.d_2;

/**
 * Shows the home screen: the first section of the configuration (SectionSelectConsumer, which
 * restarts from the splash screen when there is none).
 */
public final class ShowHomeAction implements d_2 {
    public static final ShowHomeAction instance = new ShowHomeAction();

    @Override
    public final void accept(Object o) {
        new SectionSelectConsumer(0).accept(o);
    }
}
