/*
 * Passes each ratio to a LevelConsumer built with the requested corner radius, so the result is
 * that ratio of the radius.
 */
package app.core.ui.view.custom;

import h.a.j0.g_2;

/**
 * Theme corner-radius ratio to the corner radius set on a button: the ratio scales the requested
 * radius (see LevelConsumer, which the button's style uses for its default radius).
 */
public final class VideoPreparedListener implements g_2 {

    public final LevelConsumer scale;

    public VideoPreparedListener(float cornerRadius) {
        this.scale = new LevelConsumer(cornerRadius);
    }

    @Override
    public final Object apply(Object ratio) {
        // Same input rules as LevelConsumer.apply: anything other than a Float ratio throws.
        return scale.apply(ratio);
    }
}
