/*
 * Enum of the two recording shapes; ordinal() follows declaration order, WIDESCREEN 0 and PORTRAIT
 * 1.
 */
package app.core.video.actions;

/**
 * The shape a video was recorded in: widescreen (landscape 16:9) or portrait.
 */
public enum RecordFormat {
    WIDESCREEN,
    PORTRAIT
}
