/*
 * Stateless consumer, shared through its single instance, that marks each received item enabled;
 * any input that is not a Video throws ClassCastException.
 */
package app.ui.group;

import app.model.Video;
import app.model.Visitable;

public final class EnableItemConsumer implements h.a.j0.d_2 {
    public static final EnableItemConsumer instance = new EnableItemConsumer();

    @Override
    public final void accept(Object obj) {
        Visitable item = (Visitable) obj;
        ((Video) item).setEnabled(true);
    }
}
