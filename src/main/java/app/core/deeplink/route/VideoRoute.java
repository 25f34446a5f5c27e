/*
 * A route target holding a video and its token in final fields, readable directly or through the
 * two getters, for Router to dispatch.
 */
package app.core.deeplink.route;

import app.deeplink.Router;
import app.model.Video;

/**
 * A route to a video just uploaded by the user, with the token the upload returned.
 */
public final class VideoRoute implements Router.RouteTarget {
    public final Video video;
    public final String token;

    public VideoRoute(Video video, String token) {
        this.video = video;
        this.token = token;
    }

    public Video getVideo() {
        return video;
    }

    public String getToken() {
        return token;
    }
}
