/*
 * Holds the app-wide components in one object. A few finals are built in the constructor, and many
 * fields are filled by getters that create an instance on first call, cache it and keep returning
 * it. Other fields are assigned by outside code, and most remaining getters and fields are aliases
 * that hand back one of those same objects. The API, local-content and download alias fields stay
 * null until publishSharedComponents copies them, so it must run after their sources are assigned.
 * getCacheStore differs from the plain lazy getters: each call first reapplies the display config,
 * which may replace the cast controller.
 */
package app.session;

import android.content.Context;
import android.text.TextUtils;

import com.prinorix.app.App;
import com.prinorix.feature.nodle.NodleManagerStub;
import com.prinorix.purchase.storage.PurchaseDataBase;
import com.prinorix.storage.DownloadsManager;
import com.prinorix.storage.LocalContentManager;

import ads.vast.tracking.AdEventMarker;
import app.ads.nonce.NonceAdRequester;
import app.analytics.AdIdentifierHolder;
import app.analytics.AdIdentifierProvider;
import app.analytics.AppInfo;
import app.analytics.AppsFlyerTracker;
import app.analytics.ComScoreTracker;
import app.analytics.Connector;
import app.analytics.ConnectorImpl;
import app.analytics.EventMarker;
import app.analytics.FlurryTracker;
import app.analytics.FlurryTrackerApi;
import app.analytics.LoginHandler;
import app.analytics.PlaybackTracker;
import app.analytics.RemoteControl;
import app.analytics.RemoteControlImpl;
import app.analytics.RemoteDevices;
import app.analytics.TrackerImpl;
import app.analytics.TrackerMarker;
import app.api.request.AdTracker;
import app.api.request.DataHub;
import app.api.request.loader.ContentLoader;
import app.billing.GooglePlayBillingManager;
import app.billing.PurchaseRepository;
import app.billing.SkuHolder;
import app.cast.CastController;
import app.cast.DefaultCastController;
import app.cast.StateCallback;
import app.core.AdsManager;
import app.core.PlaybackController;
import app.core.RemoteConfigManager;
import app.core.cache.TrackerCache;
import app.core.imaging.ImageStore;
import app.device.DeviceInfo;
import app.drawer.Menu;
import app.drawer.SectionDrawer;
import app.drawer.SectionMenuItem;
import app.image.GlideImageLoader;
import app.image.ImageLoader;
import app.logging.AdRequesterFactory;
import app.logging.AppBase;
import app.logging.Dispatcher;
import app.logging.TimerRegistry;
import app.logging.TrackerFactory;
import app.nodle.NodleManager;
import app.nodle.analytics.NodleAnalytics;
import app.playback.session.PlaybackSessionManager;
import f.f.stubs.PlaceholderStub;
import f.f.stubs.StartupListener;
import app.stubs.TrackerIndex;
import app.ui.helpers.FontManager;
import app.analytics.AdAnalytics;
import app.analytics.AnalyticsTracker;
import app.analytics.FacebookProvider;
import app.analytics.FirebaseTracker;
import app.analytics.FlurryTracker;
import app.analytics.OmidAdAnalytics;
import app.analytics.OptOutChecker;
import app.analytics.OptionClickListener;
import app.analytics.SocialProvider;
import app.api.request.ContentApi;
import app.billing.SkuHolder;
import app.core.analytics.AdsAnalytics;
import app.core.history.local.HistoryStore;
import app.network.NetworkMonitor;
import app.subscription.UserSessionHolder;
import app.model.Post;

import h.a.t;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * Service Locator (manager of cross module dependency injection).
 * All app wide dependencies are set here.
 */
public class ServiceLocator implements SessionModule {
    /**
     * These six finals are set once in the constructor and never replaced.
     */
    public final Context appContext;
    public final TimerRegistry timers;
    public final AppBase hashers;
    public final TrackerFactory factories;
    public final Dispatcher dispatcher;
    public final AdRequesterFactory bindings;
    /**
     * From here on, each field is either filled by its lazy getter on first call or assigned by
     * outside code.
     */
    public PlaybackController searchIndex;
    public PurchaseRepository playbackQueue;
    public PlaybackTracker playbackHost;
    public DataHub dataHub;
    /**
     * Filled by getDiscovery, not by anything named after it; the discovery field below is only
     * assigned from outside.
     */
    public TrackerMarker tracker;
    public AdEventMarker playerFactory;
    /**
     * Assigned from outside. publishSharedComponents copies it to adTracker, and to the four
     * ContentApi fields only when it is also a ContentApi.
     */
    public AdTracker discovery;
    public EventMarker deviceProvider;
    public PlaybackSessionManager paymentHelper;
    /**
     * Created only inside getPlaybackQueue, and only on the call that builds the repository. A
     * value assigned here beforehand is used instead of a new GooglePlayBillingManager.
     */
    public SkuHolder storageBackend;
    public TrackerCache trackerCache;
    public PlaceholderStub sessionStore;
    public TrackerIndex cacheIndex;
    /**
     * Assigned from outside; publishSharedComponents copies it to downloadManager.
     */
    public DownloadsManager downloads;
    public DeviceInfo localPlayer;
    /**
     * Can be replaced by a NoOpCastManager whenever getCacheStore runs ActiveSessionConsumer, so a
     * caller holding an earlier reference may keep a controller the locator no longer returns.
     */
    public CastController cacheStore;
    /**
     * Assigned from outside and returned as-is by castHistory; publishSharedComponents copies it
     * into eight alias fields.
     */
    public LocalContentManager localContent;
    public RemoteControl remoteControl;
    public ContentLoader contentLoader;
    public FontManager subscriptions;
    public RemoteConfigManager loginService;
    public AdsManager registrationService;
    public ImageStore imageLoader;
    public Menu downloadQueue;
    public NodleManager nodleManager;
    public PurchaseDataBase purchaseDb;
    public AdIdentifierProvider wifiMonitor;
    public StateCallback prefs;
    public RemoteDevices remoteDevices;

    public Connector connector;
    /**
     * Set in the constructor to the getAnalytics object, so getNetworkClient creates its own
     * FlurryTracker only if this field is later set back to null.
     */
    public FlurryTrackerApi networkClient;
    public AppInfo appInfo;
    public ImageLoader storage;


    public NodleAnalytics analytics;


    /**
     * The finals are built before the alias copies so that context, adTrackersModule and
     * adsVastPlayer start non-null. Those three are plain fields and mirror the finals only until
     * someone reassigns them.
     */
    public ServiceLocator(Context appContext) {
        timers = new TimerRegistry();
        hashers = new AppBase();
        factories = new TrackerFactory();
        dispatcher = new Dispatcher();
        bindings = new AdRequesterFactory();
        this.appContext = appContext;
        context = appContext;
        adTrackersModule = factories;
        adsVastPlayer = bindings;
        // One Flurry tracker serves as both the analytics object and the network client.
        networkClient = getAnalytics();
    }
    /**
     * Every registerListener call appends here, so a listener registered twice appears twice;
     * nothing in this class removes entries.
     */
    public final List<Object> listeners = new ArrayList<>();
    /**
     * Listeners are kept in the list even if already registered on the bus; registration with the
     * bus happens at most once per listener, and only for listeners with @Subscribe methods (the
     * bus refuses any other object).
     */
    public void registerListener(Object listener) { listeners.add(listener);
        // isRegistered is checked first because EventBus throws when the same subscriber is
        // registered a second time.
        if (!EventBus.getDefault().isRegistered(listener) && hasSubscriberMethods(listener)) {
            EventBus.getDefault().register(listener);
        }
    }

    public static boolean hasSubscriberMethods(Object listener) {
        for (java.lang.reflect.Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(org.greenrobot.eventbus.Subscribe.class)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Uses the same lazy pattern as the getters below: build on the first call with the
     * application context, cache the object in the field, then return the cached object.
     */
    public Connector getConnector() {
        if (connector == null) {
            connector = new ConnectorImpl(appContext);
        }
        return connector;
    }

    public FlurryTrackerApi getNetworkClient() {
        if (networkClient == null) {
            networkClient = new FlurryTracker(appContext);
        }
        return networkClient;
    }

    /** The main screen's side menu: the TV side menu on a TV, the drawer elsewhere. */
    public Menu getDownloadQueue() {
        // Chosen once from getDeviceConfig: isTv true gives a SectionDrawer and false a
        // SectionMenuItem. The choice is cached and not revisited. The first call also creates the
        // DeviceInfo through getLocalPlayer.
        if (downloadQueue == null) {
            downloadQueue = getDeviceConfig().isTv() ? new SectionDrawer() : new SectionMenuItem();
        }
        return downloadQueue;
    }

    public RemoteDevices getRemoteDevices() {
        if (remoteDevices == null) {
            remoteDevices = new AppsFlyerTracker(appContext);
        }
        return remoteDevices;
    }

    public NodleAnalytics getAnalytics() {
        if (analytics == null) {
            analytics = new NodleAnalytics();
        }
        return analytics;
    }

    /**
     * Example: a first call with no display config value creates a DefaultCastController. A later
     * call, once a config with isVizbeeIdSet true is available, replaces it with a
     * NoOpCastManager. Calls after that keep the no-op controller, because ActiveSessionConsumer
     * leaves a NoOpCastManager alone.
     */
    public CastController getCacheStore() {
        // Apply the current display config first; it may swap in the no-op controller
        t displayConfig = RemoteConfigManager.observeDisplayConfig();
        ActiveSessionConsumer consumer = new ActiveSessionConsumer(this);
        Object config = displayConfig.a;
        // When the config value is null, ActiveSessionConsumer is not run and the controller is
        // left as it is.
        if (config != null) {
            consumer.accept(config);
        }
        if (cacheStore == null) {
            cacheStore = new DefaultCastController(appContext);
        }
        return cacheStore;
    }

    public PlaybackTracker getPlaybackHost() {
        if (playbackHost == null) {
            // Uses the static App.instance rather than appContext, so the tracker gets whatever
            // App.instance holds at the first call.
            App app = App.instance;
            playbackHost = new ComScoreTracker(app);
        }
        return playbackHost;
    }

    public RemoteConfigManager getLoginService() {
        if (loginService == null) {
            loginService = new RemoteConfigManager();
        }
        return loginService;
    }

    public AdsManager getRegistrationService() {
        if (registrationService == null) {
            registrationService = new AdsManager();
        }
        return registrationService;
    }

    public DeviceInfo getLocalPlayer() {
        if (localPlayer == null) {
            localPlayer = new DeviceInfo(appContext);
        }
        return localPlayer;
    }

    public EventMarker getDeviceProvider() {
        if (deviceProvider == null) {
            // Like getPlaybackHost, this passes App.instance rather than appContext.
            App app = App.instance;
            deviceProvider = new LoginHandler(app);
        }
        return deviceProvider;
    }

    public FontManager getSubscriptions() {
        if (subscriptions == null) {
            subscriptions = new FontManager();
        }
        return subscriptions;
    }

    public AdEventMarker getPlayerFactory() {
        if (playerFactory == null) {
            // The requester gets its nonceLoader right after construction, inside the null check.
            // The loader is therefore attached once, and every requester returned already has it.
            playerFactory = new NonceAdRequester();
            // the PAL nonce loader, so the ad tags carry a nonce
            ((NonceAdRequester) playerFactory).nonceLoader = new f.j.a.a.a.b(appContext);
        }
        return playerFactory;
    }

    public AdIdentifierProvider getWifiMonitor() {
        if (wifiMonitor == null) {
            wifiMonitor = new AdIdentifierHolder(appContext);
        }
        return wifiMonitor;
    }

    public ImageLoader getStorage() {
        if (storage == null) {
            // The only getter here that locks. It double-checks on ImageLoader.class so that
            // concurrent first calls build just one GlideImageLoader.
            synchronized (ImageLoader.class) {
                if (storage == null) {
                    storage = new GlideImageLoader();
                }
            }
        }
        return storage;
    }

    public TrackerMarker getDiscovery() {
        // Checks and fills the tracker field; the discovery field is left untouched.
        if (tracker == null) {
            tracker = new TrackerImpl(appContext);
        }
        return tracker;
    }

    public NodleManager getNodleManager() {
        if (nodleManager == null) {
            // Every caller gets this NodleManagerStub as the NodleManager.
            nodleManager = new NodleManagerStub();
        }
        return nodleManager;
    }

    public RemoteControl getRemoteControl() {
        if (remoteControl == null) {
            remoteControl = new RemoteControlImpl(appContext);
        }
        return remoteControl;
    }

    public TrackerCache getTrackerCache() {
        if (trackerCache == null) {
            trackerCache = new TrackerCache();
        }
        return trackerCache;
    }

    public PlaybackSessionManager getPaymentHelper() {
        if (paymentHelper == null) {
            paymentHelper = new PlaybackSessionManager();
        }
        return paymentHelper;
    }

    public PlaybackController getSearchIndex() {
        if (searchIndex == null) {
            searchIndex = new PlaybackController();
        }
        return searchIndex;
    }

    public PurchaseRepository getPlaybackQueue() {
        if (playbackQueue == null) {
            // The billing manager is made before the repository and passed in together with the
            // shared TrackerCache. getTrackerCache and the permission getters therefore return the
            // same cache the repository holds.
            if (storageBackend == null) {
                storageBackend = new GooglePlayBillingManager();
            }
            final SkuHolder skus = storageBackend;
            final TrackerCache cache = getTrackerCache();
            playbackQueue = new PurchaseRepository(skus, cache);
        }
        return playbackQueue;
    }

    public TrackerIndex getCacheIndex() {
        if (cacheIndex == null) {
            cacheIndex = new TrackerIndex();
        }
        return cacheIndex;
    }

    public StateCallback getPrefs() {
        if (prefs == null) {
            // A StartupListener serves as the StateCallback; stateCallback returns this same
            // object.
            prefs = new StartupListener();
        }
        return prefs;
    }


    // ---------------------------------------------------------------------------------------
    // The same components under the other names callers use.

    /**
     * The application context (same as appContext).
     */
    public Context context;
    /**
     * The tracker module (same as factories).
     */
    public TrackerFactory adTrackersModule;
    /**
     * Creates the VAST ad players (same as bindings).
     */
    public AdRequesterFactory adsVastPlayer;

    /**
     * The API client, published by the app initializer together with discovery.
     */
    public ContentApi api;
    /**
     * contentApi, discoveryApi, dataService and api hold one client. They are written only when
     * discovery is a ContentApi during publishSharedComponents; otherwise they keep their previous
     * value, which starts as null.
     */
    public ContentApi contentApi;
    public ContentApi discoveryApi;
    public ContentApi dataService;
    /**
     * A copy of discovery, written on every publishSharedComponents call, even when discovery is
     * null or not a ContentApi.
     */
    public AdTracker adTracker;
    /**
     * Loads sections (same as dataHub).
     */
    public DataHub requestExecutor;

    /**
     * The local favorites, playlists and recently watched (same as localContent).
     */
    public LocalContentManager favorites;
    /**
     * This field and the seven like it hold the localContent value from the last
     * publishSharedComponents call. Reassigning localContent later does not update them until that
     * method runs again.
     */
    public LocalContentManager favoritesManager;
    public LocalContentManager dataManager;
    public LocalContentManager userContentManager;
    public LocalContentManager localContentManager;
    public LocalContentManager recentlyWatched;
    public LocalContentManager userLibrary;
    public LocalContentManager watchHistory;
    /**
     * Same as downloads.
     */
    public DownloadsManager downloadManager;

    /**
     * Network type tracking, created with the published components.
     */
    public NetworkMonitor connectivity;

    /**
     * These five fields are filled by their own lazy getters: firebaseTracker, getOptionListener,
     * getAdAnalytics, socialProvider and getHistoryStore.
     */
    public FirebaseTracker firebaseTracker;
    public OptionClickListener optionListener;
    public AdAnalytics adAnalytics;
    public SocialProvider socialProvider;
    public HistoryStore historyStore;

    /**
     * Called by the app initializer once it has built the API client, the data hub and the local
     * stores: fills in the other names those components are read under.
     */
    public void publishSharedComponents() {
        // instanceof is false for null too, so with no discovery client set the four API fields
        // are left unchanged rather than cleared.
        if (discovery instanceof ContentApi) {
            ContentApi client = (ContentApi) discovery;
            api = client;
            contentApi = client;
            discoveryApi = client;
            dataService = client;
        }
        // The copies from here down run on every call. Calling this before discovery, dataHub,
        // localContent or downloads are assigned stores nulls, and calling it again refreshes the
        // aliases.
        adTracker = discovery;
        requestExecutor = dataHub;
        favorites = localContent;
        favoritesManager = localContent;
        dataManager = localContent;
        userContentManager = localContent;
        localContentManager = localContent;
        recentlyWatched = localContent;
        userLibrary = localContent;
        watchHistory = localContent;
        downloadManager = downloads;
        // The network monitor is created on the first call only; later calls keep the same
        // instance.
        if (connectivity == null) {
            connectivity = new NetworkMonitor(appContext);
        }
    }

    // Fonts and text styles.

    public FontManager getFontManager() {
        // Like each font getter below, this returns getSubscriptions, so all twelve share one
        // lazily created FontManager.
        return getSubscriptions();
    }

    public FontManager fontManager() {
        return getSubscriptions();
    }

    public FontManager getTextStyles() {
        return getSubscriptions();
    }

    public FontManager textStyles() {
        return getSubscriptions();
    }

    public FontManager getFontTheme() {
        return getSubscriptions();
    }

    public FontManager styles() {
        return getSubscriptions();
    }

    public FontManager getStyles() {
        return getSubscriptions();
    }

    public FontManager fonts() {
        return getSubscriptions();
    }

    public FontManager getFonts() {
        return getSubscriptions();
    }

    public FontManager fontProvider() {
        return getSubscriptions();
    }

    public FontManager getAppearance() {
        return getSubscriptions();
    }

    public FontManager getThemeProvider() {
        return getSubscriptions();
    }

    // Images.

    public ImageLoader getImageLoader() {
        // Every image getter, getBlurHelper included, returns the single GlideImageLoader from
        // getStorage.
        return getStorage();
    }

    public ImageLoader imageLoader() {
        return getStorage();
    }

    public ImageLoader offeringStore() {
        return getStorage();
    }

    // The device and its screen.

    public DeviceInfo getDeviceInfo() {
        // Every device getter in this group returns the one DeviceInfo from getLocalPlayer,
        // created with appContext on the first call.
        return getLocalPlayer();
    }

    public DeviceInfo deviceInfo() {
        return getLocalPlayer();
    }

    public DeviceInfo deviceConfig() {
        return getLocalPlayer();
    }

    public DeviceInfo getDeviceConfig() {
        return getLocalPlayer();
    }

    public DeviceInfo deviceTypeProvider() {
        return getLocalPlayer();
    }

    public DeviceInfo deviceProfile() {
        return getLocalPlayer();
    }

    public DeviceInfo getDeviceModule() {
        return getLocalPlayer();
    }

    public DeviceInfo getDeviceRepository() {
        return getLocalPlayer();
    }

    public DeviceInfo storeUtils() {
        return getLocalPlayer();
    }

    public DeviceInfo screenInfo() {
        return getLocalPlayer();
    }

    public DeviceInfo getScreenInfo() {
        return getLocalPlayer();
    }

    public DeviceInfo getScreenConfig() {
        return getLocalPlayer();
    }

    public DeviceInfo screenConfig() {
        return getLocalPlayer();
    }

    public DeviceInfo getDisplayInfo() {
        return getLocalPlayer();
    }

    public DeviceInfo getDisplayConfig() {
        // Returns the DeviceInfo. The display config used by getCacheStore and
        // DeviceSelectListener is read separately, through
        // RemoteConfigManager.observeDisplayConfig.
        return getLocalPlayer();
    }

    public DeviceInfo getLayoutSize() {
        return getLocalPlayer();
    }

    public DeviceInfo getDimensionProvider() {
        return getLocalPlayer();
    }

    public DeviceInfo getLocalConfig() {
        return getLocalPlayer();
    }

    public DeviceInfo getOrientationSettings() {
        return getLocalPlayer();
    }

    public DeviceInfo getSettings() {
        return getLocalPlayer();
    }

    // Configuration.

    public RemoteConfigManager getUiConfig() {
        // The five config getters return the one RemoteConfigManager from getLoginService.
        return getLoginService();
    }

    public RemoteConfigManager getUiSettings() {
        return getLoginService();
    }

    public RemoteConfigManager getSliderSettings() {
        return getLoginService();
    }

    public RemoteConfigManager sliderConfig() {
        return getLoginService();
    }

    public RemoteConfigManager getAppConfig() {
        return getLoginService();
    }

    // Analytics.

    /**
     * The Flurry tracker (same object as getAnalytics and getNetworkClient).
     */
    public FlurryTracker getTracker() {
        // Casts whatever getNetworkClient returns to FlurryTracker; after construction that is the
        // object from getAnalytics. getFlurryTracker, getFlurry and analytics return the same cast
        // object.
        return (FlurryTracker) getNetworkClient();
    }

    public FlurryTracker getFlurryTracker() {
        return (FlurryTracker) getNetworkClient();
    }

    public FlurryTracker getFlurry() {
        return (FlurryTracker) getNetworkClient();
    }

    public FlurryTracker analytics() {
        return (FlurryTracker) getNetworkClient();
    }

    public AdsAnalytics getAds() {
        // The same object as getTracker, returned under its AdsAnalytics type.
        return (FlurryTracker) getNetworkClient();
    }

    /**
     * The Kochava tracker (same object as getDiscovery).
     */
    public AnalyticsTracker getAnalyticsTracker() {
        // Goes through getDiscovery, so the first call creates the TrackerImpl in the tracker
        // field; userTracker returns the same object.
        return (AnalyticsTracker) getDiscovery();
    }

    public AnalyticsTracker userTracker() {
        return getAnalyticsTracker();
    }

    public AppsFlyerTracker getAppsFlyerTracker() {
        // Casts the getRemoteDevices object, which is an AppsFlyerTracker unless remoteDevices was
        // assigned something else. appsflyerTracker and userEventLogger return the same object.
        return (AppsFlyerTracker) getRemoteDevices();
    }

    public AppsFlyerTracker appsflyerTracker() {
        return getAppsFlyerTracker();
    }

    public AppsFlyerTracker userEventLogger() {
        return getAppsFlyerTracker();
    }

    public FirebaseTracker firebaseTracker() {
        // Built on the first call; optOut returns this same object under its OptOutChecker type.
        if (firebaseTracker == null) {
            firebaseTracker = new FirebaseTracker(appContext);
        }
        return firebaseTracker;
    }

    /**
     * Whether the user opted out of tracking (the Firebase tracker's COPPA check).
     */
    public OptOutChecker optOut() {
        return firebaseTracker();
    }

    /** The Flurry tracker, whose events the product offering logs. */
    public FlurryTrackerApi tracker() {
        // Unlike getTracker there is no cast here: the getNetworkClient object is returned under
        // its FlurryTrackerApi type.
        return getNetworkClient();
    }

    public OptionClickListener getOptionListener() {
        if (optionListener == null) {
            optionListener = new OptionClickListener(appContext);
        }
        return optionListener;
    }

    public PlaybackTracker provideTracker() {
        // Returns the ComScoreTracker from getPlaybackHost.
        return getPlaybackHost();
    }

    /**
     * Open Measurement session of the ad on screen.
     */
    public AdAnalytics getAdAnalytics() {
        if (adAnalytics == null) {
            // One OmidAdAnalytics serves the whole app; getAdSessionTracker, getMediaTracker and
            // adVerificationManager return it too.
            adAnalytics = new OmidAdAnalytics(appContext);
        }
        return adAnalytics;
    }

    public AdAnalytics getAdSessionTracker() {
        return getAdAnalytics();
    }

    public AdAnalytics getMediaTracker() {
        return getAdAnalytics();
    }

    public AdAnalytics adVerificationManager() {
        return getAdAnalytics();
    }

    public AdIdentifierProvider adIdentifierProvider() {
        // Returns the AdIdentifierHolder from getWifiMonitor.
        return getWifiMonitor();
    }

    public EventMarker getLoginHandler() {
        // Returns the LoginHandler from getDeviceProvider.
        return getDeviceProvider();
    }

    public SocialProvider socialProvider() {
        if (socialProvider == null) {
            // A FacebookProvider is built on the first call and reused after.
            socialProvider = new FacebookProvider();
        }
        return socialProvider;
    }

    // Casting.

    public CastController castController() {
        // Every cast getter in this class goes through getCacheStore. Each call therefore
        // reapplies the display config and may return a NoOpCastManager instead of a controller
        // handed out earlier.
        return getCacheStore();
    }

    public CastController castManager() {
        return getCacheStore();
    }

    public CastController getCastController() {
        return getCacheStore();
    }

    public CastController getCastHelper() {
        return getCacheStore();
    }

    public CastController getTvSession() {
        return getCacheStore();
    }

    public CastController getSession() {
        return getCacheStore();
    }

    public CastController getPlayerManager() {
        return getCacheStore();
    }

    public CastController vizbeeManager() {
        return getCacheStore();
    }

    public StateCallback stateCallback() {
        return getPrefs();
    }

    // Playback.

    public PlaybackSessionManager getPlaybackSessionManager() {
        // Each session-manager getter in this group returns the one PlaybackSessionManager from
        // getPaymentHelper; videoPlayer, getVideoManager and getBookPlayer further down do the
        // same.
        return getPaymentHelper();
    }

    public PlaybackSessionManager getPlaybackSessions() {
        return getPaymentHelper();
    }

    public PlaybackSessionManager getModeManager() {
        return getPaymentHelper();
    }

    public PlaybackSessionManager getSessionRegistry() {
        return getPaymentHelper();
    }

    public PlaybackSessionManager sessionManager() {
        return getPaymentHelper();
    }

    public PlaybackSessionManager getSessionManager() {
        return getPaymentHelper();
    }

    /**
     * The current playback item (same object as getSearchIndex).
     */
    public PlaybackController getPlaybackState() {
        return getSearchIndex();
    }

    public PlaybackController getPlayerState() {
        // getPlayerState through playbackManager, and getLinearManager further down, all return
        // that same controller.
        return getSearchIndex();
    }

    public PlaybackController playerState() {
        return getSearchIndex();
    }

    public PlaybackController player() {
        return getSearchIndex();
    }

    public PlaybackController playback() {
        return getSearchIndex();
    }

    public PlaybackController contentRepository() {
        return getSearchIndex();
    }

    public PlaybackController getPlaybackManager() {
        return getSearchIndex();
    }

    public PlaybackController playbackManager() {
        return getSearchIndex();
    }

    public AdsManager getAdsManager() {
        // Returns the AdsManager from getRegistrationService, the same object getCueRepository
        // gives.
        return getRegistrationService();
    }

    // Purchases and permissions.

    public PurchaseRepository purchaseRepository() {
        // Each purchase getter returns the repository from getPlaybackQueue, so whichever is
        // called first also creates the billing manager and the TrackerCache.
        return getPlaybackQueue();
    }

    public PurchaseRepository getPurchaseRepository() {
        return getPlaybackQueue();
    }

    public PurchaseRepository purchase() {
        return getPlaybackQueue();
    }

    public PurchaseRepository getPurchaseSource() {
        return getPlaybackQueue();
    }

    public PurchaseRepository playbackState() {
        // Returns the PurchaseRepository, not the PlaybackController that getPlaybackState gives.
        return getPlaybackQueue();
    }

    /**
     * The Play billing client the purchase repository works with.
     */
    public SkuHolder getBillingManager() {
        // Called only for its side effect, which is creating storageBackend if the repository is
        // not yet built. If playbackQueue was assigned directly while storageBackend was null,
        // nothing creates it and null is returned.
        getPlaybackQueue();
        return storageBackend;
    }

    public TrackerCache getPermissionChecker() {
        // The four permission getters return the same TrackerCache that getPlaybackQueue passes
        // into the purchase repository.
        return getTrackerCache();
    }

    public TrackerCache getAccessChecker() {
        return getTrackerCache();
    }

    public TrackerCache contentAccess() {
        return getTrackerCache();
    }

    public TrackerCache userPrivileges() {
        return getTrackerCache();
    }

    // The user.

    public UserSessionHolder getPointsStore() {
        // Returns the shared UserSessionHolder.INSTANCE rather than a field of this locator;
        // getUserManager returns the same.
        return UserSessionHolder.INSTANCE;
    }

    public UserSessionHolder getUserManager() {
        return UserSessionHolder.INSTANCE;
    }

    public Menu getMenu() {
        // Returns the menu chosen once by getDownloadQueue.
        return getDownloadQueue();
    }

    public HistoryStore getHistoryStore() {
        // Built on the first call; accountManager returns the same HistoryStore.
        if (historyStore == null) {
            historyStore = new HistoryStore();
        }
        return historyStore;
    }

    public HistoryStore accountManager() {
        return getHistoryStore();
    }


    public CastController getRadioFactory() {
        // Returns the cast controller; its createPlayer default passes the radio service to
        // createSession.
        return getCacheStore();
    }

    /**
     * Tells the connected TV which show is open (isEnabled, then the show:// command).
     */
    public CastController getDeepLinkTracker() {
        return getCacheStore();
    }

    /**
     * Linear playback goes to the TV while a cast device is active.
     */
    public CastController playbackGuard() {
        return getCacheStore();
    }

    public CastController featureManager() {
        // Goes through getCacheStore like the other cast getters, so it also reapplies the display
        // config.
        return getCacheStore();
    }

    /**
     * The shared player sessions.
     */
    public PlaybackSessionManager videoPlayer() {
        return getPaymentHelper();
    }

    public PlaybackSessionManager getVideoManager() {
        return getPaymentHelper();
    }

    public PlaybackSessionManager getBookPlayer() {
        return getPaymentHelper();
    }

    public PlaybackController getLinearManager() {
        return getSearchIndex();
    }

    /**
     * The ad cues of the content playing (same object as getRegistrationService).
     */
    public AdsManager getCueRepository() {
        return getRegistrationService();
    }

    public ImageLoader getBlurHelper() {
        return getStorage();
    }

    /**
     * The local favorites, playlists and history, which also keep what was sent to a cast device.
     */
    public LocalContentManager castHistory() {
        // Returns the field directly with no lazy creation, so it is null until outside code
        // assigns localContent.
        return localContent;
    }

    /**
     * Fetches the signed-in user's avatar and background into the image cache, so the profile
     * screens show them at once.
     */
    public void preloadRemoteImages() {
        // Returns at once when UserSessionHolder.INSTANCE.d() gives null, before getStorage is
        // called, so in that case no image loader is created.
        Post user = UserSessionHolder.INSTANCE.d();
        if (user == null) {
            return;
        }
        ImageLoader loader = getStorage();
        // Null or empty URLs are skipped, and each request passes null as the second argument to
        // loadBitmapAsync.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            loader.loadBitmapAsync(user.getAvatar(), null);
        }
        if (!TextUtils.isEmpty(user.getBackground())) {
            loader.loadBitmapAsync(user.getBackground(), null);
        }
    }
}
