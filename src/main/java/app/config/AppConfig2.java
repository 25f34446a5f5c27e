/*
 * Holds the app's feature flags, limits, identifiers and links as fields bound to plist keys, and
 * turns them into plain values for callers. Flag getters answer false when their field is null,
 * and numeric getters return a fixed default. String and List getters, and getStaticPagesEnabled,
 * hand back the stored object as is. Several answers also consult state outside the model, and
 * that state can override the stored flag: the subscription status and optional config from
 * RemoteConfigManager, the device country from App.instance, and counters in AdConfig. A block of
 * alias methods at the end forwards to these getters under other names.
 */
package app.config;

import android.text.TextUtils;

import com.prinorix.app.App;

import app.config.reflect.PlistField;
import app.core.RemoteConfigManager;
import app.core2.AdConfig;

import java.util.HashMap;
import java.util.List;

/**
 * None of the fields has an initializer, and each uses a reference type. So a key the plist never
 * set stays null, which can be told apart from false or zero, until a getter applies its default.
 */
public final class AppConfig2 extends BaseModel {

    @PlistField("account_domain")
    private String accountDomain;

    @PlistField("ads_skip_preroll_on_resume")
    private Boolean adsSkipPrerollOnResume;

    @PlistField("age_gate_enabled")
    private Boolean ageGateEnabled;

    @PlistField("age_restrictions_enabled")
    private Boolean ageRestrictionsEnabled;

    @PlistField("anonymous_resume_enabled")
    private Boolean anonymousResumeEnabled;

    @PlistField("app_id")
    private String appId;

    @PlistField("app_store_link")
    private String appStoreLink;

    @PlistField("appirator_enabled")
    private Boolean appiratorEnabled;

    @PlistField("appsflyer_dev_key")
    private String appsFlyerDevId;

    @PlistField(listOf = String.class, value = "appsflyer_enabled_events")
    private List<String> appsFlyerEnabledEvents;

    @PlistField("assets_suggestions_max")
    private Integer assetsSuggestionMax;

    @PlistField("assets_suggestions_enabled")
    private Boolean assetsSuggestionsEnabled;

    @PlistField("avatar_max")
    private Integer avatarMax;

    @PlistField("bypass_purchases")
    private Boolean bypassPurchases;

    @PlistField("cast_enabled")
    private Boolean castEnabled;

    @PlistField("checkout_domain")
    private String checkoutDomain;

    @PlistField("comscore_app_name")
    private String comScoreAppName;

    @PlistField("comscore_id")
    private String comScoreId;

    @PlistField("comscore_secret")
    private String comScoreSecret;

    @PlistField("content_completed_progress_lock_enabled")
    private Boolean contentCompletedProgressLockEnabled;

    @PlistField("content_level_lock_disabled")
    private Boolean contentLevelLockDisabled;

    @PlistField("content_sharing_enabled")
    private Boolean contentSharingEnabled;

    @PlistField("content_state_lock_enabled")
    private Boolean contentStateLockEnabled;

    @PlistField("coppa_enabled")
    private Boolean coppaEnabled;

    @PlistField("data_file_name")
    private String dataFileName;

    @PlistField("default_thumbnail_format")
    private String defaultThumbnailFormat;

    @PlistField("demo_mode_enabled")
    private Boolean demoModeEnabled;

    @PlistField("discover_link")
    private String discoverLink;

    @PlistField("discover_link_tablet")
    private String discoverLinkTablet;

    @PlistField("download_life")
    private Float downloadLife;

    @PlistField("download_max")
    private Float downloadMax;

    @PlistField("downloads_enabled")
    private Boolean downloadsEnabled;

    @PlistField("edge_margin")
    private Integer edgeMargin;

    @PlistField("empty_controllers_header_enabled")
    private Boolean emptyControllersHeaderEnabled;

    @PlistField("episode_detail_view_enabled")
    private Boolean episodeDetailViewEnabled;

    @PlistField("fabric_enabled")
    private Boolean fabricEnabled;

    @PlistField("facebook_app_id")
    private String facebookAppId;

    @PlistField("favorites_enabled")
    private Boolean favoritesEnabled;

    @PlistField("favorites_max")
    private Integer favoritesMax;

    @PlistField("firebase_analytics_enabled")
    private Boolean firebaseAnalyticsEnabled;

    @PlistField("flurry_api_key")
    private String flurryApiKey;

    @PlistField("flurry_api_key_android")
    private String flurryApiKeyAndroid;

    @PlistField("flurry_api_key_tv")
    private String flurryApiKeyTv;

    @PlistField("forgot_password_path")
    private String forgotPasswordPath;

    @PlistField("gamification_enabled")
    private Boolean gamificationEnabled;

    @PlistField("gcm_sender_id")
    private String gcmSenderId;

    /**
     * Also gates isCastEnabled: while this is null, casting reports off whatever cast_enabled
     * says.
     */
    @PlistField("google_cast_id")
    private String googleCastID;

    //Buat AD

    @PlistField("google_pal_disabled")
    private Boolean googlePalDisabled;

    @PlistField("has_offers_id")
    private String hasOffersId;

    @PlistField("has_offers_key")
    private String hasOffersKey;

    @PlistField("hide_overlays_on_home")
    private Boolean hideOverlaysOnHome;

    //Buat AD

    @PlistField("innovid_enabled")
    private Boolean innovidEnabled;

    @PlistField("jio_ads_spot_key")
    private String jioAdsSpotKey;

    @PlistField("jump_enabled")
    private Boolean jumpEnabled;

    @PlistField(listOf = String.class, value = "kochava_enabled_events")
    private List<String> kochavaEnabledEvents;

    @PlistField("kochava_id")
    private String kochavaId;

    /**
     * Alternate id that getKochavaId returns instead of kochavaId in one store case.
     */
    @PlistField("kochava_id_amazon")
    private String kochavaIdAmazon;

    /**
     * Keys are country codes or "all". hasLinearEnabledForCountry only checks that a key maps to a
     * non-null value and never reads the value itself.
     */
    @PlistField("linear_enabled_countries")
    private HashMap<String, Object> linearEnabledCountries;

    @PlistField("nodle_public_key")
    private String nodlePublicKey;

    //Buat AD

    @PlistField("omsdk_enabled")
    private Boolean omsdkEnabled;

    @PlistField("playlists_enabled")
    private Boolean playListsEnabled;

    @PlistField("premium_enabled")
    private Boolean premiumEnabled;

    @PlistField("premium_subscription_id")
    private String premiumSubscriptionId;

    @PlistField("products_check_disabled")
    private Boolean productsCheckDisabled;

    @PlistField("profile_enabled")
    private Boolean profileEnabled;

    @PlistField("push_require_email_enabled")
    private Boolean pushRequireEmailEnabled;

    @PlistField("radio_details_path")
    private String radioDetailsPath;

    @PlistField("radio_subscription_id")
    private String radioSubscriptionId;

    @PlistField("record_max")
    private Float recordMax;

    @PlistField("record_min")
    private Float recordMin;

    /**
     * Stored as a Float but handed out as an int by getRecordRenditionMax.
     */
    @PlistField("record_rendition_max")
    private Float recordRenditionMax;

    @PlistField("record_save_enabled")
    private Boolean recordSaveEnabled;

    @PlistField("record_upload_enabled")
    private Boolean recordUploadEnabled;

    @PlistField("reverse_item_count_enabled")
    private Boolean reverseItemCountEnabled;

    @PlistField("search_max")
    private Integer searchMax;

    /**
     * getSliderAutoAdvanceInterval reads this and reports 0 when it is absent.
     */
    @PlistField("slider_auto_advance_interval")
    private Integer sliderAutoAdvanceInterval;

    @PlistField("social_network_enabled")
    private Boolean socialNetworkEnabled;

    @PlistField("social_pull_to_refresh_enabled")
    private Boolean socialPullToRefreshEnabled;

    @PlistField("static_pages_enabled")
    private Boolean staticPagesEnabled;

    @PlistField("static_root_path")
    private String staticRootPath;

    @PlistField("tizen_channel")
    private String tizenChannel;

    @PlistField("tizen_id")
    private String tizenID;

    //Buat AD

    @PlistField("truex_enabled")
    private Boolean truexEnabled;

    @PlistField("upload_timeout")
    private Integer uploadTimeout;

    @PlistField("use_local_premium_html")
    private Boolean useLocalPremiumHtml;

    @PlistField("vast_enabled")
    private Boolean vastEnabled;

    @PlistField("video_background_audio_allow_avod")
    private Boolean videoBackgroundAudioAllowAvod;

    @PlistField("video_background_audio_enabled")
    private Boolean videoBackgroundAudioEnabled;

    @PlistField("video_detail_view_enabled")
    private Boolean videoDetailViewEnabled;

    /**
     * Kept as a plain string rather than a number; getVideoResolutionCellularMax may return a
     * fixed string in its place.
     */
    @PlistField("video_resolution_cellular_max")
    private String videoResolutionCellularMax;

    @PlistField("video_resolution_selector_enabled")
    private Boolean videoResolutionSelectorEnabled;

    @PlistField("video_rotation_enabled")
    private Boolean videoRotationEnabled;

    @PlistField("vizbee_id")
    private String vizbeeID;

    @PlistField("website_link")
    private String websiteLink;

    @PlistField("websockets_enabled")
    private Boolean webSocketEnabled;


    public float getRecordMax() {
        // An absent key gives 0.0. getRecordMin works the same way, and neither checks the range,
        // so a negative value or a min above the max passes through unchanged.
        return recordMax != null ? recordMax.floatValue() : 0.0F;
    }

    public boolean isVideoBackgroundAudioAllowAvod() {
        return (videoBackgroundAudioAllowAvod != null && videoBackgroundAudioAllowAvod.booleanValue());
    }


    public float getRecordMin() {
        return recordMin != null ? recordMin.floatValue() : 0.0F;
    }

    public boolean isVideoBackgroundAudioEnabled() {
        return (videoBackgroundAudioEnabled != null && videoBackgroundAudioEnabled.booleanValue());
    }

    public int getRecordRenditionMax() {
        // Unlike the other numeric getters, the default here is 30 rather than 0. intValue
        // truncates toward zero, so 29.9 in the plist yields 29.
        return recordRenditionMax != null ? recordRenditionMax.intValue() : 30;
    }

    public boolean isVideoDetailViewEnabled() {
        return (videoDetailViewEnabled != null && videoDetailViewEnabled.booleanValue());
    }

    public int getSearchMax() {
        return searchMax != null ? searchMax.intValue() : 0;
    }

    public boolean isVideoResolutionSelectorEnabled() {
        // Any positive AdConfig.adsLimit turns the selector on regardless of the plist. With
        // adsLimit at 0 or below, only video_resolution_selector_enabled decides.
        if (AdConfig.adsLimit > 0) {
            return true;
        } else {
            return (videoResolutionSelectorEnabled != null && videoResolutionSelectorEnabled.booleanValue());
        }
    }

    public int getSliderAutoAdvanceInterval() {
        return this.sliderAutoAdvanceInterval != null ? this.sliderAutoAdvanceInterval.intValue() : 0;
    }


    public boolean isVizbeeIdSet() {
        // TextUtils.isEmpty treats both null and "" as unset, so an empty vizbee_id counts as
        // absent.
        return !TextUtils.isEmpty(vizbeeID);
    }

    public boolean isVideoRotationEnabled() {
        // A matching linear-country entry forces rotation on. For example,
        // linear_enabled_countries {"all": true} makes this true even when video_rotation_enabled
        // is false.
        if (hasLinearEnabledForCountry()) {
            return true;
        } else {
            return (videoRotationEnabled != null && videoRotationEnabled.booleanValue());
        }
    }


    /**
     * Returns the raw Boolean, so callers get null when the key is absent and have to check before
     * unboxing.
     */
    public Boolean getStaticPagesEnabled() {
        return this.staticPagesEnabled;
    }

    public String getStaticRootPath() {
        return staticRootPath;
    }

    public String getTizenChannel() {
        return tizenChannel;
    }

    public String getTizenId() {
        return tizenID;
    }

    public String getVideoResolutionCellularMax() {
        // Any positive adsLimit replaces the plist value with "720p". Otherwise the plist string
        // comes back as stored, possibly null.
        return AdConfig.adsLimit.intValue() > 0 ? "720p" : videoResolutionCellularMax;
    }

    public String getVizbeeId() {
        return vizbeeID;
    }

    public String getWebsiteLink() {
        return websiteLink;
    }

    public boolean isHideOverlaysOnHome() {
        return hideOverlaysOnHome != null && hideOverlaysOnHome;
    }

    public boolean isAdsSkipPrerollOnResume() {
        return adsSkipPrerollOnResume != null ? adsSkipPrerollOnResume.booleanValue() : false;
    }

    public boolean isAgeGateEnabled() {
        return ageGateEnabled != null && ageGateEnabled;
    }

    public boolean isAgeRestrictionsEnabled() {
        return ageRestrictionsEnabled != null && ageRestrictionsEnabled;
    }

    public boolean isAnonymousResumeEnabled() {
        return anonymousResumeEnabled != null && anonymousResumeEnabled;
    }

    public boolean isAssetsSuggestionsEnabled() {
        return assetsSuggestionsEnabled != null && assetsSuggestionsEnabled;
    }

    public boolean isBypassPurchases() {
        return bypassPurchases != null && bypassPurchases;
    }

    public boolean isCastEnabled() {
        // Only null counts as a missing id here, so an empty google_cast_id still lets
        // cast_enabled decide. isVizbeeIdSet, by contrast, also rejects empty strings.
        if (googleCastID == null) {
            return false;
        } else {
            return (castEnabled != null && castEnabled.booleanValue());
        }
    }

    public boolean isContentCompletedProgressLockEnabled() {
        return contentCompletedProgressLockEnabled != null && contentCompletedProgressLockEnabled;
    }

    public boolean isContentLevelLockDisabled() {
        return contentLevelLockDisabled != null && contentLevelLockDisabled;
    }

    public boolean isContentSharingEnabled() {
        return contentSharingEnabled != null && contentSharingEnabled;
    }

    public boolean isContentStateLockEnabled() {
        return contentStateLockEnabled != null && contentStateLockEnabled;
    }

    public boolean isCoppaEnabled() {
        return coppaEnabled != null && coppaEnabled;
    }

    public boolean isDownloadsEnabled() {
        // isSubscribed is queried before the flag, so it runs on every call even when
        // downloads_enabled is false. The answer is true only when the flag is true and the user
        // is subscribed.
        boolean isSub = RemoteConfigManager.isSubscribed();
        return downloadsEnabled != null && downloadsEnabled && isSub;
    }

    public boolean isEmptyControllersHeaderEnabled() {
        return emptyControllersHeaderEnabled != null && emptyControllersHeaderEnabled;
    }

    public boolean isEpisodeDetailViewEnabled() {
        // The optional remote config is mapped through SessionEndFunction.INSTANCE, and an empty
        // optional yields false. A true result turns the detail view off before
        // episode_detail_view_enabled is even read.
        boolean isPhone = RemoteConfigManager.getOptionalConfig().map(SessionEndFunction.INSTANCE).orElse(false);
        if (isPhone) {
            return false;
        } else if (episodeDetailViewEnabled != null && episodeDetailViewEnabled) {
            return true;
        }
        return false;
    }

    public boolean isFabricEnabled() {
        return fabricEnabled != null && fabricEnabled;
    }

    public boolean isFavoritesEnabled() {
        // Same gating as downloads: favorites need both favorites_enabled and an active
        // subscription.
        boolean isSub = RemoteConfigManager.isSubscribed();
        return favoritesEnabled != null && favoritesEnabled && isSub;
    }

    public String getAppStoreLink() {
        return appStoreLink;
    }

    public boolean isFirebaseAnalyticsEnabled() {
        return firebaseAnalyticsEnabled != null && firebaseAnalyticsEnabled;
    }

    public String getAppsFlyerDevId() {
        return appsFlyerDevId;
    }

    public boolean isGamificationEnabled() {
        return gamificationEnabled != null && gamificationEnabled;
    }

    public List<String> getAppsFlyerEnabledEvents() {
        return appsFlyerEnabledEvents;
    }

    public boolean isGooglePalDisabled() {
        return googlePalDisabled != null && googlePalDisabled;

    }

    public int getAssetsSuggestionMax() {
        return assetsSuggestionMax != null ? assetsSuggestionMax.intValue() : 0;

    }

    public boolean isInnovidEnabled() {
        // The flag is read but Innovid is always reported as disabled.
        int limit = AdConfig.adsRate.intValue();
        if (innovidEnabled != null) {
            boolean b = innovidEnabled.booleanValue();
        }
        return false;
    }

    public int getAvatarMax() {
        return avatarMax != null ? avatarMax.intValue() : 0;
    }

    public boolean isJumpEnabled() {
        return jumpEnabled != null && jumpEnabled;
    }

    public String getCheckoutDomain() {
        return checkoutDomain;

    }

    public boolean hasLinearEnabledForCountry() {
        // With no App instance, no country code or no map, the answer is false. An "all" entry
        // with a non-null value matches every country; otherwise the device's own code must map to
        // a non-null value. Example: map {"US": false} with country "US" gives true, because only
        // presence is checked. Map {"US": null} gives false.
        if (App.instance == null || App.instance.getCountryCode() == null || linearEnabledCountries == null) {
            return false;

        } else

            return (linearEnabledCountries.containsKey("all") && linearEnabledCountries.get("all") != null)
                    || ((linearEnabledCountries.containsKey(App.instance.getCountryCode())
                    && linearEnabledCountries.get(App.instance.getCountryCode()) != null));
    }

    public String getComScoreAppName() {
        return comScoreAppName;
    }

    public boolean isOmsdkEnabled() {
        return omsdkEnabled != null ? omsdkEnabled : false;
    }

    public String getComScoreId() {
        return comScoreId;
    }

    public boolean isPlaylistsEnabled() {
        boolean isSub = RemoteConfigManager.isSubscribed();
        // The optional config is mapped through ThemeStyle::isGeneralShowMinimalDetails. When that
        // yields true, playlists are off for everyone, subscribed or not. Otherwise both
        // playlists_enabled and an active subscription are needed, and an empty optional counts as
        // false.
        boolean isPhone = RemoteConfigManager.getOptionalConfig().map(ThemeStyle::isGeneralShowMinimalDetails).orElse(false);
        if (isPhone) {
            return false;
        } else if (playListsEnabled != null && playListsEnabled && isSub) {
            return true;
        } else {
            return false;

        }
    }

    public float getDownloadLife() {
        return downloadLife != null ? downloadLife.floatValue() : 0.0F;

    }

    public boolean isPremiumEnabled() {
        // Premium is reported on only for subscribed users with premium_enabled true; the
        // subscription is queried even when the flag is false.
        boolean isSub = RemoteConfigManager.isSubscribed();
        return premiumEnabled != null && premiumEnabled && isSub;
    }

    public float getDownloadMax() {
        return downloadMax != null ? downloadMax.floatValue() : 0.0F;

    }

    public boolean isProductsCheckDisabled() {
        return productsCheckDisabled != null && productsCheckDisabled;

    }

    public String getFacebookAppId() {
        return facebookAppId;
    }

    public boolean isProfileEnabled() {
        // Profile follows the same rule: profile_enabled must be true and the user subscribed.
        boolean isSub = RemoteConfigManager.isSubscribed();
        return profileEnabled != null && profileEnabled && isSub;
    }

    public int getFavoritesMax() {
        return favoritesMax != null ? favoritesMax.intValue() : 0;
    }

    public boolean isPushRequireEmailEnabled() {
        return pushRequireEmailEnabled != null && pushRequireEmailEnabled;
    }

    public String getFlurryApiKeyAndroid() {
        return flurryApiKeyAndroid;
    }

    public boolean isRecordSaveEnabled() {
        return (recordSaveEnabled != null && recordSaveEnabled.booleanValue());
    }

    public String getForgotPasswordPath() {
        return forgotPasswordPath;
    }

    public boolean isRecordUploadEnabled() {
        return recordUploadEnabled != null && recordUploadEnabled;
    }

    public String getGoogleCastId() {
        return googleCastID;
    }

    public boolean isReverseItemCountEnabled() {
        return (reverseItemCountEnabled != null && reverseItemCountEnabled.booleanValue());
    }

    public String getHasOffersId() {
        return hasOffersId;
    }

    public boolean isSocialNetworkEnabled() {
        return socialNetworkEnabled == null ? false : socialNetworkEnabled;
    }

    public String getHasOffersKey() {
        return hasOffersKey;
    }

    public boolean isSocialPullToRefreshEnabled() {
        Integer adsMinInterval = AdConfig.adsMinInterval;
        return socialPullToRefreshEnabled == null ? false : socialPullToRefreshEnabled;
    }

    public List<String> getKochavaEnabledEvents() {
        return kochavaEnabledEvents;
    }

    public boolean isTruexEnabled() {
        // The flag is read but true[X] is always reported as disabled.
        int maxAdsVast = AdConfig.adsMaxDuration.intValue();
        if (this.truexEnabled != null) {
            boolean b = this.truexEnabled.booleanValue();
        }
        return false;
    }

    /**
     * Any exception while walking the App component chain is caught and the default id is
     * returned. This includes a null App.instance or a missing module.
     */
    public String getKochavaId() {

        try {
            String advId = App.instance.component.getDeviceModule().getPlatform().getStore().getAdvertisingId();
            // The alternate id is chosen only when the store's advertising id equals the fixed
            // literal and kochava_id_amazon is set. In every other case, including a null
            // advertising id, kochavaId is returned, which may itself be null.
            if (advId != null && "amazon".equals(advId) && kochavaIdAmazon != null) {
                return kochavaIdAmazon;
            }
        } catch (Exception e) {
        }
        return kochavaId;
    }

    public boolean isUseLocalPremiumHtml() {
        return useLocalPremiumHtml != null &&
                useLocalPremiumHtml;
    }

    public String getNodlePublicKey() {
        return nodlePublicKey;
    }

    public boolean isVastEnabled() {
        return vastEnabled != null &&
                vastEnabled;
    }


    /**
     * Whether show details list suggested content (assets_suggestions_enabled).
     */
    public boolean hasSuggestedList() {
        return isAssetsSuggestionsEnabled();
    }

    /**
     * Whether item counts are written label first (reverse_item_count_enabled).
     */
    public boolean showCountLabelFirst() {
        return isReverseItemCountEnabled();
    }

    /**
     * Whether video may keep playing as audio in the background (video_background_audio_enabled).
     */
    public boolean isBackgroundPlaybackEnabled() {
        return isVideoBackgroundAudioEnabled();
    }

    /**
     * Alias with the same subscription-gated result as isDownloadsEnabled.
     */
    public boolean isDownloadEnabled() {
        return isDownloadsEnabled();
    }

    /**
     * Alias of isPlaylistsEnabled, so the optional-config veto and the subscription check apply
     * here too.
     */
    public boolean isPlaylistEnabled() {
        return isPlaylistsEnabled();
    }

    /**
     * Whether content may be shared (content_sharing_enabled).
     */
    public boolean isShareEnabled() {
        return isContentSharingEnabled();
    }

    /**
     * Level badges belong to gamification (gamification_enabled).
     */
    public boolean isLevelBadgeEnabled() {
        return isGamificationEnabled();
    }

    /**
     * Seconds a slider page stays before advancing (slider_auto_advance_interval); 0 when unset.
     */
    public int getSliderDuration() {
        return getSliderAutoAdvanceInterval();
    }

    /** Resolution cap on cellular networks (video_resolution_cellular_max). */
    public String getCellularMaxResolution() {
        return getVideoResolutionCellularMax();
    }

    /**
     * Alias of isVideoResolutionSelectorEnabled, including its AdConfig.adsLimit override.
     */
    public boolean isResolutionSelectEnabled() {
        return isVideoResolutionSelectorEnabled();
    }

    /** Chromecast receiver application id (google_cast_id). */
    public String getCastApplicationId() {
        return getGoogleCastId();
    }

    /** Samsung MultiScreen (Tizen) application id (tizen_id). */
    public String getMultiScreenApplicationId() {
        return getTizenId();
    }

    /** Samsung MultiScreen (Tizen) channel id (tizen_channel). */
    public String getMultiScreenChannelId() {
        return getTizenChannel();
    }

    /** Whether social lists can be refreshed by pulling down (social_pull_to_refresh_enabled). */
    public boolean isSwipeRefreshEnabled() {
        return isSocialPullToRefreshEnabled();
    }

    /**
     * Whether videos open in the inline player with their detail view (video_detail_view_enabled),
     * same as isVideoDetailViewEnabled.
     */
    public boolean isInlinePlaybackEnabled() {
        return isVideoDetailViewEnabled();
    }

    /**
     * Whether episodes may open in the inline player with their detail view
     * (episode_detail_view_enabled), same as isEpisodeDetailViewEnabled.
     */
    public boolean isInlinePlaybackAllowed() {
        // Inherits the optional-config veto, so this can be false even when
        // episode_detail_view_enabled is true.
        return isEpisodeDetailViewEnabled();
    }

    /**
     * Progress on content counts towards gamification when gamification is on.
     */
    public boolean isGamificationProgressEnabled() {
        // Reads the same flag as isLevelBadgeEnabled, so the two always agree.
        return isGamificationEnabled();
    }

    /**
     * Alias of isFavoritesEnabled; false for unsubscribed users even when favorites_enabled is
     * true.
     */
    public boolean isFavoriteEnabled() {
        return isFavoritesEnabled();
    }

    /**
     * Collapsed cards leave the watch progress to the video detail view when that view is on
     * (video_detail_view_enabled).
     */
    public boolean hideProgressWhenCollapsed() {
        return isVideoDetailViewEnabled();
    }

    /**
     * Whether videos open with their detail view rather than straight into playback
     * (video_detail_view_enabled); lists then leave recording the watch to the detail view.
     */
    public boolean isCompactMode() {
        // Shares its flag with isInlinePlaybackEnabled and hideProgressWhenCollapsed, so the three
        // always change together.
        return isVideoDetailViewEnabled();
    }
}
