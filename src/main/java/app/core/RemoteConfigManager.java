/*
 * Owns the app's Settings object and keeps it in step with bundled assets and the server.
 * loadDefaults fills it from plist assets and applies the theme's fonts. fetchConfiguration
 * requests the server configuration, and loadConfiguration then resets purchase state, merges the
 * response's non-null blocks into the AppConfig, notifies App and handles any launch link before
 * running a PlaybackStartRunnable. The static helpers reach the manager through the service
 * locator's getLoginService and read theme, constants, configuration or services blocks from its
 * Settings. An invalid-session failure logs out and refetches once, guarded by
 * configurationRequestFailed, which postConfiguration clears.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;

import app.core2.AdConfig;
import app.api.request.ApiResponse;
import app.api.request.BannerFilter;
import app.api.request.BannerHeightMapper;
import app.api.request.ContentApi;
import app.api.request.AdTracker;
import app.api.request.ProfileCallback;
import app.api.request.call.TypedCallback;
import app.api.request.call.RequestBuilder;
import app.api.request.http.RequestConfig;
import app.billing.GooglePlayBillingManager;
import app.billing.PurchaseQueryCallback;
import app.billing.PurchaseRepository;
import app.billing.SkuHolder;
import app.cache.ConfigResponse;
import app.config.AppConfig;
import app.config.AppConfig2;
import app.config.AppOptions;
import app.config.ColorAdjustment;
import app.config.ControlType;
import app.config.LinkedItems;
import app.config.MenuItem;
import app.config.NetworkConfig;
import app.config.PlayerConfig;
import app.config.Section2;
import app.config.Settings;
import app.config.SettingsLoader2;
import app.config.Social;
import app.config.ThemeStyle;
import app.config.services.DataSource;
import app.config.services.DataSourceSettings;
import app.config.services.ServiceSettings;
import app.config.services.TrackFilter;
import app.deeplink.Router;
import app.network.DeviceCapabilities;
import app.events.ConfigLoadedEvent;
import app.model.ContentItem;
import app.model.ContentType;
import app.model.Video;
import app.session.ServiceLocator;
import app.ui.helpers.FavoriteHelper;
import video.cue.CueProduct;

import h.a.k0.c2;
import h.a.k0.o2;
import h.a.t;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import timber.log.Timber;
import org.greenrobot.eventbus.EventBus;

public class RemoteConfigManager {
    private static final int DEFAULT_MAX_RESOLUTION = 720;
    private static final String ERROR_INVALID_SESSION_ID = "Invalid session ID";
    /**
     * Set on the first invalid-session failure so that loadConfiguration logs out and refetches
     * only once; postConfiguration clears it, re-arming that single retry.
     */
    private final AtomicBoolean configurationRequestFailed;
    /**
     * Final and created with the manager: loadDefaults and populateConfiguration write into it in
     * place, and the static helpers read it back through observeManager.
     */
    private final Settings configuration = new Settings();
    private final SettingsLoader2 plistHelper;

    /**
     * Applies the theme's shadow style through a ShadowStyleConsumer; when the theme holder's
     * field a is null, the view is left untouched.
     */
    public static void applyToView(TextView textView) {
        t observeScreenConfig = observeScreenConfig();
        ShadowStyleConsumer shadowStyleConsumer = new ShadowStyleConsumer(textView);
        Object obj = observeScreenConfig.a;
        if (obj != null) {
            shadowStyleConsumer.accept(obj);
        }
    }

    /**
     * Keeps the item only if it matches ContentType.VIDEO, then maps it through ToVideoItemMapper2
     * and LinearAdMapper before unboxing the Boolean result.
     */
    public static boolean containsVideo(t<ContentItem> maybe) {
        ContentType contentType = ContentType.VIDEO;
        return ((Boolean) maybe.a(item -> contentType.matches(item)).f(ToVideoItemMapper2.INSTANCE).f(LinearAdMapper.INSTANCE).j(Boolean.valueOf(false))).booleanValue();
    }

    /**
     * Returns the index of the first page whose URL-decoded name equals str, ignoring case. A null
     * or empty str and a miss both return 0, the same as a hit on the first page. Example: a page
     * named "My%20Show" at index 2 is found by "my show" and gives 2.
     */
    public static int findPageIndex(Section2 section, String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        List<Section2> pages = section.getPages();
        for (int i = 0; i < pages.size(); i++) {
            try {
                if (str.equalsIgnoreCase(URLDecoder.decode(pages.get(i).getName(), "UTF-8"))) {
                    return i;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Scans getSections() in order and returns the first section whose name equals str, ignoring
     * case. An empty str skips the scan; both that case and a miss log a warning and return t.b.
     */
    public static t<Section2> findSectionByName(String str) {
        if (!TextUtils.isEmpty(str)) {
            for (Section2 section : getSections()) {
                if (str.equalsIgnoreCase(section.getName())) {
                    return t.h(section);
                }
            }
        }
        Object[] objArr = {str};
        Timber.w("Can't find section with name: %1$s", objArr);
        return (t<Section2>) t.b;
    }

    /**
     * When the items chain leaves field a null, A() is used instead. The items are then narrowed
     * to those matching ContentType.VIDEO, and the result is cast to Video by ProductCastFunction.
     */
    public static t<Video> findVideoForSection(Section2 section) {
        Object apply = t.h(section).f(Section2::getItems).f(f.s.a.a.i_2::k0).a;
        if (apply == null) {
            apply = f.s.a.a.i_2.A();
        }
        o2<ContentItem> items = (o2<ContentItem>) apply;
        ContentType contentType = ContentType.VIDEO;
        return items.b((h.a.j0.n_2<ContentItem>) item -> contentType.matches(item)).c().f(ProductCastFunction.INSTANCE);
    }

    /**
     * Looks up the value for activityType among the social block's user-event values through
     * ProgressValueMapper and unboxes it to int.
     */
    public static int getActivityCount(ActivityType activityType) {
        return ((Integer) observeConfiguration().b(AppConfig::getSocialObservable).b(Social::getUserEventValuesObservable).f(new ProgressValueMapper(activityType)).j(0)).intValue();
    }

    public static t<AppConfig2> observeDisplayConfig() {
        return observeManager().f(RemoteConfigManager::getConfiguration).f(Settings::getConstants);
    }

    /**
     * Every static accessor starts here, so they all read whichever manager the app component's
     * getLoginService returns.
     */
    public static t<RemoteConfigManager> observeManager() {
        return t.h(App.instance.component).f(ServiceLocator::getLoginService);
    }

    /**
     * False exactly when the authentication type's isNone is true, which is the case in which
     * loadConfiguration logs the user out. isAuthEnabled negates the same check but passes true to
     * j instead of false.
     */
    public static boolean shouldShowAds() {
        return !((Boolean) observeConfiguration().f(AppConfig::getAuthentication).f(ControlType::isNone).j(false)).booleanValue();
    }

    public RemoteConfigManager() {
        configurationRequestFailed = new AtomicBoolean();
        plistHelper = new SettingsLoader2();
    }

    public enum ActivityType {
        REACTION, COMMENT, SHARE, REPOST, POST
    }

    public Settings getConfiguration() {
        return configuration;
    }

    /**
     * Wide-screen row height for the device class, scaled by the theme's slider scale factor only
     * when enableScale is set (otherwise 1.0). The product is truncated to int. Example: height
     * 201 and factor 0.75 give 150.75, returned as 150.
     */
    public static int getScaledSize(boolean enableScale) {
        t observeScreenConfig = observeScreenConfig();
        float floatValue = 1.0f;
        if (enableScale) {
            floatValue = (Float) observeScreenConfig.f((h.a.j0.g_2<ThemeStyle, Float>) ThemeStyle::getSliderAsTableScaleFactor).j(1.0f);
        }
        Object[] objArr = {floatValue};
        Timber.d("scaleFactor: %s", objArr);
        Object maybe = App.instance.component.getLocalPlayer().isTablet() ? observeScreenConfig.f((h.a.j0.g_2<ThemeStyle, Integer>) ThemeStyle::resolveTableRowWideScreenHeightTablet).j(Integer.valueOf(0)) : observeScreenConfig.f((h.a.j0.g_2<ThemeStyle, Integer>) ThemeStyle::resolveTableRowWideScreenHeight).j(Integer.valueOf(0));
        return (int) (((Integer) maybe).intValue() * floatValue);
    }

    /**
     * The menu items come back cast to List; A() is used when the menu chain leaves field a null.
     */
    public static List<MenuItem> getFeedItems() {
        t menuStream = observeConfiguration().f(AppConfig::getMenu).f(f.s.a.a.i_2::k0);
        Object empty = f.s.a.a.i_2.A();
        Object apply = menuStream.a;
        o2<MenuItem> items = (o2<MenuItem>) (apply != null ? apply : empty);
        return (List) items.f(h.a.k0.d0.c());
    }

    public static int getMaxResolution() {
        return App.instance.component.getLocalPlayer().isTablet() ? ((Integer) observeScreenConfig().f((h.a.j0.g_2<ThemeStyle, Integer>) ThemeStyle::resolveTableRowSquareHeightTablet).j(Integer.valueOf(0))).intValue() : ((Integer) observeScreenConfig().f((h.a.j0.g_2<ThemeStyle, Integer>) ThemeStyle::resolveTableRowSquareHeight).j(Integer.valueOf(0))).intValue();
    }

    public static String getMediaBaseUrl() {
        return (String) observeManager().f(RemoteConfigManager::getConfiguration).f(Settings::getTarget).j(null);
    }

    public static String getConfigString() {
        return (String) observeManager().f(RemoteConfigManager::getConfiguration).f(Settings::getName).j(null);
    }

    public static HashMap<String, Object> getSessionParams() {
        return (HashMap) observeTabs().f(TrackFilter::getSettings).f(ServiceSettings::getSessionParams).j(null);
    }

    /**
     * The AppConfig held by the Settings; populateConfiguration writes into the object that
     * Settings.getConfiguration returns, so merged server values show up here.
     */
    public static t<AppConfig> observeConfiguration() {
        return observeManager().f(RemoteConfigManager::getConfiguration).f(Settings::getConfiguration);
    }

    public static t<NetworkConfig> observeLayouts() {
        return observeManager().f(RemoteConfigManager::getConfiguration).f(Settings::getNetwork);
    }

    public static t<ThemeStyle> observeScreenConfig() {
        return observeManager().f(RemoteConfigManager::getConfiguration).f(Settings::getTheme);
    }

    /**
     * The configuration's services block (TrackFilter); getSessionParams, observeDataSources and
     * getFeedConfig all build on it.
     */
    public static t<TrackFilter> observeTabs() {
        return observeConfiguration().b(AppConfig::getServicesObservable);
    }

    /**
     * Collections.emptyList() is what j receives; that list is immutable, so a result taken from
     * it cannot be modified.
     */
    public static List<Section2> getSections() {
        return (List) observeConfiguration().f(AppConfig::getSections).j(Collections.emptyList());
    }

    public static t<DataSource> observeDataSources() {
        return observeTabs().f(TrackFilter::getSettings).f(ServiceSettings::getDataSourceSettings).f(DataSourceSettings::getType).f(DeviceTypeMapper.INSTANCE);
    }

    public static boolean isAdsEnabled() {
        return ((Boolean) observeConfiguration().f(AppConfig::getAuthentication).f(ControlType::isDevice).j(false)).booleanValue();
    }

    /**
     * Reads getRecordRenditionMax from the display constants, maps it with MillisMapper for
     * TimeUnit.SECONDS and then with TimeNotBefore against the timestamp j, and unboxes the
     * Boolean.
     */
    public static boolean isExpired(long j) {
        t f = observeDisplayConfig().f(AppConfig2::getRecordRenditionMax);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Objects.requireNonNull(timeUnit);
        return ((Boolean) f.f(new MillisMapper(timeUnit)).f(new TimeNotBefore(j)).j(false)).booleanValue();
    }

    /**
     * Handles the server reply that fetchConfiguration requested. The order matters: products are
     * reset first, then the response is merged into AppConfig and the authentication check runs on
     * the merged values. Next App is told the configuration loaded and purchases are refreshed.
     * Only then is the launch link handled, with a PlaybackStartRunnable that holds the response.
     */
    public static void loadConfiguration(RemoteConfigManager remoteConfigManager, ApiResponse response) {
        Objects.requireNonNull(remoteConfigManager);
        try {
            if (false) {
                throw (DataRequestException) null;
            }
            ConfigResponse configResponse = (ConfigResponse) response.getResult();
            remoteConfigManager.refreshProducts(configResponse);
            populateConfiguration(configResponse, remoteConfigManager.configuration.getConfiguration());
            // Runs after the merge so that the response's authentication type decides; a type
            // reporting isNone logs the session out.
            if (!shouldShowAds()) {
                App.instance.logout();
            }
            App.instance.onConfigurationLoaded();
            App.instance.component.getPlaybackQueue().refreshPurchases();
            remoteConfigManager.handleDeepLink(new PlaybackStartRunnable(remoteConfigManager, configResponse));
        } catch (DataRequestException e) {
            Object[] objArr = new Object[0];
            Timber.e("couldn't load initial configuration... will try again", objArr);
            Timber.d(e);
            if ("Invalid session ID".equals(e.getMessage())) {
                if (!remoteConfigManager.configurationRequestFailed.get()) {
                    Timber.e("logout required");
                    // The flag is set before fetchConfiguration so that, if the refetch fails with
                    // an invalid session again, the else branch logs and stops instead of looping.
                    remoteConfigManager.configurationRequestFailed.set(true);
                    App.instance.logout();
                    remoteConfigManager.fetchConfiguration();
                } else {
                    Timber.e("getconfiguration request failed more than once, canceling request");
                    Timber.d(e);
                }
            } else {
                EventBus.getDefault().post(new ConfigLoadedEvent(null));
            }
        }
    }

    /**
     * Merges a response into appConfig block by block. Each block is copied only when its field a
     * is non-null, so blocks the response omits keep their previous values. The sections list is
     * the one block that is rebuilt rather than copied.
     */
    public static void populateConfiguration(ConfigResponse configResponse, AppConfig appConfig) {
        t titleMaybe = configResponse.getTitle();
        // A null appConfig fails here, after the title was read but before anything is written.
        Objects.requireNonNull(appConfig);
        String title = (String) titleMaybe.a;
        if (title != null) {
            appConfig.setTitle(title);
        }
        Map strings = (Map) configResponse.getStrings().a;
        if (strings != null) {
            appConfig.setStrings(strings);
        }
        TrackFilter services = (TrackFilter) configResponse.getServices().a;
        // Services are set before sections are filtered: the filter below looks each service key
        // up on appConfig, so it sees the services from this same response.
        if (services != null) {
            appConfig.setServices(services);
        }
        List<Section2> sections = (List<Section2>) configResponse.getSections().a;
        if (sections != null) {
            Integer defaultValue = AdConfig.defaultValue;
            ArrayList arrayList = new ArrayList();
            // Null entries are dropped and sections without a service key are kept, in their
            // original order; an empty response list leaves appConfig with an empty section list.
            for (Section2 section : sections) {
                if (section != null) {
                    String serviceKey = section.getServiceKey();
                    if (serviceKey != null) {
                        // sections bound to a service are kept only while that service is enabled
                        if ((Boolean) appConfig.getServicesObservable().f(new AdAttributeMapper(serviceKey)).f((h.a.j0.g_2<PlayerConfig, Boolean>) PlayerConfig::isEnabled).j((Boolean) false)) {
                            arrayList.add(section);
                        }
                    } else {
                        arrayList.add(section);
                    }
                }
            }
            appConfig.setSections(arrayList);
        }
        List items = (List) configResponse.getItems().a;
        if (items != null) {
            appConfig.setItems(items);
        }
        ControlType controlType = (ControlType) configResponse.getAuthentication().a;
        if (controlType != null) {
            appConfig.setAuthentication(controlType);
        }
        Map options = (Map) configResponse.getOptions().a;
        if (options != null) {
            appConfig.setOptions(options);
        }
        ColorAdjustment colorAdjustment = (ColorAdjustment) configResponse.getColorAdjustment().a;
        if (colorAdjustment != null) {
            appConfig.setColorAdjustment(colorAdjustment);
        }
        Map<String, Map<String, Object>> adSettings = (Map<String, Map<String, Object>>) configResponse.getAdSettings().a;
        if (adSettings != null) {
            Integer adDefaultValue = AdConfig.defaultValue;
            appConfig.setAdSettings(adSettings);
        }
        Social social = (Social) configResponse.getSocial().a;
        if (social != null) {
            appConfig.setSocial(social);
        }
        LinkedItems launchParameters = (LinkedItems) configResponse.getLaunchParameters().a;
        if (launchParameters != null) {
            appConfig.setLaunchParameters(launchParameters);
        }
        Boolean enabled = (Boolean) configResponse.getEnabled().a;
        if (enabled != null) {
            appConfig.setEnabled(enabled);
        }
        Map<String, Object> parameters = (Map<String, Object>) configResponse.getParameters().a;
        if (parameters != null) {
            appConfig.setParameters(parameters);
        }
    }

    /**
     * Posts the event first and then clears the flag, so the next invalid-session failure may
     * again log out and refetch once.
     */
    public void postConfiguration(ConfigResponse configResponse) {
        EventBus.getDefault().post(new ConfigLoadedEvent(configResponse));
        this.configurationRequestFailed.set(false);
    }

    /**
     * Loads default_settings.plist into the Settings, then calls loadDefault on the same object.
     * Theme and display constants are refreshed before ThemeApplier runs, so the fonts are built
     * from refreshed values.
     */
    public void loadDefaults(Context context) {
        SettingsLoader2 facrtoryhepler = this.plistHelper;
        Settings settings = this.configuration;
        facrtoryhepler.loadFromAssets(context, settings, "default_settings.plist");
        this.plistHelper.loadDefault(context, settings);
        t<ThemeStyle> observeScreenConfig = observeScreenConfig();
        Object themeStyle = observeScreenConfig.a;
        if (themeStyle != null) {
            ((ThemeStyle) themeStyle).refresh();
        }
        Object appConfig = observeDisplayConfig().a;
        if (appConfig != null) {
            ((AppConfig2) appConfig).refresh();
        }
        // The theme is read again after the refresh calls; ThemeApplier is skipped when field a is
        // null.
        t<ThemeStyle> themeStyle2 = observeScreenConfig();
        ThemeApplier themeApplier = ThemeApplier.INSTANCE;
        Object themeStyleValue = themeStyle2.a;
        if (themeStyleValue != null) {
            themeApplier.accept(themeStyleValue);
        }
    }

    /**
     * When DeviceCapabilities reports unavailable, no request is made and a ConfigLoadedEvent with
     * null is posted at once, the same event loadConfiguration posts on other failures.
     */
    public void fetchConfiguration() {
        if (DeviceCapabilities.isAvailable()) {
            AdTracker discovery = App.instance.component.discovery;
            ProfileCallback profileCallback = (response) -> loadConfiguration(this, response);
            ContentApi contentApi = (ContentApi) discovery;
            // The request gets image_width only when the theme yields a thumb width. It gets the
            // banner parameters only when the theme passes BannerFilter and BannerHeightMapper
            // yields a height. Example: a height of 180 adds banners=1 and b_image_height=180.
            RequestBuilder builder = contentApi.requestFactory.newRequest(new RequestConfig());
            t<ThemeStyle> screenConfig = observeScreenConfig();
            Object thumbWidth = screenConfig.f((h.a.j0.g_2<ThemeStyle, Integer>) ThemeStyle::getContentThumbWidth).a;
            if (thumbWidth != null) {
                builder.addParam("image_width", (Integer) thumbWidth);
            }
            t bannerHeight = screenConfig.a(BannerFilter.INSTANCE)
                    .f(ThemeStyle::getBannerHeight)
                    .f(new BannerHeightMapper(contentApi));

            Object heightObj = bannerHeight.a;

            if (heightObj != null) {
                Integer height = (Integer) heightObj;
                builder.addParam("banners", "1");
                builder.addParam("b_image_height", Integer.toString(height));
            }
            // The reply is parsed as ConfigResponse and handed to loadConfiguration through
            // profileCallback, with this manager as its target.
            TypedCallback<ConfigResponse> apiRequest = new TypedCallback<>(ConfigResponse.class, profileCallback);
            contentApi.enqueueRequest("", builder);
            contentApi.requestFactory.execute(builder, apiRequest);
            return;
        }
        EventBus.getDefault().post(new ConfigLoadedEvent(null));
    }

    /**
     * Appends without clearing: refreshProducts empties knownProducts beforehand, so this only
     * adds the config's products. allowInvalidProducts is raised here and never lowered;
     * refreshProducts resets it to false. A null product list throws at products.size() before
     * anything changes.
     */
    public final void addKnownProducts(PlayerConfig playerConfig) {
        PurchaseRepository playbackQueue = App.instance.component.getPlaybackQueue();
        List<CueProduct> products = playerConfig.getProducts();
        Objects.requireNonNull(playbackQueue);
        Object[] objArr = {Integer.valueOf(products.size())};
        Timber.d("AddKnownProducts: %s count", objArr);
        playbackQueue.knownProducts.addAll(products);
        if (playerConfig.isAllowInvalidProducts()) {
            playbackQueue.allowInvalidProducts = true;
        }
    }

    /**
     * Resets purchase state for a new configuration. The four product collections and
     * allowInvalidProducts are cleared first, so nothing from an earlier configuration remains.
     * The player config then adds its products through KnownProductsConsumer, and device settings
     * go to DeviceWidthConsumer. Last, the billing manager's SKU collections are cleared and the
     * products are passed to a PurchaseQueryCallback. SKU details are queried only when a billing
     * client is present.
     */
    public final void refreshProducts(ConfigResponse configResponse) {
        PurchaseRepository playbackQueue = App.instance.component.getPlaybackQueue();
        playbackQueue.knownProducts.clear();
        playbackQueue.purchases.clear();
        playbackQueue.cachedProducts.clear();
        playbackQueue.pendingProducts.clear();
        playbackQueue.allowInvalidProducts = false;
        t playerConfig = configResponse.getPlayerConfig();
        KnownProductsConsumer knownProductsConsumer = new KnownProductsConsumer(this);
        Object playerConfigValue = playerConfig.a;
        if (playerConfigValue != null) {
            knownProductsConsumer.accept(playerConfigValue);
        }
        t deviceSettings = configResponse.getDeviceSettings();
        DeviceWidthConsumer deviceWidthConsumer = new DeviceWidthConsumer(this);
        Object deviceSettingsValue = deviceSettings.a;
        if (deviceSettingsValue != null) {
            deviceWidthConsumer.accept(deviceSettingsValue);
        }
        SkuHolder skuHolder = playbackQueue.skuHolder;
        o2<CueProduct> knownProducts = playbackQueue.observeProducts();
        h.a.j0.g_2 skuMapper = (h.a.j0.g_2<CueProduct, String>) CueProduct::getSku;
        o2 skuStream = ((c2) knownProducts).E(skuMapper);
        h.a.k0.i_2 collector = h.a.k0.d0.d();
        Set skus = (Set) ((c2) skuStream).f(collector);
        GooglePlayBillingManager googlePlayBillingManager = (GooglePlayBillingManager) skuHolder;
        Objects.requireNonNull(googlePlayBillingManager);
        Object[] objArr = new Object[0];
        Timber.i("requestProducts", objArr);
        Timber.d("skus: %s", Objects.toString(skus));
        Timber.d("refreshSKULists");
        googlePlayBillingManager.inAppSkus.clear();
        googlePlayBillingManager.subscriptionSkus.clear();
        googlePlayBillingManager.skuDetails.clear();
        o2<CueProduct> observeProducts = App.instance.component.getPlaybackQueue().observeProducts();
        PurchaseQueryCallback purchaseQueryCallback = new PurchaseQueryCallback(googlePlayBillingManager);
        ((c2.e_2) observeProducts).a(purchaseQueryCallback);
        Object billingClientValue = googlePlayBillingManager.getBillingClient().a;
        if (billingClientValue != null) {
            f.b.a.a.b billingClient = (f.b.a.a.b) billingClientValue;
            googlePlayBillingManager.querySkuDetails();
        }
    }

    /**
     * Picks the launch link and acts on it. configCallback runs as a PlaybackStartRunnable at the
     * end of every path except the content lookup, which passes it to PollVoteCallback instead. A
     * callback of any other class throws ClassCastException.
     */
    public final void handleDeepLink(ConfigCallback configCallback) {
        LinkedItems linkedItems = (LinkedItems) observeConfiguration().f(AppConfig::getLaunchParameters).j((LinkedItems) null);

        // A router stack entry containing "://" replaces the configured launch parameters, and the
        // stack is cleared.
        if (DeviceCapabilities.isAvailable() && !Router.isStackEmpty()) {
            Object link = Router.getStack().get(0);
            if (link != null && link.toString().indexOf("://") > -1) {
                linkedItems = new LinkedItems();
                linkedItems.setLink(link.toString());
                Router.clearStack();
            }
        }
        if (linkedItems != null) {
            String key = linkedItems.getKey();
            // A non-empty key makes the link one-shot: the first launch records the key in
            // FavoriteHelper prefs, and later launches skip the link and run the callback
            // directly.
            if (!TextUtils.isEmpty(key)) {
                if (FavoriteHelper.getPrefs().contains(key)) {
                    ((PlaybackStartRunnable) configCallback).run();
                    return;
                }
                FavoriteHelper.getPrefs().edit().putBoolean(key, true).apply();
            }

            if (!TextUtils.isEmpty(linkedItems.getLink())) {
                Uri uri = Uri.parse(linkedItems.getLink());
                String deepLinkKey = uri != null ? uri.getScheme() : null;
                if (deepLinkKey != null) {
                    switch (deepLinkKey) {
                        case "book":
                        case "episode":
                        case "game":
                        case "video":
                            List<String> pathSegments = uri.getPathSegments();
                            String segment = (pathSegments.size() > 0) ? pathSegments.get(pathSegments.size() - 1) : null;
                            String authority = uri.getAuthority();
                            AdTracker discovery = App.instance.component.discovery;
                            ((ContentApi) discovery)
                                    .search(authority, null, new PollVoteCallback(segment, configCallback));
                            return;
                    }
                }
                // Links with no scheme, or with a scheme other than the four above, are pushed to
                // the router as a Uri.
                Router.pushUri(uri);
            } else if (!linkedItems.getObjects().isEmpty()) {
                Router.pushObject((ContentItem) linkedItems.getObjects().get(0));
            }
        }
        ((PlaybackStartRunnable) configCallback).run();
    }

    public interface ConfigCallback {
        /**
         * Called once the configuration has been applied and any launch link handled.
         */
        void onComplete();
    }

    /**
     * The player config the last configuration delivered (set through DeviceWidthConsumer).
     */
    private PlayerConfig playerConfig;

    /**
     * The single manager, held by the service locator.
     */
    public static RemoteConfigManager getInstance() {
        return App.instance.component.getLoginService();
    }

    /**
     * The loaded settings, empty when no manager exists yet.
     */
    public static t<Settings> getCurrent() {
        return observeManager().f(RemoteConfigManager::getConfiguration);
    }

    /**
     * Applies the mapper to this manager's display config (the plist "constants"); empty when
     * they are not loaded.
     */
    public <R> t<R> mapConfig(h.a.j0.g_2<AppConfig2, R> mapper) {
        // Unlike the static helpers, reads this instance's own configuration field instead of the
        // manager from the service locator.
        return t.h(configuration).f(Settings::getConstants).f(mapper);
    }

    /**
     * Loads the configuration shipped in the assets: "default_settings.plist", then
     * "settings.plist" over it. The server configuration is fetched by refresh().
     */
    public void init(Context context) {
        loadDefaults(context);
    }

    /**
     * Fetches the server configuration again and merges it over the loaded one.
     */
    public void refresh() {
        // Behaves the same as fetchConfiguration, including the null ConfigLoadedEvent when
        // DeviceCapabilities is unavailable.
        fetchConfiguration();
    }

    public Settings getSettings() {
        return configuration;
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    /**
     * True when the configuration names an authentication type other than none, i.e. the app
     * has user accounts (login, register, account, premium). No configuration means false.
     */
    public static boolean isAuthEnabled() {
        // Same negated isNone check as shouldShowAds, but j receives true here where shouldShowAds
        // passes false.
        return !((Boolean) observeConfiguration().f(AppConfig::getAuthentication).f(ControlType::isNone).j(true)).booleanValue();
    }

    /**
     * The features bound to a user account (downloads, favorites, playlists, profile, premium)
     * are offered only while the app runs with accounts.
     */
    public static boolean isSubscribed() {
        return isAuthEnabled();
    }

    /**
     * getTheme, getThemeStyle, getThemeConfig and getOptionalConfig all return
     * observeScreenConfig(); getConfig, getAppConfig and getDisplayConfig return
     * observeDisplayConfig().
     */
    public static t<ThemeStyle> getTheme() {
        return observeScreenConfig();
    }

    public static t<ThemeStyle> getThemeStyle() {
        return observeScreenConfig();
    }

    public static t<ThemeStyle> getThemeConfig() {
        return observeScreenConfig();
    }

    public static t<ThemeStyle> getOptionalConfig() {
        return observeScreenConfig();
    }

    public static t<AppConfig2> getConfig() {
        return observeDisplayConfig();
    }

    public static t<AppConfig2> getAppConfig() {
        return observeDisplayConfig();
    }

    public static t<AppConfig2> getDisplayConfig() {
        return observeDisplayConfig();
    }

    /**
     * The server's "options" map as AppOptions; empty before the server configuration arrived.
     */
    public static t<AppOptions> getOptions() {
        return observeConfiguration().f(AppConfig::getOptions).f(AppOptions::new);
    }

    /**
     * The server's "services" block.
     */
    public static t<TrackFilter> getFeedConfig() {
        return observeTabs();
    }

    /**
     * Side of a square tile: the square-row height for the device class.
     */
    public static int getTileSize() {
        return getMaxResolution();
    }

    public static int getActivityValue(ActivityType activityType) {
        return getActivityCount(activityType);
    }

    /**
     * The video that heads the section: its first video item.
     */
    public static t<Video> getSectionHeaderVideo(Section2 section) {
        return findVideoForSection(section);
    }

    /**
     * The configured section with the given name.
     */
    public static t<Section2> findItem(String name) {
        return findSectionByName(name);
    }

    /**
     * Buttons take the theme's text shadow like any other text view.
     */
    public static void applyButtonTheme(TextView button) {
        applyToView(button);
    }

    /**
     * Finishes a configuration load: announces the response (ConfigLoadedEvent) and clears the
     * invalid-session retry flag.
     */
    public void applyConfigResponse(ConfigResponse configResponse) {
        postConfiguration(configResponse);
    }

    /**
     * Where the app is used: the country detected on the device (App.getCountryCode).
     */
    public Site getSite() {
        return new Site(new GeoIp(App.instance.getCountryCode()));
    }

    public static final class Site {
        private final GeoIp geoip;

        public Site(GeoIp geoip) {
            this.geoip = geoip;
        }

        public GeoIp getGeoip() {
            return geoip;
        }
    }

    public static final class GeoIp {
        private final String country;

        public GeoIp(String country) {
            this.country = country;
        }

        public String getCountry() {
            return country;
        }
    }

    /**
     * Whether sliders loop with the pages beside the current one peeking in: on tablets whose
     * theme sets a slider width narrower than the screen.
     */
    public boolean isLooping() {
        // The tablet check here uses deviceInfo(), while getScaledSize and getMaxResolution use
        // getLocalPlayer(); a tablet slider width of 0 gives false.
        return App.instance.component.deviceInfo().isTablet()
                && observeScreenConfig().f(ThemeStyle::resolveSliderWidthTablet).j(0) > 0;
    }

    /**
     * Whether show details use the rounded poster layout: the theme's round_corners setting.
     */
    public boolean useAlternateAssetsLayout() {
        return getTheme().f(ThemeStyle::isRoundCorners).j(false);
    }

    /**
     * Pull-to-refresh is off on TV devices, which have no touch screen to pull with.
     */
    public boolean isSwipeRefreshDisabled() {
        return App.instance.component.getDeviceConfig().isTv();
    }

    /**
     * The text sizes the app's fonts use (sp): from the smallest to the largest configured style.
     * Text that sizes itself to fit stays within them.
     */
    public TextSizeRange getTextSizeRange() {
        // Sizes of 0 or less are ignored. If no style has a positive size, min stays at
        // Integer.MAX_VALUE and is reported as 0, giving (0, 0). Example: sizes 12, 0 and 18 give
        // min 12 and max 18.
        int min = Integer.MAX_VALUE;
        int max = 0;
        for (app.ui.helpers.FontManager.TextStyle style : App.instance.component.getFontManager().styles.values()) {
            if (style.size > 0) {
                min = Math.min(min, style.size);
                max = Math.max(max, style.size);
            }
        }
        return new TextSizeRange(min == Integer.MAX_VALUE ? 0 : min, max);
    }

    /**
     * Smallest and largest text size (sp).
     */
    public static class TextSizeRange {
        public final int min;
        public final int max;

        public TextSizeRange(int min, int max) {
            this.min = min;
            this.max = max;
        }
    }
}
