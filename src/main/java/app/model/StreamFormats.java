package app.model;

import java.io.Serializable;

public class StreamFormats implements Serializable {
    private String fps;
    private String playready;
    private String widevine;

    /**
     * Only the Widevine value is exposed. The fps and playready fields have no getters.
     */
    public String getWidevine() {
        return this.widevine;
    }

    /**
     * The licence server address used for playback, the Widevine one.
     */
    public String getUrl() {
        return this.widevine;
    }
}
