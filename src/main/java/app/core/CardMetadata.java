/*
 * Holds a card's link, style and title as fields tagged with PlistField keys of the same names;
 * only getters are offered, so nothing here writes them.
 */
package app.core;

import app.config.BaseModel;
import app.config.reflect.PlistField;

public final class CardMetadata extends BaseModel {

    @PlistField("link")
    private String link;

    @PlistField("style")
    private String style;

    @PlistField("title")
    private String title;

    public String getLink() {
        return this.link;
    }

    public String getStyle() {
        return this.style;
    }

    public String getTitle() {
        return this.title;
    }
}
