package app.config;

import androidx.annotation.Nullable;

import app.config.reflect.PlistField;
import app.model.ContentItem;

import java.io.Serializable;
import java.util.List;

public class VideoSettings extends BaseModel implements Serializable {

    /** Possible modes for video playing*/
    public enum AutoPlayMode {
        DISABLED,
        MUTED,
        UNMUTED
    }

    /** Whether a playlist mode is enabled or not */
    @PlistField("enabled")
    private Boolean enabled;
    /** Midia table position that will be played when the app opens */
    @PlistField("current_id")
    private String currentId;
    /** Object that will be played automatically when app opens */
    @PlistField("current_object")
    private ContentItem currentObject;
    /** List of sections to be played as a playlist */
    @PlistField(listOf = String.class, value = "sections")
    private List<String> sections;
    @PlistField("video_size_format")
    private String videoSizeFormat;
    /** Whether the video playing should start muted or not */
    @PlistField("autoplay_muted")
    private String autoplayMuted;
    @PlistField("single_channel")
    private Boolean singleChannel;
    /** whether videos thumbnails should match content items thumbnails */
    @PlistField("content_thumbnail_enabled")
    private Boolean contentThumbnailEnabled;

    @Nullable
    public AutoPlayMode getAutoPlayMode() {
        // A present value maps to MUTED only when it reads "true" ignoring case; any other present
        // text, including "false" or garbage, gives UNMUTED.
        if (autoplayMuted != null) {
            if (Boolean.parseBoolean(autoplayMuted)) {
                return AutoPlayMode.MUTED;
            } else {
                return AutoPlayMode.UNMUTED;
            }
        }
        // Only an absent "autoplay_muted" entry disables autoplay, so this method never actually
        // returns null.
        return AutoPlayMode.DISABLED;
    }

    @Nullable
    public String getCurrentId() {
        return currentId;
    }

    @Nullable
    public ContentItem getCurrentObject() {
        return currentObject;
    }

    @Nullable
    public List<String> getSections() {
        return sections;
    }

    @Nullable
    public String getVideoSizeFormat() {
        return videoSizeFormat;
    }

    public boolean isContentThumbnailEnabled() {
        // An absent flag counts as false.
        return contentThumbnailEnabled != null && contentThumbnailEnabled;
    }

    public boolean isEnabled() {
        // An absent "enabled" entry means playlist mode is off.
        return enabled != null && enabled;
    }

    public boolean isSingleChannel() {
        // An absent "single_channel" entry counts as false.
        return singleChannel != null && singleChannel;
    }

    public void setCurrentId(@Nullable String currentId) {
        this.currentId = currentId;
    }

    public void setCurrentObject(@Nullable ContentItem currentObject) {
        this.currentObject = currentObject;
    }

    public void setVideoSizeFormat(@Nullable String videoSizeFormat) {
        this.videoSizeFormat = videoSizeFormat;
    }

    /**
     * The size format name ("full", "compact") the player opens in (same as getVideoSizeFormat).
     */
    public String getSizeFormats() {
        return getVideoSizeFormat();
    }
}
