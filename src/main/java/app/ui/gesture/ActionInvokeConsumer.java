/*
 * Casts its argument to GestureCallback and calls perform; GestureHandler invokes it on a single
 * tap.
 */
package app.ui.gesture;

public final class ActionInvokeConsumer implements h.a.j0.d_2 {
    public static final ActionInvokeConsumer INSTANCE = new ActionInvokeConsumer();

    @Override
    public final void accept(Object o) {
        ((GestureHandler.GestureCallback) o).perform();
    }
}
