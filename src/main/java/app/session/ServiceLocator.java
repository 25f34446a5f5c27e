package app.session;

import android.content.Context;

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
import app.stubs.PlaybackSession;
import f.f.stubs.StartupListener;
import app.stubs.TrackerIndex;
import app.ui.helpers.FontManager;

import h.a.t;

import java.util.ArrayList;
import java.util.List;

/**
 * Service Locator (manager of cross module dependency injection).
 * All app wide dependencies are set here.
 */
public class ServiceLocator implements SessionModule {
    public final Context appContext;
    public final TimerRegistry timers;
    public final AppBase hashers;
    public final TrackerFactory factories;
    public final Dispatcher dispatcher;
    public final AdRequesterFactory bindings;
    public PlaybackController searchIndex;
    public PurchaseRepository playbackQueue;
    public PlaybackTracker playbackHost;
    public DataHub dataHub;
    public TrackerMarker tracker;
    public AdEventMarker playerFactory;
    public AdTracker discovery;
    public EventMarker deviceProvider;
    public PlaybackSessionManager paymentHelper;
    public SkuHolder storageBackend;
    public TrackerCache trackerCache;
    public PlaybackSession sessionStore;
    public TrackerIndex cacheIndex;
    public DownloadsManager downloads;
    public DeviceInfo localPlayer;
    public CastController cacheStore;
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
    public FlurryTrackerApi networkClient;
    public AppInfo appInfo;
    public ImageLoader storage;


    public NodleAnalytics analytics;


    /**
     * Only the helpers built here are final; every other dependency is created lazily by its
     * getter.
     */
    public ServiceLocator(Context appContext) {
        timers = new TimerRegistry();
        hashers = new AppBase();
        factories = new TrackerFactory();
        dispatcher = new Dispatcher();
        bindings = new AdRequesterFactory();
        this.appContext = appContext;
    }
    public final List<Object> listeners = new ArrayList<>();
    /**
     * Listeners are kept in the list even if already registered on the bus; registration with the
     * bus happens at most once per listener.
     */
    public void registerListener(Object listener) { listeners.add(listener);
        if (!o.b.a.c.b().f(listener)) {
            o.b.a.c.b().k(listener);
        }
    }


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

    public Menu getDownloadQueue() {
        if (downloadQueue == null) {
            downloadQueue = new SectionMenuItem();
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
     * The config is applied before the null check, so a config with the Vizbee id set yields the
     * no-op controller instead of the default one.
     */
    public CastController getCacheStore() {
        // Apply the current display config first; it may swap in the no-op controller
        t displayConfig = RemoteConfigManager.observeDisplayConfig();
        ActiveSessionConsumer consumer = new ActiveSessionConsumer(this);
        // With no current config value the consumer is skipped and the default controller is
        // created if none exists.
        Object config = displayConfig.a;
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
            // Built from the global App instance rather than the stored context, so it needs that
            // instance set before the first call.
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
            playerFactory = new NonceAdRequester();
        }
        return playerFactory;
    }

    public AdIdentifierProvider getWifiMonitor() {
        if (wifiMonitor == null) {
            wifiMonitor = new AdIdentifierHolder(appContext);
        }
        return wifiMonitor;
    }

    /**
     * Only this getter uses double-checked locking; the other lazy getters are unsynchronized and
     * may create duplicates if raced from several threads.
     */
    public ImageLoader getStorage() {
        if (storage == null) {
            synchronized (ImageLoader.class) {
                if (storage == null) {
                    storage = new GlideImageLoader();
                }
            }
        }
        return storage;
    }

    /**
     * Returns and fills the tracker field, not the discovery field.
     */
    public TrackerMarker getDiscovery() {
        if (tracker == null) {
            tracker = new TrackerImpl(appContext);
        }
        return tracker;
    }

    public NodleManager getNodleManager() {
        if (nodleManager == null) {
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

    /**
     * The billing backend is created first because the repository needs both it and the tracker
     * cache at construction.
     */
    public PurchaseRepository getPlaybackQueue() {
        if (playbackQueue == null) {
            // An already assigned storage backend is reused, so it can be set before the first
            // call.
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
            prefs = new StartupListener();
        }
        return prefs;
    }

}
