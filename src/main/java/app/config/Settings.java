package app.config;

import app.config.reflect.PlistField;

public final class Settings extends BaseModel {

    /** Main name of the application */
    @PlistField("name")
    private String name;
    /** Main slogan that will appear to the user */
    @PlistField("slogan")
    private String slogan;
    /** Main configuration of the network for the application */
    @PlistField("network")
    private NetworkConfig network;
    /** Main configuration of the data */
    @PlistField("constants")
    private AppConfig2 constants;
    /** Main theme for the application */
    @PlistField("theme")
    private ThemeStyle theme;
    /** Information necessary to establish which project of the server is being accessed */
    @PlistField("target")
    private String target;
    /** List of parameters defining the general application configuration */
    @PlistField("configuration")
    private AppConfig configuration;

    /**
     * Every getter here returns null when its entry is missing from the loaded plist.
     */
    public AppConfig getConfiguration() {
        return configuration;
    }

    public AppConfig2 getConstants() {
        return constants;
    }

    public String getName() {
        return name;
    }

    /**
     * Host and protocol are read from this object; getPlatform on it throws when "platform" is
     * absent.
     */
    public NetworkConfig getNetwork() {
        return network;
    }

    public String getTarget() {
        return target;
    }

    /**
     * The same "theme" dictionary is also handed to the loader's DictionaryResolver for reference
     * lookups.
     */
    public ThemeStyle getTheme() {
        return theme;
    }

    /** The network settings the app talks to (same as getNetwork). */
    public NetworkConfig getEnvironment() {
        return getNetwork();
    }
}
