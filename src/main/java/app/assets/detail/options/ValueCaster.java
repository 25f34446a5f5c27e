/*
 * Casts a Serializable to Video through one shared instance; any other type throws
 * ClassCastException.
 */
package app.assets.detail.options;

import app.model.Video;

import java.io.Serializable;

public final class ValueCaster implements h.a.j0.g_2 {
    public static final ValueCaster instance = new ValueCaster();

    @Override public Object apply(Object o) {
        Serializable model = (Serializable) o;
        return (Video) model;
    }
}
