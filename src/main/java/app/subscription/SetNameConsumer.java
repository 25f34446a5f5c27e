/*
 * Consumer that writes the given name as the video size format of a VideoSettings;
 * ItemNameHolder.setName builds it and applies it.
 */
package app.subscription;

import app.config.VideoSettings;

public final class SetNameConsumer implements h.a.j0.d_2<VideoSettings> {
    public final String name;

    public SetNameConsumer(String name) {
        this.name = name;
    }

    @Override
    public void accept(VideoSettings settings) {
        settings.setVideoSizeFormat(name);
    }
}
