/*
 * Maps a Video to a VideoRoute that pairs it with the token fixed at construction; non-Video input
 * fails the cast.
 */
package app.video.actions;

import app.core.deeplink.route.VideoRoute;
import app.model.Video;

import h.a.j0.g_2;

public final class ResponseMapper implements g_2 {
    public final String token;

    public ResponseMapper(String requestToken) {
        token = requestToken;
    }

    @Override
    public Object apply(Object o) {
        Video video = (Video) o;
        return new VideoRoute(video, token);
    }
}
