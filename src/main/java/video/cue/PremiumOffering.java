/*
 * Setters over CueProductOffering's protected fields, for building an offering on the device.
 */
package video.cue;

import app.model.ContentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The premium upgrade offering the app builds itself from the store's products.
 */
public class PremiumOffering extends CueProductOffering {

    public void setOptions(List<? extends CuePollOption> options) {
        // Copied, so later changes to the caller's list leave options alone; setImages, by
        // contrast, keeps the list passed in.
        this.options = options == null ? null : new ArrayList<>(options);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setImages(List<ContentItem> images) {
        this.images = images;
    }
}
