package app.subscription;

import app.config.VideoSettings;

public class ItemNameHolder extends e.r.s<VideoSettings> {
    public static final ItemNameHolder INSTANCE = new ItemNameHolder();

    public void setName(String name) {
        // Does nothing when no settings value is held.
        h.a.t<VideoSettings> settings = h.a.t.h(d());
        SetNameConsumer consumer = new SetNameConsumer(name);
        if (settings.e()) {
            consumer.accept(settings.c());
        }
    }

    /**
     * Publishes the linear player settings of the configuration; safe from any thread.
     */
    public static void setLinearPlayer(VideoSettings settings) {
        INSTANCE.j(settings);
    }

    /**
     * The content item held with the settings, e.g. a video waiting until its section's header
     * shows (PendingVideoStore.pendingVideo); null when there is none.
     */
    public app.model.ContentItem item;

    public app.model.ContentItem getItem() {
        return item;
    }

    public void setItem(app.model.ContentItem item) {
        this.item = item;
    }

    /**
     * The name set with setName: the video size format of the held settings, or null when no
     * settings value is held.
     */
    public String getName() {
        VideoSettings settings = d();
        return settings != null ? settings.getVideoSizeFormat() : null;
    }

    /**
     * The linear player settings held, or null.
     */
    public VideoSettings getSettings() {
        return d();
    }
}
