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
}
