/*
 * A single radio track that implements Visitable directly rather than extending ContentItem, so it
 * carries its own name, artwork, station and track fields. Its id is the track id and getImageUrl
 * returns the thumbnail URL, so generic callers read the same values as track-specific ones.
 */
package app.model;

import app.ui.helpers.ItemVisitor;

import java.util.Objects;

public class RadioTrack implements Visitable {
    private String album;
    private String artist;
    private String category;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private long duration;
    private String errMessage;
    private String genre;
    private String name;
    private String stationId;
    private String thumbnailUrl;
    private String trackId;
    private String trackUrl;

    @Override
    public ContentType getContentType() {
        return ContentType.RADIO_TRACK;
    }

    public String getAlbum() {
        return this.album;
    }

    public String getArtist() {
        return this.artist;
    }

    public long getDuration() {
        return this.duration;
    }

    @Override
    public String getId() {
        return this.trackId;
    }

    public String getName() {
        return this.name;
    }

    public String getStationId() {
        return this.stationId;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public String getTrackUrl() {
        return this.trackUrl;
    }

    public String getTrackId() {
        return this.trackId;
    }

    public String getImageUrl() {
        return this.thumbnailUrl;
    }

    @Override
    public void accept(ItemVisitor visitor) {
        Objects.requireNonNull(visitor);
    }
}
