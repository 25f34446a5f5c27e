package app.config;

import app.config.reflect.PlistField;

import java.util.List;

/** Describes a specific element in a menu */
public final class MenuItem extends BaseModel {

    /** Name of the icon that will be used to represent the item */
    @PlistField("icon")
    private String icon;
    /** String that will be shown to the user so a full description for the item, like &quot;Settings&quot; */
    @PlistField("title")
    private String title;
    /** Destination of this item if something is to be opened or shown */
    @PlistField("link")
    private String link;
    /** Platforms that this item will be visible */
    @PlistField(listOf = String.class, value = "platforms")
    private List<String> platforms;

    /**
     * Generic form available to allow the creation of dynamic settings
     */
    @PlistField("setting")
    private String setting;

    /**
     * Used by the settings loader, which fills the fields from the parsed settings.
     */
    public MenuItem() {
    }

    /** The given platforms are not kept; the item is created without platform restrictions */
    public MenuItem(final String icon, final String title, final String link, final List<String> platforms) {
        super();
        this.icon = icon;
        this.title = title;
        this.link = link;
        this.platforms = null;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    /**
     * Null when the item was built in code or the "platforms" entry is absent; callers must treat
     * null as no restriction.
     */
    public List<String> getPlatforms() {
        return platforms;
    }

    /**
     * Only set from the "setting" entry; there is no constructor argument for it.
     */
    public String getSetting() {
        return setting;
    }

    public String getTitle() {
        return title;
    }
}
