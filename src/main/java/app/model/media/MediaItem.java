/*
 * Mutable, serializable description of one picked photo or video. Whether it is a video is fixed
 * at construction, and everything else is set afterwards. The path yields the file URL, and the
 * single orientation value backs getRotation, getTintColor and getUri alike. Duration stays null
 * until setDuration is called, which keeps an unknown length apart from zero.
 */
package app.model.media;

import android.net.Uri;

import java.io.File;
import java.io.Serializable;

/**
 * A photo or video on the device (from the gallery or just recorded) picked for a post. The id is
 * the media store id, -1 when the file is not in the store.
 */
public class MediaItem implements Serializable {
    private final boolean video;
    /**
     * Starts at -1, so an item whose store id was never set reads as not in the store.
     */
    private long id = -1L;
    private String path;
    private String thumbnailUrl;
    private int width;
    private int height;
    private int orientation;
    private Integer duration;

    public MediaItem(boolean video) {
        this.video = video;
    }

    public boolean isVideo() {
        return video;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The file as a file:// URL, or null without a path.
     */
    public String getUrl() {
        return path == null ? null : Uri.fromFile(new File(path)).toString();
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * A thumbnail written to a file, e.g. the first frame of a recording; image loaders take the
     * path as it is.
     */
    public void setThumbPath(String thumbPath) {
        // This writes the same field as setThumbnailUrl, so the later of the two calls wins.
        this.thumbnailUrl = thumbPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Rotation in degrees (the store's orientation) the picture must be turned by to show upright.
     */
    public int getRotation() {
        return orientation;
    }

    /**
     * The rotation handed to the thumbnail loader; same as getRotation.
     */
    public int getTintColor() {
        return orientation;
    }

    /**
     * The rotation handed to the thumbnail loader; same as getRotation.
     */
    public int getUri() {
        return orientation;
    }

    /**
     * Length of a video in milliseconds; null when unknown or for photos.
     */
    public Integer getDuration() {
        return duration;
    }

    /**
     * The parameter is a primitive int, so once set the duration can't be cleared back to null.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }
}
