/*
 * Mapping step that casts each element to Video, used when populating show groups.
 */
package app.ui.group;

import app.model.Video;

import h.a.j0.g_2;

public final class VideoMapper implements g_2 {

    public static final VideoMapper INSTANCE = new VideoMapper();

    @Override
    public final Object apply(Object obj) {
        return (Video) obj;
    }
}
