package app.config;

import app.config.reflect.PlistField;

import java.io.Serializable;

public class ImageSize extends BaseModel implements Serializable {

    /** Height of the image */
    @PlistField("height")
    private Integer height;
    /** Target URL of the image */
    @PlistField("url")
    private String url;
    /** Width of the image */
    @PlistField("width")
    private Integer width;

    /**
     * Null when the entry is absent; unboxing it directly throws.
     */
    public Integer getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Same as height: null when absent.
     */
    public Integer getWidth() {
        return width;
    }
}
