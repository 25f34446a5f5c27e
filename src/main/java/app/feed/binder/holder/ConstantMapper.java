/*
 * Function that ignores its input and always returns 0, shared through the single static instance.
 */
package app.feed.binder.holder;

import com.annimon.stream.function.Function;

public final class ConstantMapper implements Function {
    public static final ConstantMapper instance = new ConstantMapper();

    @Override
    public final Object apply(Object obj) {
        int defaultValue = RenditionCardHolder.unsetValue;

        return 0;
    }
}
