package app.core;

import app.model.Video;

import h.a.j0.g_2;

/**
 * Rx helper mapper: whether a video matches the linear type
 */
public final class LinearAdMapper implements g_2 {

    public static final LinearAdMapper INSTANCE = new LinearAdMapper();

    /**
     * Returns whether the video's type matches "linear".
     */
    @Override
    public Object apply(final Object o) {
        return (( Video) o).matchesVideoType(
                "linear"
        );
    }
}
