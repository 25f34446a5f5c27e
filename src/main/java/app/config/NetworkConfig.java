package app.config;

import android.os.Build;

import com.prinorix.app.App;

import app.core2.AdConfig;
import app.config.reflect.PlistField;

public class NetworkConfig extends BaseModel {

    /** Hostname to be used by the application */
    @PlistField("host")
    private String host;
    /** HTTPS or HTTP */
    @PlistField("protocol")
    private String protocol;
    /** Port to access the server */
    @PlistField("port")
    private String port;
    /** Specific host, to be used for debugging only */
    @PlistField("debug_host")
    private String debugHost;
    /** A secret to sign requests */
    @PlistField("hmac_secret")
    private String hmacSecret;
    /** Specific application mode, used for multi-branding */
    @PlistField("platform")
    private String platform;
    /** WebSocket URL to receive some types of messages */
    @PlistField("websocket_url")
    private String webSocketUrl;
    /** Whether to include in the header a unique ID */
    @PlistField("uniques_in_header")
    private Boolean uniquesInHeader;
    /** ID of the partner that this app is running on behalf */
    @PlistField("partner")
    private String partner;

    public String getHmacSecret() {
        return hmacSecret;
    }

    /**
     * Reading the constant only forces AdConfig's static initializer to run before the host is
     * used.
     */
    public String getHost() {
        // Only touches AdConfig so that its static state is initialized
        Integer adProvider = AdConfig.DEFAULT_PROVIDER;
        return host;
    }

    /** Provides an specific parameter to be used to identify the device type.<br />
     * Some manufactures maybe treated individually */
    public String getManufacturerTag() {
        // A non-empty device tag stored on the app instance takes precedence over anything derived
        // from Build.
        if (App.instance != null && App.instance.deviceInfo != null && App.instance.deviceInfo.length() > 0) {
            return App.instance.deviceInfo;
        }

        String manufacturer = Build.MANUFACTURER;
        // The order of checks matters because matching uses substrings, so the first hit wins.
        // Example: a manufacturer "Sony Mobile" becomes "sony".
        if (manufacturer.toLowerCase().contains("sony")) { //$NON-NLS-1$
            manufacturer = "sony"; //$NON-NLS-1$
        } else if (manufacturer.toLowerCase().contains("kurio")) { //$NON-NLS-1$
            manufacturer = "kurio"; //$NON-NLS-1$
        } else if (manufacturer.toLowerCase().contains("amazon")) { //$NON-NLS-1$
            manufacturer = "amazon"; //$NON-NLS-1$
        } else if (manufacturer.toLowerCase().contains("hisense")) { //$NON-NLS-1$
            manufacturer = "hisense"; //$NON-NLS-1$
        } else if (manufacturer.toLowerCase().contains("tanoshi") ||
                manufacturer.toLowerCase().contains("emdoor")) {
            manufacturer = "tanoshi"; //$NON-NLS-1$
        } else if (manufacturer.toLowerCase().contains("xiaomi")) { //$NON-NLS-1$
            manufacturer = "xiaomi"; //$NON-NLS-1$
        } else if (manufacturer.toLowerCase().contains("humax")) { //$NON-NLS-1$
            manufacturer = "humax"; //$NON-NLS-1$
        } else {
            // Only touches AdConfig so that its static state is initialized
            Integer adProvider = AdConfig.DEFAULT_PROVIDER;
            // BRAND is read and checked but then discarded; every unmatched manufacturer ends up
            // as "android".
            manufacturer = Build.BRAND;
            if (manufacturer != null && manufacturer.toLowerCase().contains("jio")) { //$NON-NLS-1$
            }
            manufacturer = "Android".toLowerCase(); //$NON-NLS-1$
        }
        return manufacturer;
    }

    public String getPlatform() {
        // Throws NullPointerException when "platform" is absent. Settings shared with iOS are
        // mapped so "ios" becomes "android" and "tvos" becomes "androidtv"; the match ignores
        // case.
        if (platform.equalsIgnoreCase("ios")) {
            return "android";
        }
        if (platform.equalsIgnoreCase("tvos")) {
            return "androidtv";
        }
        return platform;
    }

    /**
     * Same static-initialization touch as in getHost.
     */
    public String getProtocol() {
        // Only touches AdConfig so that its static state is initialized
        Integer adProvider = AdConfig.DEFAULT_PROVIDER;
        return protocol;
    }

    public String getPort() {
        return port;
    }

    public String getPartner() {
        return partner;
    }

    /** The partner the app runs for (same as getPartner), e.g. a carrier. */
    public String getName() {
        return getPartner();
    }
}
