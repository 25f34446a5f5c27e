/*
 * Describes one playable video and decides which stream the player gets. getPlaybackSourceUrl
 * picks an address by checking a DRM license, device support from DeviceCapabilities, UHD, the
 * device model and the category, and getStreamFormat applies the same mpd rules. getPlaybackUrl
 * and getCastUrlResolved then add tracking and queue parameters from the app's service component
 * through UiHelper.addAuthParams. Equality and hashing use the primary id, falling back to id, and
 * many methods are aliases that pass straight to a few base getters.
 */
package app.model;

import android.os.Build;
import android.text.TextUtils;

import com.prinorix.app.App;

import com.google.gson.annotations.SerializedName;

import app.core.RemoteConfigManager;
import app.config.UiHelper;
import app.network.DeviceCapabilities;
import app.ui.helpers.ItemVisitor;
import app.ui.helpers.VideoSize;
import feed.listing.Listing;

import h.a.k0.o2;

import f.s.a.a.i_2;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import timber.log.Timber;

public class Video extends ContentItem implements CatalogItem, Listing, Media {
    /**
     * Returned by getFormat when the payload has no format.
     */
    private static final String VIDEO_FORMAT_STANDARD = "standard";
    /**
     * Format value, compared ignoring case, that marks a 360 video.
     */
    private static final String VR_360_VIDEO = "monoscopic360";
    private String aspectRatio;
    /**
     * Kept as text and parsed on each read by getAutoplayCountdown.
     */
    @SerializedName(value = "autoplay_countdown_duration")
    private String autoplayCountdownDuration;
    private List<Map<String, Object>> captions;
    private String castUrl;
    private String downloadUrl;
    /**
     * Nullable; getDuration reads null as 0, and getPlaybackSourceUrl compares it with 60.
     */
    private Double duration;
    private String episodeNum;
    private String format;
    private StreamFormats licenseUrls;
    private String linearChannelId;
    /**
     * Text flag; isLive accepts only "true" or "1", in any case.
     */
    private String live;
    /**
     * Kept as text: getLiveStartTime and getLiveEndTime parse them, getStartTime and getEndTime
     * return them raw.
     */
    private String liveEndTime;
    private String liveStartTime;
    private String mpaaRating;
    @SerializedName(value = "mpdURL")
    private String mpdURL;
    private List<OriginCountry> originCountry;
    private String progressiveUrl;
    private String ratingDescription;
    private List<FormatInfo> renditions;
    private String seasonNum;
    private EpisodeInfo showInfo;
    private Boolean showcaseAutoplayDisabled;
    private Boolean showcasePrerollEnabled;
    private String tvRating;
    private boolean usingShowcasePlayer;
    private String videoType;
    private String videoUrl;
    private Boolean watermarkDisabled;
    private String watermarkUrl;
    private String year;
    /**
     * Default false; getCastSsaiEnabled and getDrm still map null to FALSE, while
     * getPostVideoRedirect returns the field as it is.
     */
    private Boolean castSsaiEnabled = false;
    private Boolean isPostVideoRedirect = false;
    private Boolean drm = false;

    @Override
    public ContentType getContentType() {
        return ContentType.VIDEO;
    }

    @Override
    public void accept(ItemVisitor visitor) {
        visitor.visitItem(this);
    }

    public boolean matchesVideoType(String videoType2) {
        // A null videoType or an empty argument gives false.
        return !TextUtils.isEmpty(videoType2) && videoType2.equalsIgnoreCase(this.videoType);
    }

    public float getAspectRatioValue() {
        // Example: a size of width 4 and height 3 gives 1.3333334; an unparsed value gives the
        // fixed 1.7777778. The division is in float, so a zero height yields infinity or NaN
        // rather than an exception.
        VideoSize videoSize = VideoSize.parse(this.aspectRatio);
        if (videoSize != null) {
            return ((float) videoSize.width) / ((float) videoSize.height);
        }
        return 1.7777778f;
    }

    public int getAutoplayCountdown() {
        // Integer.parseInt throws NumberFormatException for non-numeric text; -1 means no
        // countdown value.
        if (!TextUtils.isEmpty(this.autoplayCountdownDuration)) {
            return Integer.parseInt(this.autoplayCountdownDuration);
        }
        return -1;
    }

    public List<Map<String, Object>> getCaptions() {
        return this.captions;
    }

    public Boolean getCastSsaiEnabled() {
        Boolean bool = this.castSsaiEnabled;
        return bool != null ? bool : Boolean.FALSE;
    }

    public String getCastUrlResolved() {
        String castUrl2 = this.castUrl;
        // Returns "" rather than null when there is no cast URL.
        if (castUrl2 == null || castUrl2.length() <= 0) {
            return "";
        }
        final String castUrl3 = this.castUrl;
        // Dereferences App.instance.serviceComponent without a null check, so the service
        // component must be set before this is called.
        final String trackingParams = App.instance.serviceComponent.getTrackerCache().getTrackingParams(getRequiredPermissions());
        final String queue = App.instance.serviceComponent.getPlaybackQueue().getQueueParams(this);
        // castUrl3 is passed both into UiHelper.addAuthParams and as the chain's final argument.
        return (String) RemoteConfigManager.observeLayouts().f(layout -> UiHelper.addAuthParams(castUrl3, trackingParams, queue, layout)).j(castUrl3);
    }

    public String getLicenseUrl() {
        // A non-null license URL is what makes getPlaybackSourceUrl and getStreamFormat choose the
        // mpd address when one exists.
        StreamFormats streamFormats = this.licenseUrls;
        if (streamFormats != null) {
            return streamFormats.getUrl();
        }
        return null;
    }

    public String getMpdUrl() {
        return this.mpdURL;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public Boolean getDrm() {
        Boolean bool = this.drm;
        return bool != null ? bool : Boolean.FALSE;
    }

    public double getDuration() {
        Double d = this.duration;
        if (d != null) {
            return d.doubleValue();
        }
        return 0.0d;
    }

    public String getShowInfoTitle() {
        EpisodeInfo episodeInfo = this.showInfo;
        if (episodeInfo != null) {
            return episodeInfo.getTitle();
        }
        return null;
    }

    public Boolean getPostVideoRedirect() {
        return this.isPostVideoRedirect;
    }

    public boolean isWatermarkDisabled() {
        Boolean bool = this.watermarkDisabled;
        return bool != null && bool.booleanValue();
    }

    public String getLinearChannelId() {
        return this.linearChannelId;
    }

    public Integer getLiveEndTime() {
        // Missing text gives -1; non-integer text makes Integer.parseInt throw.
        if (this.liveEndTime == null) {
            return -1;
        }
        return Integer.valueOf(Integer.parseInt(this.liveEndTime));
    }

    public Integer getLiveStartTime() {
        if (this.liveStartTime == null) {
            return -1;
        }
        return Integer.valueOf(Integer.parseInt(this.liveStartTime));
    }

    public String getPlaybackUrl() {
        String playbackSourceUrl = getPlaybackSourceUrl();
        // Keeps only the text after "&dest_url=": "base&dest_url=target" gives "target". With two
        // markers only the middle piece is kept ("a&dest_url=b&dest_url=c" gives "b"), and a
        // marker at the very end leaves one part, so the URL is kept whole.
        if (playbackSourceUrl != null && playbackSourceUrl.length() > 0 && playbackSourceUrl.contains("&dest_url=")) {
            String[] parts = playbackSourceUrl.split("&dest_url=");
            if (parts.length > 1) {
                playbackSourceUrl = parts[1];
            }
        }
        final String realPlaybackSourceUrl = playbackSourceUrl;
        // Same service-component precondition as getCastUrlResolved.
        final String trackingParams = App.instance.serviceComponent.getTrackerCache().getTrackingParams(getRequiredPermissions());
        final String queue = App.instance.serviceComponent.getPlaybackQueue().getQueueParams(this);
        String playbackUrl = (String) RemoteConfigManager.observeLayouts().f(layout -> UiHelper.addAuthParams(realPlaybackSourceUrl, trackingParams, queue, layout)).j(realPlaybackSourceUrl);
        Object[] objArr = {playbackUrl};
        Timber.d("getPlaybackUrl: %s", objArr);
        // The result is never null, at worst "".
        return playbackUrl == null ? "" : playbackUrl;
    }

    public String getRatingDescription() {
        return this.ratingDescription;
    }

    public String getPlaybackSourceUrl() {
        // Build.MODEL is logged on every call and matched against model strings below.
        String model = Build.MODEL;
        Object[] objArr = {model};
        Timber.d("Model %s", objArr);
        String mpdUrl = this.mpdURL;
        // A license URL together with an mpd URL selects the mpd on every device, before any
        // capability or model check.
        if (getLicenseUrl() != null && mpdUrl != null) {
            return mpdUrl;
        }
        if (!TextUtils.isEmpty(null)) {
            return null;
        }
        // Devices that DeviceCapabilities rejects always get videoUrl.
        if (DeviceCapabilities.isSupported()) {
            // An item for which supportsUhd is true, with a non-empty mpd, gets the mpd before any
            // model check.
            if (supportsUhd() && mpdUrl != null && mpdUrl.length() > 0) {
                return mpdUrl;
            }
            // Some older Samsung models get the progressive stream instead
            if (!model.contains("SIII") && !model.contains("S3") && !model.contains("SGH")) {
                // For the "boomgoggles" category under 60 seconds, the progressive stream is used
                // with "/a.mp4?novar=0" appended once; without a progressive stream, videoUrl.
                return getCategory().equals("boomgoggles") && getDuration() < 60.0d && this.progressiveUrl != null ? (!this.progressiveUrl.contains("/a.mp4?novar=0")) ? this.progressiveUrl + "/a.mp4?novar=0" : this.progressiveUrl : this.videoUrl;
            }
            // Matched models get the progressive stream with the suffix appended unless it is
            // already present, or videoUrl when they have no progressive stream.
            if (this.progressiveUrl != null && !this.progressiveUrl.contains("/a.mp4?novar=0")) {
                return this.progressiveUrl + "/a.mp4?novar=0";
            }
            // Reached only when progressiveUrl is null or already carries the suffix.
            return this.progressiveUrl != null ? this.progressiveUrl : this.videoUrl;
        }
        return this.videoUrl;
    }

    public o2<FormatInfo> getRenditions() {
        List<FormatInfo> list = this.renditions;
        return list != null ? i_2.k0(list) : i_2.A();
    }

    @Override
    public String getYear() {
        return this.year;
    }

    public String getShowInfoSubtitle() {
        EpisodeInfo episodeInfo = this.showInfo;
        if (episodeInfo != null) {
            return episodeInfo.getSubtitle();
        }
        return null;
    }

    public String getStreamFormat() {
        // Mirrors the mpd choices of getPlaybackSourceUrl but returns "mpd" instead of an address;
        // unsupported devices get null.
        String[] variables;
        if (DeviceCapabilities.isSupported()) {
            String mpdUrl = this.mpdURL;
            if (getLicenseUrl() != null && mpdUrl != null) {
                return "mpd";
            }
            if (supportsUhd() && mpdUrl != null && mpdUrl.length() > 0) {
                return "mpd";
            }
            String str = this.videoUrl;
            // Otherwise the format is the value of the first "&"-separated piece of videoUrl
            // containing "file=", e.g. "v?id=1&file=hls" gives "hls". Without "&file=" the result
            // is null.
            if (str != null && str.indexOf("&file=") > -1 && (variables = this.videoUrl.split("&")) != null) {
                for (String str2 : variables) {
                    if (str2.indexOf("file=") > -1) {
                        return str2.replace("file=", "");
                    }
                }
            }
            return null;
        }
        return null;
    }

    @Override
    public String getMpaaRating() {
        return this.mpaaRating;
    }

    public String getVideoType() {
        return this.videoType;
    }

    @Override
    public String getTvRating() {
        return this.tvRating;
    }

    public String getWatermarkUrl() {
        return this.watermarkUrl;
    }

    @Override
    public List<OriginCountry> getOriginCountries() {
        return this.originCountry;
    }

    public boolean isMonoscopic360() {
        // getFormat never returns null, so this cannot throw; any other format gives false.
        return getFormat().equalsIgnoreCase(VR_360_VIDEO);
    }

    @Override
    public boolean equals(Object o) {
        // Two videos are equal when their primary-or-id values match, including when both are
        // null; all other fields are ignored, and instanceof lets subclass instances compare
        // equal.
        if (this == o) {
            return true;
        }
        if (!(o instanceof Video)) {
            return false;
        }
        return Objects.equals(getPrimaryOrId(), ((Video) o).getPrimaryOrId());
    }

    public boolean isLive() {
        return "true".equalsIgnoreCase(this.live) || "1".equalsIgnoreCase(this.live);
    }

    public boolean isShowcaseAutoplayDisabled() {
        Boolean bool = this.showcaseAutoplayDisabled;
        return bool != null && bool.booleanValue();
    }

    public String getFormat() {
        String str = this.format;
        return str == null ? VIDEO_FORMAT_STANDARD : str;
    }

    public boolean isShowcasePrerollEnabled() {
        Boolean bool = this.showcasePrerollEnabled;
        return bool != null && bool.booleanValue();
    }

    @Override
    public int hashCode() {
        // Hashes the same value equals compares, keeping the two consistent in sets and maps.
        return Objects.hash(getPrimaryOrId());
    }

    public boolean isUsingShowcasePlayer() {
        return this.usingShowcasePlayer;
    }

    public void setPostVideoRedirect(Boolean postVideoRedirect) {
        this.isPostVideoRedirect = postVideoRedirect;
    }

    public void setUsingShowcasePlayer(boolean usingShowcasePlayer2) {
        this.usingShowcasePlayer = usingShowcasePlayer2;
    }

    public void setVideoUrl(String videoUrl2) {
        this.videoUrl = videoUrl2;
    }

    /**
     * Nullable flags read as false when null, except enabled, which isEnabled reads as true.
     */
    private Boolean enabled;
    private Boolean excluded;
    private Boolean externalPlayer;
    private Boolean fullscreenOnly;
    private Boolean inlineOnly;
    private String launchParams;
    private Boolean nextPlay;

    /**
     * Watch state of the video; empty while it was never watched.
     */
    public h.a.t<app.core.model.PlaybackState> getPlaybackState() {
        return h.a.t.h(getWatchedObservable().j(null));
    }

    public String getSeasonNumber() {
        return this.seasonNum;
    }

    public String getEpisodeNumber() {
        return this.episodeNum;
    }

    /**
     * True when the video type is the given one ("linear", "clip", "trailer", ...), ignoring case.
     */
    public boolean isOfType(String type) {
        return matchesVideoType(type);
    }

    public boolean isType(String type) {
        return matchesVideoType(type);
    }

    @Override
    public boolean hasTag(String tag) {
        return matchesVideoType(tag);
    }

    public boolean hasViewStyle(String style) {
        return matchesDisplayType(style);
    }

    @Override
    public boolean isTrailer() {
        return matchesVideoType("trailer");
    }

    public boolean isPreview() {
        return matchesVideoType("preview");
    }

    @Override
    public boolean is360() {
        return isMonoscopic360();
    }

    public List<Map<String, Object>> getClosedCaptions() {
        return getCaptions();
    }

    public ContentMetadata2 getMetadata() {
        return getMeta();
    }

    public List<Person> getCategories() {
        // Returns null when there is no meta.
        ContentMetadata2 meta = getMeta();
        return meta == null ? null : meta.getCategories();
    }

    /**
     * Actor names joined with ", "; null without actors.
     */
    public String getActors() {
        ContentMetadata2 meta = getMeta();
        return meta == null ? null : joinPersons(meta.getActors());
    }

    /**
     * Director names joined with ", "; null without directors.
     */
    public String getDirectors() {
        ContentMetadata2 meta = getMeta();
        return meta == null ? null : joinPersons(meta.getDirectors());
    }

    public String getLanguage() {
        ContentMetadata2 meta = getMeta();
        return meta == null ? null : meta.getLanguage();
    }

    /**
     * Rating shown as the video's label: the TV rating, else the MPAA rating.
     */
    public String getLabel() {
        // An empty tvRating falls back to mpaaRating, which may itself be null.
        return !TextUtils.isEmpty(this.tvRating) ? this.tvRating : this.mpaaRating;
    }

    public String getAssetId() {
        return getPrimaryOrId();
    }

    /**
     * Favourites are keyed by the primary id; "-1" marks a video that cannot be one.
     */
    public String getFavoriteId() {
        return getPrimaryOrId();
    }

    public String getFileExtension() {
        return getStreamFormat();
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    /**
     * The source the player opens.
     */
    public String getStreamUrl() {
        return getPlaybackSourceUrl();
    }

    @Override
    public String getUrl() {
        return getStreamUrl();
    }

    @Override
    public String getStartTime() {
        return this.liveStartTime;
    }

    @Override
    public String getEndTime() {
        return this.liveEndTime;
    }

    public List<ContentItem> getRelatedItems() {
        return getAssociations();
    }

    public boolean isInPlaylist() {
        return isAddedToPlaylist();
    }

    public boolean isShareable() {
        // Calls getShareUrl, which may build and store the share link on first use.
        return !TextUtils.isEmpty(getShareUrl());
    }

    /**
     * Within its availability window; a missing start or end leaves that side open.
     */
    public boolean isAvailable() {
        // Start is inclusive and end exclusive: with start 1000 and end 5000 ms, now 4999 is
        // available and 5000 is not.
        long now = System.currentTimeMillis();
        long start = getAvailabilityStartMillis();
        long end = getAvailabilityEndMillis();
        return (start == -1 || now >= start) && (end == -1 || now < end);
    }

    public boolean isInlineOnly() {
        return inlineOnly != null && inlineOnly;
    }

    public boolean isExternalPlayer() {
        return externalPlayer != null && externalPlayer;
    }

    public boolean isFullscreenOnly() {
        return fullscreenOnly != null && fullscreenOnly;
    }

    /**
     * Parameters the video was launched with, e.g. "detail=1".
     */
    public String getLaunchParams() {
        return this.launchParams;
    }

    public void setLaunchParams(String launchParams) {
        this.launchParams = launchParams;
    }

    /**
     * Left out of the video rotation.
     */
    public boolean isExcluded() {
        return excluded != null && excluded;
    }

    public boolean isEnabled() {
        // A null value counts as enabled, unlike the other nullable flags.
        return enabled == null || enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * True when the video was started as the next one after another.
     */
    public boolean isNextPlay() {
        return nextPlay != null && nextPlay;
    }

    public void setNextPlay(Boolean nextPlay) {
        this.nextPlay = nextPlay;
    }

    static String joinPersons(List<Person> persons) {
        // Skips null persons and empty names: [A, null, B] gives "A, B"; if nothing is left the
        // result is null rather than "".
        if (persons == null || persons.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (Person person : persons) {
            if (person == null || TextUtils.isEmpty(person.getName())) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(person.getName());
        }
        return builder.length() == 0 ? null : builder.toString();
    }

    /**
     * The id of the video as a rendition source: the file name at the end of its video address
     * (the downloads keep recordings' sources by address); null without an address.
     */
    public String getRenditionId() {
        if (this.videoUrl == null || this.videoUrl.isEmpty()) {
            return null;
        }
        // Example: "/media/clip.mp4" gives "clip.mp4"; when Uri finds no last segment the whole
        // address is returned.
        String path = android.net.Uri.parse(this.videoUrl).getLastPathSegment();
        return path != null ? path : this.videoUrl;
    }
}
