/*
 * Holds the deserialized fields of one catalog entry and derives display values from them through
 * fallback chains. Many getters also normalize state on read: empty strings become null, and
 * results are written back into overlayUrl, shareUrl, thumbnailFormatCache, category, packages and
 * thumbnailUrl, so the first call can change later answers. Times arrive as seconds and are handed
 * out in milliseconds. Subclasses supply getContentType and accept from Visitable, and
 * getTypeName, getType and isVideoContent build on the type they report.
 */
package app.model;

import android.net.Uri;
import android.text.TextUtils;

import com.prinorix.app.App;
import com.prinorix.storage.LocalContentManager;

import com.google.gson.annotations.SerializedName;

import app.core.RemoteConfigManager;
import app.config.AppConfig2;
import app.config.UiHelper;
import app.core.ratio.ThumbnailFormat;
import app.ui.helpers.ViewUtils;
import app.model.gamification.Progress;
import app.core2.AdConfig;
import app.session.ServiceLocator;

import h.a.j0.n_2;
import h.a.k0.c2;

import f.s.a.a.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public abstract class ContentItem implements Visitable {
    /**
     * Nullable flag; isAgeRestricted and isRestricted read null as false.
     */
    private Boolean ageRestricted;
    private String approved;
    private String associationParentId;
    private String associationParentName;
    private String associationParentType;
    private String associationTitle;
    private String associationType;
    private List<ContentItem> associations;
    private String availabilityEndDate;
    private String availabilityStartDate;
    /**
     * Only the first entry is read, through getFirstBanner, as the second choice for the overlay
     * image.
     */
    @SerializedName(value = "banners")
    private ArrayList<String> banners;
    /**
     * getBrief, getSubtitle and the brief/description fallbacks read this value.
     */
    @SerializedName(value = "short_description")
    private String brief;
    private String category;
    private int contentIndex;
    @SerializedName(value = "long_description")
    private String description;
    private Boolean detailDisabled;
    private Boolean disableFreeToPlay;
    private String displayType;
    private Progress gamification;
    /**
     * Kept as text and parsed with Boolean.parseBoolean, so only "true" in any case counts as set;
     * hasCuePoints and hasAudioAds read it.
     */
    private String hasAds;
    private String hasCues;
    private String id;
    private InfoCard inlineText;
    /**
     * Last watched position in whole seconds; null reads as 0.
     */
    private Long lastWatched;
    private String legacyId;
    private ContentMetadata2 meta;
    private String modifier;
    private HashMap<String, String> modifierMap;
    private String name;
    private String overlayText;
    private String overlayUrl;
    private List<ContentItem> packages;
    private String parentId;
    private String parentName;
    private String parentType;
    private Boolean premiumContent;
    /**
     * getThumbnailUrl copies this over thumbnailUrl for premium items.
     */
    @SerializedName(value = "premium_thumbnail")
    private String premiumThumbnailUrl;
    private String primaryId;
    private String promotionalText;
    private String reportingId;
    /**
     * When null, getRequiredPermissions derives a value from premiumContent instead.
     */
    private Set<Set<String>> requiredPermissions;
    private String resFlags;
    private String segmentDuration;
    private String segmentEndTime;
    private String segmentStartTime;
    private String shareUrl;
    private String storageId;
    private String thumbnailFormat;
    /**
     * Parsed from thumbnailFormat on first read and kept; being transient it is skipped by
     * serialization and rebuilt lazily afterwards. setThumbnailFormat does not reset it, so a
     * format set after the first read is not picked up.
     */
    private transient ThumbnailFormat thumbnailFormatCache;
    private String thumbnailUrl;
    private int totalResults;
    private String type;
    private Boolean userGenerated;
    /**
     * Created by the first markWatched call when the payload had none.
     */
    private WatchedInfo watched;
    private String widescreenThumbnailUrl;
    private boolean isAddedToPlaylist = false;
    private boolean globalTVSearch = false;
    private boolean fromLaunchParameters = false;

    /**
     * Example: lastWatched 90 gives 90000; no value gives 0.
     */
    public long getLastWatchedMillis() {
        return TimeUnit.SECONDS.toMillis(getLastWatchedSeconds());
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public long getLastWatchedSeconds() {
        return lastWatched == null ? 0 : lastWatched;
    }

    public void setThumbnailFormat(String thumbnailFormat2) {
        thumbnailFormat = thumbnailFormat2;
    }

    public ContentMetadata2 getMeta() {
        return meta;
    }

    public void setThumbnailUrl(String thumbnailUrl2) {
        thumbnailUrl = thumbnailUrl2;
    }

    public String getModifier() {
        return modifier;
    }

    /**
     * The WatchedInfo is made once and then kept, so successive progress updates go to the same
     * object.
     */
    public void markWatched(String progress) {
        if (watched == null) {
            watched = new WatchedInfo();
        }
        watched.update(progress);
    }

    // Parses "key=value" pairs from the comma-separated, URL-encoded modifier string
    public HashMap<String, String> getModifierMap() {
        // Parsing runs on every call while modifierMap is null, and the built map is returned but
        // never stored. The whole string is percent-decoded before splitting, so encoded commas
        // and equals signs also act as separators: "a%3D1%2Cb%3D2" decodes to "a=1,b=2" and gives
        // {a=1, b=2}.
        if (modifierMap == null && !TextUtils.isEmpty(modifier)) {
            HashMap<String, String> map = new HashMap<>();
            for (String str : Uri.decode(modifier).split(",")) {
                // Entries that do not split into exactly two parts, such as "flag" or "a=b=c", are
                // dropped.
                String[] pair = str.split("=");
                if (pair.length == 2) {
                    String name2 = pair[0];
                    String value = pair[1];
                    // A later entry with the same key replaces the earlier one.
                    if (!TextUtils.isEmpty(name2) && !TextUtils.isEmpty(value)) {
                        map.put(name2, value);
                    }
                }
            }
            // With no usable pair the method falls through and returns the modifierMap field as it
            // is.
            if (map.size() > 0) {
                return map;
            }
        }
        return modifierMap;
    }

    public void setWidescreenThumbnailUrl(String widescreenThumbnailUrl2) {
        widescreenThumbnailUrl = widescreenThumbnailUrl2;
    }

    public String getName() {
        return name;
    }

    public String getOverlayText() {
        return overlayText;
    }

    public String getOverlayUrl() {
        // Each step writes its choice back into overlayUrl, so once a non-null value is found
        // later calls return it without looking at banners or thumbnails again. Order: explicit
        // overlay, first banner, widescreen thumbnail, then the regular thumbnail, which may
        // already be the premium one.
        if (TextUtils.isEmpty(overlayUrl)) {
            overlayUrl = null;
        }
        if (overlayUrl == null) {
            overlayUrl = getFirstBanner();
        }
        if (overlayUrl == null) {
            overlayUrl = getWidescreenThumbnailUrl();
        }
        if (overlayUrl == null) {
            overlayUrl = getThumbnailUrl();
        }
        return overlayUrl;
    }

    @Override
    public String getId() {
        return id;
    }

    public List<ContentItem> getPackages() {
        // The new list is stored, so additions made through the returned list stay on the item.
        if (packages == null) {
            packages = new ArrayList();
        }
        return packages;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getParentType() {
        return parentType;
    }

    public String getPrimaryOrId() {
        // A non-null primary id wins even when id is also set; getShareUrl, getContentId and Video
        // equality all key on this value.
        return primaryId == null ? getId() : primaryId;
    }

    public String getPromotionalText() {
        return promotionalText;
    }

    public Set<Set<String>> getRequiredPermissions() {
        // An explicit set from the payload wins; otherwise a premium item needs the single set
        // {"PR"} and any other item none. Both fallbacks come from Collections.singleton and
        // emptySet and cannot be modified.
        if (requiredPermissions != null) {
            return requiredPermissions;
        }
        if (premiumContent != null && premiumContent.booleanValue()) {
            return Collections.singleton(Collections.singleton("PR"));
        }
        return Collections.emptySet();
    }

    public String getSegmentDuration() {
        return segmentDuration;
    }

    public String getSegmentEndTime() {
        return segmentEndTime;
    }

    public String getSegmentStartTime() {
        return segmentStartTime;
    }

    public String getShareUrl() {
        String id2;
        // The chain runs only while shareUrl is null and an id exists; a non-null result is stored
        // and returned from then on, while a null result lets the next call try again. With
        // neither primary id nor id the result stays null.
        if (shareUrl == null && (id2 = getPrimaryOrId()) != null) {
            shareUrl = (String) RemoteConfigManager.observeDisplayConfig().f(AppConfig2::getWebsiteLink).f(new NodeUrlMapper(id2)).j(null);
        }
        return shareUrl;
    }

    public String getStorageId() {
        return storageId;
    }

    public ThumbnailFormat getThumbnailFormatCache() {
        if (thumbnailFormatCache == null) {
            // UiHelper.aspectRatioFor receives the raw string, which may be null.
            thumbnailFormatCache = UiHelper.aspectRatioFor(thumbnailFormat);
        }
        return thumbnailFormatCache;
    }

    public String getThumbnailUrl() {
        // Empty strings are stored back as null so callers only need to test for null.
        if (TextUtils.isEmpty(thumbnailUrl)) {
            thumbnailUrl = null;
        }
        // For a premium item with a premium thumbnail the field itself is overwritten, so the
        // premium URL stays even if premiumContent changes later.
        if (!TextUtils.isEmpty(premiumThumbnailUrl) && premiumContent != null && premiumContent.booleanValue()) {
            thumbnailUrl = premiumThumbnailUrl;
        }
        return thumbnailUrl;
    }

    public String getTypeName() {
        // The type name comes from whatever getContentType the subclass returns.
        return getContentType().getType();
    }

    public h.a.t<WatchedInfo> getWatchedObservable() {
        return h.a.t.h(watched);
    }

    public String getWidescreenThumbnailUrl() {
        if (TextUtils.isEmpty(widescreenThumbnailUrl)) {
            widescreenThumbnailUrl = null;
        }
        return widescreenThumbnailUrl;
    }

    public boolean hasCuePoints() {
        // A non-empty hasCues decides alone: hasCues "false" with hasAds "true" gives false. Only
        // when hasCues is empty does hasAds "true" (any case) give true.
        if (!TextUtils.isEmpty(hasCues)) {
            return Boolean.parseBoolean(hasCues);
        }
        if (TextUtils.isEmpty(hasAds) || !Boolean.parseBoolean(hasAds)) {
            return false;
        }
        return true;
    }

    public boolean isAddedToPlaylist() {
        return isAddedToPlaylist;
    }

    public boolean hasAssociation() {
        return !TextUtils.isEmpty(associationType);
    }

    public boolean isDetailDisabled() {
        return detailDisabled != null && detailDisabled.booleanValue();
    }

    public boolean isDisableFreeToPlay() {
        return disableFreeToPlay != null && disableFreeToPlay.booleanValue();
    }

    public boolean isAgeRestricted() {
        Boolean bool = ageRestricted;
        if (bool == null) {
            return false;
        }
        return bool.booleanValue();
    }

    public boolean matchesDisplayType(String type2) {
        // Case-insensitive; a null or empty argument, or a null displayType, gives false.
        return !TextUtils.isEmpty(type2) && type2.equalsIgnoreCase(displayType);
    }

    public String getAssociationParentId() {
        return associationParentId;
    }

    public boolean isFavorite() {
        // Looks up favourites by primaryId alone, so an item with only an id is never reported as
        // a favourite; a missing service component or content manager also gives false.
        ServiceLocator serviceComponent = App.instance.serviceComponent;
        if (serviceComponent == null) {
            return false;
        }
        LocalContentManager favorites = serviceComponent.localContentManager;
        if (favorites == null || primaryId == null) {
            return false;
        }
        return favorites.isFavorite(primaryId);
    }

    public String getAssociationParentName() {
        return associationParentName;
    }

    public boolean isGlobalTVSearch() {
        return globalTVSearch;
    }

    public String getAssociationParentType() {
        return associationParentType;
    }

    public boolean isFromLaunchParameters() {
        return fromLaunchParameters;
    }

    public String getAssociationTitle() {
        return associationTitle;
    }

    public boolean supportsUhd() {
        // Needs all three: a resFlags value, "UHD" somewhere in it as a substring, and the UHD
        // switch in AdConfig.
        return resFlags != null && resFlags.contains("UHD") && AdConfig.isUhdEnabled();
    }

    public String getAssociationType() {
        return associationType;
    }

    public boolean isUserGenerated() {
        return userGenerated != null && userGenerated.booleanValue();
    }

    public List<ContentItem> getAssociations() {
        // Never null: a missing list becomes an immutable empty list.
        return associations == null ? Collections.emptyList() : associations;
    }

    public boolean isVideoContent() {
        // Passes this item through ValidIdFilter, a VIDEO type check, ToVideoMapper,
        // NonLinearFilter and UnmarkedFilter in that order; the last call yields the boolean.
        return new h.a.t<>(this).a(ValidIdFilter.instance).a((n_2<ContentItem>) contentItem -> ContentType.VIDEO.matches(contentItem)).f(ToVideoMapper.instance).a(NonLinearFilter.instance).a(UnmarkedFilter.instance).e();
    }

    public long getAvailabilityEndMillis() {
        // -1 is both the default given to ViewUtils.parseLong and the value returned for no date;
        // e.g. "120" gives 120000 ms. A stored value of -1 therefore also reads as no date.
        long seconds = ViewUtils.parseLong(availabilityEndDate, -1);
        if (seconds != -1) {
            return TimeUnit.SECONDS.toMillis(seconds);
        }
        return -1;
    }

    public void setAddedToPlaylist(boolean addedToPlaylist) {
        isAddedToPlaylist = addedToPlaylist;
    }

    public long getAvailabilityStartMillis() {
        long seconds = ViewUtils.parseLong(availabilityStartDate, -1);
        if (seconds != -1) {
            return TimeUnit.SECONDS.toMillis(seconds);
        }
        return -1;
    }

    public void setCategory(String category2) {
        category = category2;
    }

    public String getFirstBanner() {
        ArrayList<String> arrayList = banners;
        // Only the first entry is considered: an empty first string gives null even when later
        // entries are set.
        if (arrayList == null || arrayList.size() == 0 || banners.get(0).length() == 0) {
            return null;
        }
        return banners.get(0);
    }

    public void setContentIndex(int contentIndex2) {
        contentIndex = contentIndex2;
    }

    public String getBrief() {
        return brief;
    }

    public void setDisplayType(String displayType2) {
        displayType = displayType2;
    }

    public String getBriefOrDescription() {
        // An empty brief falls back to description; getDescriptionOrBrief tries them in the
        // opposite order.
        return !TextUtils.isEmpty(brief) ? brief : description;
    }

    public void setGlobalTVSearch(boolean globalTVSearch2) {
        globalTVSearch = globalTVSearch2;
    }

    public List<Person> getMetaItems() {
        return h.a.t.h(meta).f(ContentMetadata2::getCategories).j(Collections.emptyList());
    }

    public void setFromLaunchParameters(boolean fromLaunchParameters2) {
        fromLaunchParameters = fromLaunchParameters2;
    }

    public String getCategory() {
        // A missing category is stored as "0", so after this call the field is never empty.
        if (TextUtils.isEmpty(category)) {
            category = "0";
        }
        return category;
    }

    public void setId(String id2) {
        id = id2;
    }

    public int getContentIndex() {
        return contentIndex;
    }

    public void setLastWatchedMillis(long lastWatchedMillis) {
        // Truncates to whole seconds: 1999 ms is stored as 1 and read back by getLastWatchedMillis
        // as 1000.
        lastWatched = Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(lastWatchedMillis));
    }

    public String getDescription2() {
        return description;
    }

    public void setModifier(String modifier2) {
        modifier = modifier2;
    }

    public String getDescriptionOrBrief() {
        return !TextUtils.isEmpty(description) ? description : brief;
    }

    public void setName(String name2) {
        name = name2;
    }

    public h.a.t<Person> getMetaItemObservable() {
        return ((c2) i_2.k0(getMetaItems())).c();
    }

    public void setPackages(List<ContentItem> packages2) {
        packages = packages2;
    }

    public h.a.t<Progress> getGamificationObservable() {
        return h.a.t.h(gamification);
    }

    public void setParentId(String parentId2) {
        parentId = parentId2;
    }

    public h.a.t<InfoCard> getInlineTextObservable() {
        return h.a.t.h(inlineText);
    }

    public void setParentType(String parentType2) {
        parentType = parentType2;
    }

    /**
     * Nullable; isMarked reads null as false.
     */
    private Boolean marked;
    /**
     * Once set, nothing here clears it, so it hides any later change to lastWatched in
     * getResumePosition.
     */
    private Long resumePosition;
    private String source;

    public String getTitle() {
        // Title and name are the same field; setTitle overwrites the name.
        return name;
    }

    public void setTitle(String title) {
        name = title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The short description, "" when there is none, for lines that append it.
     */
    public String getSubtitle() {
        return brief == null ? "" : brief;
    }

    /**
     * The wire type (the "type" field); items built in code, which have none, give their content
     * type's name.
     */
    public String getType() {
        return !TextUtils.isEmpty(type) ? type : getTypeName();
    }

    public String getPrimaryId() {
        return primaryId;
    }

    /**
     * Id that identifies the content, the primary id when there is one.
     */
    public String getContentId() {
        return getPrimaryOrId();
    }

    public String getImageUrl() {
        return getThumbnailUrl();
    }

    public void setImageUrl(String imageUrl) {
        setThumbnailUrl(imageUrl);
    }

    public ThumbnailFormat getImageInfo() {
        return getThumbnailFormatCache();
    }

    public h.a.t<Progress> getGamification() {
        return getGamificationObservable();
    }

    public h.a.t<Progress> getProgress() {
        return getGamificationObservable();
    }

    public h.a.t<InfoCard> getInfoCard() {
        return getInlineTextObservable();
    }

    /**
     * Position of the item in its row.
     */
    public int getRowIndex() {
        return getContentIndex();
    }

    public boolean isUhd() {
        return supportsUhd();
    }

    /**
     * Restricted for young viewers, i.e. age restricted.
     */
    public boolean isRestricted() {
        return isAgeRestricted();
    }

    /**
     * True when the item carries ads ("has_ads"); for audio these play as audio ads.
     */
    public boolean hasAudioAds() {
        return !TextUtils.isEmpty(hasAds) && Boolean.parseBoolean(hasAds);
    }

    /**
     * True for items played as video (videos and audio items).
     */
    public boolean hasVideo() {
        return this instanceof Video;
    }

    public boolean isMarked() {
        return marked != null && marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    /**
     * Where to resume, in ms: the position set while playing, else the last watched position.
     */
    public long getResumePosition() {
        return resumePosition != null ? resumePosition : getLastWatchedMillis();
    }

    public void setResumePosition(long resumePosition) {
        this.resumePosition = resumePosition;
    }

    /**
     * Id of the section the item was listed in.
     */
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
