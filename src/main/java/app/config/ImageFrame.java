/*
 * Holds an icon string and four Float values (x, y, width, height) under @PlistField keys; a key
 * the loader never sets leaves its getter returning null, so check before unboxing.
 */
package app.config;

import app.config.reflect.PlistField;

import java.io.Serializable;

public final class ImageFrame extends BaseModel implements Serializable {
    @PlistField("height")
    private Float height;

    @PlistField("icon")
    private String icon;

    @PlistField("width")
    private Float width;

    @PlistField("x")
    private Float x;

    @PlistField("y")
    private Float y;

    public Float getHeight() { return this.height; }

    public String getIcon() {
        return this.icon;
    }

    public Float getWidth() { return this.width; }

    public Float getX() {
        return this.x;
    }

    public Float getY() {
        return this.y;
    }
}
