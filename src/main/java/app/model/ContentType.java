/*
 * Maps each content type string found in feed data to an enum constant and the model class that
 * represents it, so callers can pick a class from a type string, find the constant for a string,
 * or test an object's type. Each constant's string is distinct, so a lookup by string has at most
 * one match. Matching is exact and case-sensitive.
 */
package app.model;

import app.model.message.Message;
import feed.item.CategoryItem;
import feed.item.CommentItem;
import feed.item.HashtagItem;
import feed.item.ImageItem;
import feed.item.LinkItem;
import feed.item.NotificationItem;
import feed.item.PostItem;
import video.cue.Cue;
import video.cue.CueInteraction;
import video.cue.CuePackageRequest;
import video.cue.CuePoll;
import video.cue.CueProduct;
import video.cue.CueProductOffering;
import video.cue.PollChoice;
import video.cue.ads.ChoiceAd;
import video.cue.ads.MediaSourceInfo;
import video.cue.ads.VastAd;
import video.cue.ads.VidAd;

import f.s.a.a.i_2;
import h.a.j0.n_2;
import h.a.k0.c2;

public enum ContentType {
    GENERIC("all", ContentItem.class),
    SHOW("show", ShowItem.class),
    VIDEO("video", Video.class),
    AUDIO("audio", AudioItem.class),
    GAME("game", GameItem.class),
    COLLECTION("collection", CollectionItem.class),
    CHARACTER("character", CharacterItem.class),
    NEWS("news", NewsItem.class),
    WEBSITE("website", WebsiteItem.class),
    RADIO_STATION("station", RadioStationItem.class),
    RADIO_TRACK("track", RadioTrack.class),
    PLAYLIST("playlist", Playlist.class),
    BOOK("book", BookItem.class),
    AVATAR("avatar", AvatarItem.class),
    MESSAGE("message", Message.class),
    IMAGE("image", ImageItem.class),
    LINK("link", LinkItem.class),
    HASHTAG("hashtag", HashtagItem.class),
    COMMENT("comment", CommentItem.class),
    NOTIFICATION("notification", NotificationItem.class),
    POST("post", PostItem.class),
    USER("user", Post.class),
    CATEGORY("category", CategoryItem.class),
    MARKUP("markup", MarkupItem.class),
    CUE("cue", Cue.class),
    CUE_PACKAGE_AD_VAST("vast", VastAd.class),
    CUE_PACKAGE_AD_STATIC("static", MediaSourceInfo.class),
    CUE_PACKAGE_AD_VID("vid", VidAd.class),
    CUE_PACKAGE_AD_OP_VID("op_vid", ChoiceAd.class),
    CUE_PACKAGE_POLL("poll", CuePoll.class),
    CUE_PACKAGE_INTERACTION("interaction", CueInteraction.class),
    CUE_PACKAGE_REQUEST("request", CuePackageRequest.class),
    CUE_PACKAGE_POLL_CHOICE("poll_choice", PollChoice.class),
    CUE_PRODUCT_OFFERING("product_offering", CueProductOffering.class),
    CUE_PRODUCT("product", CueProduct.class);
    
    /**
     * Class to build for this type; the bound makes every one a Visitable.
     */
    private final Class<? extends Visitable> modelClass;
    private final String type;

    private ContentType(String type, Class<? extends Visitable> modelClass) {
        this.type = type;
        this.modelClass = modelClass;
    }

    /**
     * Linear scan over the constants; an unknown, differently cased or null string matches none
     * and yields ContentItem.class from GENERIC. Example: "station" gives RadioStationItem.class,
     * while "Station" gives ContentItem.class.
     */
    public static Class<? extends Visitable> modelClassFor(String str) {
        for (ContentType contentType : values()) {
            if (contentType.type.equals(str)) {
                return contentType.modelClass;
            }
        }
        return GENERIC.modelClass;
    }

    public static ContentType fromType(String contentType) {
        // The predicate passed in matches constants whose type string equals contentType; values()
        // builds a fresh array on each call.
        return (ContentType) ((c2) ((c2) i_2.Y(values())).b(new n_2() {
            @Override
            public final boolean test(Object obj) {
                return ((ContentType) obj).type.equals(contentType);
            }
        })).B().j(null);
    }

    public Class<? extends Visitable> getModelClass() {
        return this.modelClass;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Null gives false; otherwise compares with the item's own reported type, so VIDEO does not
     * match an AudioItem even though it extends Video, because that item reports AUDIO.
     */
    public boolean matches(Visitable visitable) {
        return visitable != null && equals(visitable.getContentType());
    }
}
