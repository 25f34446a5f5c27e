/*
 * Serializable holder for an item's audio and video URLs.
 */
package app.model;

import java.io.Serializable;

public class MediaUrls implements Serializable {
    private String audioUrl;
    private String videoUrl;
}
