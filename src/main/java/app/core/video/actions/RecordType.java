/*
 * Enum of recording purposes; ordinal() follows declaration order, NONE 0 and RENDITION 1.
 */
package app.core.video.actions;

/**
 * What a recording was made for: none, or a rendition of a video (the user's own take on it,
 * posted to the feed).
 */
public enum RecordType {
    NONE,
    RENDITION
}
