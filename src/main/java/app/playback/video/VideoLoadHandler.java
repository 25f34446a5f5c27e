/*
 * Starts a Video on the playback service's controller. Each Video received is wrapped in a new
 * VideoSetter, which runs only when the controller's value is non-null; with no such value, the
 * video is dropped.
 */
package app.playback.video;

import com.prinorix.playback.helpers.PlaybackServiceImpl;

import app.model.Video;

import h.a.j0.d_2;

public final class VideoLoadHandler implements d_2 {
    public final PlaybackServiceImpl service;

    public VideoLoadHandler(PlaybackServiceImpl service) {
        this.service = service;
    }

    @Override // h.a.j0.d_2
    public final void accept(Object obj) {
        PlaybackServiceImpl service = this.service;
        Video video = (Video) obj;
        h.a.t controller = service.controller();
        VideoSetter setter = new VideoSetter(video);
        Object value = controller.a;
        if (value != null) {
            setter.accept(value);
        }
    }
}
