package app.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.reflect.PlistField;
import app.core.ratio.ThumbnailFormat;
import app.model.ContentItem;
import app.model.gamification.Progress;

import java.io.Serializable;
import java.util.Map;

/**
 * Metadata of a content from remote
 */
public final class Section extends BaseModel implements Serializable, RequestParams, Cloneable {

    private static final String TYPE_CHARACTERS = "characters";
    private static final String TYPE_COMMENTS = "comments";
    private static final String TYPE_FAVORITES = "favorites";
    private static final String TYPE_FOLLOWERS = "followers";
    private static final String TYPE_FOLLOWING = "following";
    private static final String TYPE_NOTIFICATIONS = "notifications";
    private static final String TYPE_PLAYLISTS = "playlists";
    private static final String TYPE_POLL_OPTIONS = "get_poll_options";
    private static final String TYPE_RECENT = "recent";

    /**
     * Where a section sits inside a combined list: its display name, item style and the index at
     * which its items start.
     */
    public static class SectionInfo implements Serializable {

        private final int startIndexPosition;
        @NonNull
        private final String name;
        @NonNull
        private final String itemsStyle;

        public SectionInfo(@NonNull final String name, @NonNull final String itemsStyle, final int startIndexPosition) {
            this.name = name;
            this.itemsStyle = itemsStyle;
            this.startIndexPosition = startIndexPosition;
        }

        @NonNull
        public String getItemsStyle() {
            return itemsStyle;
        }

        @NonNull
        public String getName() {
            return name;
        }

        public int getStartIndexPosition() {
            return startIndexPosition;
        }

        /**
         * Name of the section, the same as getName.
         */
        @NonNull
        public String getSection() {
            return name;
        }
    }

    /** Whether the app will require a valid token for the section to load */
    @PlistField("authenticated")
    private Boolean authenticated;

    /** Section name */
    @PlistField("title")
    private String title;

    /** Special tag that is used to show rich text in a sub-header */
    @PlistField("rich_title")
    private String richTitle;

    /** Style to be applied to the section. Possible values:
     * <ul>
     *     <li>slider</li>
     *     <li>grid</li>
     *     <li>table</li>
     * </ul>
     */
    @PlistField("style")
    private String style;

    /** Size of the image that section will show */
    @PlistField("image")
    private ImageSize image;

    /** Type of the content that this section will show */
    @PlistField("type")
    private String type;

    /** Image format */
    @PlistField("format")
    private String format;

    /** Usual path of the endpoint of the section object */
    @PlistField("endpoint")
    private String endpoint;

    /** Access method */
    @PlistField("method")
    private String method;

    /** Extra parameters to be sent */
    @PlistField(mapOf = String.class, value = "parameters")
    private Map<String, String> parameters;

    /** Extra parameters to be used for redirection */
    @PlistField(mapOf = String.class, value = "redirect_parameters")
    private Map<String, String> redirectParameters;

    /** Web address for reference */
    @PlistField("link")
    private String link;

    /** ContentItem representation of this section */
    @PlistField("reference_object")
    private ContentItem referenceObject;

    /** Special information used only when active in a list of sections */
    private SectionInfo sectionInfo;

    /** Normally used to allow slider-group sections to auto advance */
    @PlistField("auto_advance")
    private Boolean autoAdvance;

    /** Some more options to filter/restrain the content */
    @PlistField("filter")
    private String filter;

    /** Point to show an icon of the section */
    @PlistField("icon")
    private String icon;

    @PlistField("local_store")
    private Boolean localStore;

    @PlistField("scale_factor")
    private Float scaleFactor;

    @PlistField("allow_sync")
    private Boolean allowSync;

    /** Blueprint that will be used to render or show this section eventually */
    @PlistField("detail")
    private Section2 detail;

    /** General object for gamification */
    private Progress gamification;

    /** Whether user posts should be inserted in the current listing */
    @PlistField("insert_user_posts")
    private Boolean insertUserPosts;

    @Nullable
    private ThumbnailFormat thumbnailFormatObj;

    /**
     * Gets the type of the list that will be loaded
     */
    @Nullable
    public String getType() {
        return type;
    }

    /** Whether the section is about characters */
    public boolean isCharacters() {
        return TYPE_CHARACTERS.equals(type);
    }

    /** Whether user posts should be inserted in this section */
    public boolean isInsertUserPosts() {
        // An absent flag means user posts are not inserted.
        return insertUserPosts != null ? insertUserPosts : false;
    }

    /**
     * Sugestion of the layout to be used to configure the data to the user.<br>
     * For instance, &quot;grid&quot;
     */
    public boolean isGrid() {
        return "grid".equals(style);
    }

    /**
     * Sugestion of the layout to be used to configure the data to the user.<br>
     * For instance, &quot;slider&quot;<br>
     */
    public boolean isSlider() {
        return "slider".equals(style);
    }

    /**
     * Sugestion of the layout to be used to configure the data to the user.<br>
     * For instance, &quot;table&quot;<br>
     */
    public boolean isTable() {
        return "table".equals(style);
    }

    /** Whether the section holds users information, like followers, following,
     * comments, playlists, favorites*/
    public boolean isUserList() {
        // Favorites is tested twice (directly and through isFavorites); the rule is that
        // favorites, followers, following, comments and playlists all count as user lists.
        return TYPE_FAVORITES.equals(type) || TYPE_FOLLOWERS.equals(type) || TYPE_FOLLOWING.equals(type) || isComments() || isPlaylists() || isFavorites();
    }

    /** Special information used only when active in a list of sections */
    public void setSectionInfo(@NonNull final SectionInfo sectionInfo) {
        this.sectionInfo = sectionInfo;
    }

    public boolean supportsPaging() {
        // Poll options and comments load in a single page; a null type supports paging.
        return !TYPE_POLL_OPTIONS.equals(type) && !TYPE_COMMENTS.equals(type);
    }

    @Override
    public Map<String, String> getExtraParameters() {
        // Redirect parameters are reported here as the extra parameters.
        return redirectParameters;
    }

    /**
     * The copy is shallow: maps, nested objects and the cached thumbnail format are shared with
     * the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String getEndpoint() {
        return endpoint;
    }

    /**
     * Whether the section is about comments
     */
    public boolean isComments() {
        return TYPE_COMMENTS.equals(type);
    }

    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public Map<String, String> getParameters() {
        return parameters;
    }

    /**
     * Whether the section is about user favorites
     */
    public boolean isFavorites() {
        return TYPE_FAVORITES.equals(type);
    }

    /**
     * Whether the section is about notifications
     */
    public boolean isNotifications() {
        return TYPE_NOTIFICATIONS.equals(type);
    }

    /**
     * Whether the section is about playlists
     */
    public boolean isPlaylists() {
        return TYPE_PLAYLISTS.equals(type);
    }

    /**
     * Whether the section is about poll options
     */
    public boolean isPollOptions() {
        return TYPE_POLL_OPTIONS.equals(type);
    }

    /**
     * Whether the section is an specific user recently accessed content
     */
    public boolean isRecent() {
        return TYPE_RECENT.equals(type);
    }

    /**
     * Whether the section is about playlists, favorites or recent content
     */
    public boolean isSaved() {
        return TYPE_PLAYLISTS.equals(type) || TYPE_FAVORITES.equals(type) || TYPE_RECENT.equals(type);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /** Whether highlights frames should automatically advance after a while or not */
    public boolean isAutoAdvance() {
        // An absent "auto_advance" entry means no auto-advance.
        return autoAdvance != null && autoAdvance;
    }

    @Nullable
    public Section2 getDetail() {
        return detail;
    }

    @NonNull
    public ThumbnailFormat getThumbnailFormat() {
        // Computed once from "format" and cached; later changes to format are not seen by this
        // object or its clones.
        if (thumbnailFormatObj == null) {
            thumbnailFormatObj = UiHelper.aspectRatioFor(format);
        }

        return thumbnailFormatObj;
    }

    @Nullable
    public Progress getGamification() {
        return gamification;
    }

    public String getIcon() {
        return icon;
    }

    @NonNull
    public h.a.t<ImageSize> getImage() {
        return h.a.t.h(image);
    }

    @Nullable
    public String getLink() {
        return link;
    }

    @Nullable
    public ContentItem getReferenceObject() {
        return referenceObject;
    }

    @Nullable
    public String getRichTitle() {
        return richTitle;
    }

    @Nullable
    public Float getScaleFactor() {
        return scaleFactor;
    }

    /**
     * Stays empty until setSectionInfo is called, since the loader does not fill it.
     */
    @NonNull
    public h.a.t<SectionInfo> getSectionInfo() {
        return h.a.t.h(sectionInfo);
    }

    @NonNull
    public String getStyle() {
        return style == null ? "" : style;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    /** Name used for the section in links and metrics; derived from the title when not given */
    @PlistField("slug")
    private String slug;

    /**
     * The given slug, else the title in lower case with every run of other characters than letters
     * and digits turned into "-", e.g. "My Feed!" gives "my-feed"; null without either.
     */
    @Nullable
    public String getSlug() {
        if (slug != null && !slug.isEmpty()) {
            return slug;
        }
        if (title == null) {
            return null;
        }
        return title.trim().toLowerCase(java.util.Locale.US).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    /**
     * Same as getSectionInfo.
     */
    @NonNull
    public h.a.t<SectionInfo> findSectionInfo() {
        return getSectionInfo();
    }

    /** Whether the section needs a signed-in user ("authenticated") */
    public boolean requiresLogin() {
        return authenticated != null && authenticated;
    }

    /** Whether the section's answers must not be cached ("local_store" set to false) */
    public boolean isCacheDisabled() {
        return localStore != null && !localStore;
    }
}
