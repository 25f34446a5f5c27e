/*
 * Application object whose onCreate registers activity trackers and the event bus, measures the
 * screen, and publishes itself and its ServiceLocator through static and alias fields. It then
 * applies remote display settings to analytics, crash collection, ad-id lookup and trackers. It
 * also keeps login state: saveAuthToken writes the token and an absolute expiry to FavoriteHelper
 * storage, and getAuthToken reads them back and hides expired tokens. Login, logout and
 * notifyLoginChanged broadcast the change and clear cached or per-user data. Country code and user
 * agent are computed once and cached in fields, and most methods reach services through
 * App.instance.component, so they work only after onCreate has set it.
 */
package com.prinorix.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.starmedia.lava.R;

import e.w.b;

import app.logging.CrashReportingTree;
import app.analytics.AdIdentifierHolder;
import app.analytics.AppsFlyerTracker;
import app.analytics.FlurryTracker;
import app.analytics.ComScoreTracker;
import app.analytics.SettingsAdIdFetcher;
import app.analytics.AdvertisingIdFetcher;
import app.core2.AdConfig;
import app.core2.ActivityVisibilityTracker;
import com.prinorix.common.ContentApiObserver;
import app.core2.TlsSocketFactory;
import app.core2.ActivityStackTracker;
import app.session.ServiceLocator;
import app.core.RemoteConfigManager;
import app.config.AppConfig2;
import app.model.ShowItem;
import app.api.request.ContentApi;
import com.prinorix.network.request.RequestConfig;
import com.prinorix.network.request.RequestInterceptor;
import com.prinorix.network.request.auth.AuthInterceptor;
import app.core.media.WatchProgressStore;
import f.f.stubs.PlaceholderStub;
import f.f.stubs.StartupListener;
import app.subscription.UserSessionHolder;
import app.ui.helpers.FavoriteHelper;
import com.helpers.text.format.StringFormat;
import f.j.b.c.p2.j_2;
import f.j.b.c.p2.n_2;
import f.j.b.c.p2.p_2;
import f.j.b.c.p2.q;
import f.j.b.c.p2.s;
import f.j.b.e.g.e_2;
import f.j.d.k.j.j.c0;
import f.j.d.k.j.j.i0;
import f.s.a.a.i_2;

import h.a.k0.c2;
import h.a.k0.o2;
import h.a.t;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;

import timber.log.Timber;
import org.greenrobot.eventbus.EventBus;

public class App extends b {

    public ShowItem appSettings;
    public String authToken;
    /**
     * Absolute expiry in epoch seconds as last read by getAuthToken; 0 means none or expired.
     */
    public int tokenExpiry;
    /**
     * Window size in pixels from the default display's metrics, set in onCreate.
     */
    public Point screenSize;
    /**
     * Size from getDisplaySize, which may be a model-specific or physical mode size rather than
     * the window size above.
     */
    public Point displaySize;

    /**
     * Built once by getUserAgent; buildHttpConfig copies whatever value this holds at call time.
     */
    public String userAgent;

    public ActivityStackTracker activityTracker;
    public ActivityVisibilityTracker foregroundTracker;

    /**
     * Set in onCreate before the service locator is created.
     */
    public static App instance;

    public ServiceLocator component;

    public String deviceInfo;
    public boolean flagEnabled = false;

    public final AtomicBoolean isReady = new AtomicBoolean();

    /**
     * Set in onCreate: true when total device memory is at least 1.5 GiB, and false if reading
     * memory fails.
     */
    public boolean hasEnoughMemory = false;
    public double totalMemoryGb = 0;

    /**
     * Lower-case two-letter code cached by getCountryCode; null until first computed.
     */
    public String countryCode = null;

    /**
     * Builds a data source factory backed by the HTTP data source factory
     * from {@link #buildHttpConfig(n_2)}.
     *
     * @param bandwidthMeter The {@link n_2} passed to the built factories.
     */
    public j_2.a createDataSourceFactory(final  n_2 bandwidthMeter) {
        return new p_2(this, bandwidthMeter, buildHttpConfig(bandwidthMeter));
    }

    public s buildHttpConfig(n_2 bandwidthMeter) {
        q.b builder = new q.b();
        // userAgent is null until getUserAgent has run; onCreate calls it, so factories built
        // after startup get the full string.
        builder.c = userAgent;
        builder.b = bandwidthMeter;
        builder.d = 8000;
        builder.e = 8000;
        builder.f = true;
        // The builder itself is returned as the configured factory.
        return builder;
    }

    /**
     * Picks the panel size through a fixed order of checks: a model-specific system property, then
     * two model-name rules that give 3840x2160, then the display's modes or real size. The first
     * match wins.
     */
    public Point getDisplaySize(Display d) {
        Point point = new Point();
        // For this model the size comes from the sys.display-size property in WIDTHxHEIGHT form,
        // so "3840x2160" splits into two parts and yields Point(3840, 2160). Any other shape falls
        // through to the later checks.
        if (Build.MODEL.toLowerCase().contains("shield")) {
            String property = "";
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                // The hidden get method is static, so the receiver passed to invoke is ignored.
                property = (String) get.invoke(c, "sys.display-size");
            } catch (Exception e) {
                Timber.tag("NvGetProp").e(e.getMessage());
            }
            // A failed reflection leaves property empty, and parsing is skipped.
            if (!property.isEmpty()) {
                String[] split = property.split("x");
                if (split.length == 2)
                    return new Point(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
            }
        }

        if ((Build.MODEL != null) && Build.MODEL.startsWith("BRAVIA") &&
                getPackageManager().hasSystemFeature("com.sony.dtv.hardware.panel.qfhd")) {
            return new Point(3840, 2160);
        }

        if ((Build.MODEL != null) && Build.MODEL.contains("BRAVIA") && Build.MODEL.contains("4K")) {
            return new Point(3840, 2160);
        }

        // On API 23 and up, a missing display gives 1920x1080 and an empty mode list leaves the
        // point at 0x0. Otherwise the physical size of the first supported mode is used, which is
        // not necessarily the current mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (d == null) {
                point.x = 1920;
                point.y = 1080;
            } else {
                Display.Mode[] modes = d.getSupportedModes();
                if (modes.length > 0) {
                    Display.Mode mode = modes[0];
                    point.x = mode.getPhysicalWidth();
                    point.y = mode.getPhysicalHeight();
                }
            }
        } else {
            d.getRealSize(point);
        }
        return point;
    }

    /**
     * Decides once and caches the result: SIM country, then network country, then the configured
     * locale, then "us", always lower-cased. The cached value is returned on every later call,
     * even if the SIM or locale changes.
     */
    public String getCountryCode() {
        if (countryCode == null) {
            String tmpCode = null;

            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

            if (tm != null) {
                //SIM code check
                String simCode = tm.getSimCountryIso();
                // Only a two-letter SIM code is accepted; anything else, including an empty
                // string, falls back to the network.
                if (simCode != null && simCode.length() == 2) {
                    tmpCode = simCode.toLowerCase();
                } else {
                    //check network provider
                    String netCode = null;

                    if (tm.getPhoneType() == 2) { //CDMA
                        try {
                            Class c = Class.forName("android.os.SystemProperties");
                            Method get = c.getMethod("get", String.class);
                            String numeric = (String) get.invoke(c, "ro.cdma.home.operator.numeric");
                            // The first three digits of the operator number select a code from the
                            // switch: "31041" gives 310 and "US", which is stored below as "us".
                            // An unlisted prefix leaves netCode null.
                            if (numeric != null && numeric.length() >= 3) {
                                switch (Integer.parseInt(numeric.substring(0, 3))) {
                                    case 204:
                                        netCode = "NL";
                                        break;
                                    case 310:
                                    case 311:
                                    case 312:
                                    case 316:
                                        netCode = "US";
                                        break;
                                    case 330:
                                        netCode = "PR";
                                        break;
                                    case 450:
                                        netCode = "KR";
                                        break;
                                    case 232:
                                        netCode = "AT";
                                        break;
                                    case 460:
                                        netCode = "CN";
                                        break;
                                    case 455:
                                        netCode = "MO";
                                        break;
                                    case 634:
                                        netCode = "SD";
                                        break;
                                    case 262:
                                        netCode = "DE";
                                        break;
                                    case 283:
                                        netCode = "AM";
                                        break;
                                    case 414:
                                        netCode = "MM";
                                        break;
                                    case 255:
                                        netCode = "UA";
                                        break;
                                    case 434:
                                        netCode = "UZ";
                                        break;
                                    case 619:
                                        netCode = "SL";
                                        break;
                                    case 247:
                                        netCode = "LV";
                                        break;
                                }
                            }
                        } catch (StringIndexOutOfBoundsException | ClassNotFoundException | NoSuchMethodException
                                | IllegalAccessException | InvocationTargetException | NullPointerException ignored) {
                            // Any reflection failure leaves netCode null, so the locale is tried
                            // next.
                            netCode = null;
                        }
                    } else {
                        // Non-CDMA phones take the network's country code directly.
                        netCode = tm.getNetworkCountryIso();
                    }

                    if (netCode != null && netCode.length() == 2) {
                        tmpCode = netCode.toLowerCase();
                    }
                }
            }

            if (tmpCode == null) {
                //check system locale
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // API 24 and up reads the first locale of the list; older versions use the
                    // single configuration locale.
                    tmpCode = getApplicationContext().getResources().getConfiguration().getLocales().get(0).getCountry();
                } else {
                    tmpCode = getApplicationContext().getResources().getConfiguration().locale.getCountry();
                }
                // An empty or non-two-letter country, such as from a language-only locale, ends in
                // the default "us".
                if (tmpCode == null || tmpCode.length() != 2) {
                    tmpCode = "us";
                } else {
                    tmpCode = tmpCode.toLowerCase();
                }
            }

            countryCode = tmpCode;
        }
        Integer none = AdConfig.value;
        return countryCode;
    }

    /**
     * Returns the stored token only while its expiry lies in the future. When the cached expiry
     * has passed, including 0, the stored "expires" value is reread. With now = 1000, a stored
     * "1600" keeps the token valid, while "900" resets the expiry to 0 and the method returns
     * null. Because 0 is always in the past, every call while logged out rereads storage.
     */
    public String getAuthToken() {
        int current = (int) (System.currentTimeMillis() / 1000);
        if (tokenExpiry < current) {
            String loadedExpiry = FavoriteHelper.getString("expires");
            if (TextUtils.isEmpty(loadedExpiry)) {
                tokenExpiry = 0;
            } else {
                tokenExpiry = Integer.valueOf(loadedExpiry);
            }

            if (tokenExpiry < current) {
                tokenExpiry = 0;
            }
        }

        // The token is loaded from storage only when the field is empty, so a value set by
        // saveAuthToken takes precedence.
        if (TextUtils.isEmpty(authToken)) {
            authToken = FavoriteHelper.getString("auth_token");
        }

        if (tokenExpiry > 0 && !TextUtils.isEmpty(authToken)) {
            return authToken;
        }

        return null;
    }

    /**
     * Builds the string on first use only; later calls return the cached value.
     */
    public String getUserAgent() {
        if (userAgent == null) {
            String devVer = "2.1.0";
            try {
                // The VM version property replaces the 2.1.0 default whenever it can be read.
                devVer = System.getProperty("java.vm.version");
            } catch (Exception ignored) {}

            //always grab device details for UA
            String version = Build.VERSION.RELEASE;
            // Build values of "unknown", in any case, are replaced: the release becomes "Unknown
            // Version" and the model "Android", while the build id and manufacturer are dropped
            // together with their separators.
            if (version.equalsIgnoreCase("unknown"))
                version = "Unknown Version";
            String model = Build.MODEL;
            if (model.equalsIgnoreCase("unknown"))
                model = "Android";
            String build = Build.ID;
            if (!build.equalsIgnoreCase("unknown")) build = StringFormat.concat(" Build/", build);
            else build = "";
            String manufacturer = Build.MANUFACTURER;
            if (!manufacturer.equalsIgnoreCase("unknown"))
                manufacturer = StringFormat.concat("; ", manufacturer);
            else manufacturer = "";

            String appName = "CODESApp";
            // The app name comes from resources; "CODESApp" is kept only when there are no
            // resources.
            if (getResources() != null) {
                appName = getResources().getString(R.string.app_name);
            }

            StringBuilder builder = new StringBuilder();
            builder.append("Dalvik/");
            builder.append(devVer);
            builder.append(" (Linux; U; Android ");
            builder.append(version);
            builder.append("; ");
            // After the Dalvik and Android release prefix, the remaining parts go to StringFormat
            // in order: model, build, manufacturer and ") OTTera/", then version "14.920", a space
            // and the app name.
            StringFormat.append(builder, model, build, manufacturer, ") OTTera/");
            userAgent = StringFormat.appendToString(builder, "14.920", " ", appName);
        }
        return userAgent;
    }


    /**
     * Announces the login change through the login-status broadcast and the "update-login-btn"
     * intent. When the cache store is enabled, it then drops the cache entry keyed by whatever
     * getAuthToken returns at that moment.
     */
    public void notifyLoginChanged() {
        sendLoginStatusBroadcast();
        Intent i = new Intent("update-login-btn");
        e.t.a.a.a(this).c(i);
        if (App.instance.component.getCacheStore().isEnabled()) {
            App.instance.component.getCacheStore().remove("token://" + getAuthToken() + "/Android");
        }
    }

    public void logout() {
        // The token is cleared first, so notifyLoginChanged and the listeners it wakes already see
        // a logged-out state.
        saveAuthToken(null, 0);
        notifyLoginChanged();
        UserSessionHolder.setUser(null);
        FavoriteHelper.putString("password", null);
        ((FlurryTracker) App.instance.component.getNetworkClient()).setUserId(null);
        ((FlurryTracker) App.instance.component.getNetworkClient()).logEvent(R.string.event_logged_out);
        // Per-user data is wiped in turn: tracker cache items, downloads, recently watched,
        // favorites and the data hub, followed by a logout broadcast to the radio settings.
        App.instance.component.getTrackerCache().setItems(Collections.emptyList());
        App.instance.component.downloads.removeAllDownloads();
        App.instance.component.localContent.clearLocalRecentlyWatched();
        App.instance.component.localContent.clearFavorites();
        App.instance.component.dataHub.reset();
        sendBroadcast(new Intent("com.prinorix.radio.RadioSettings.LOGOUT"));

        // The anonymous token's cache entry is dropped as well, in addition to the one
        // notifyLoginChanged removed.
        if (App.instance.component.getCacheStore().isEnabled()) {
            App.instance.component.getCacheStore().remove("token://anonymous/Android");
        }
        ServiceLocator appContainer = App.instance.component;
        // The session store is created on first need; requireNonNull throws if hashers was never
        // set, and it does so before any store is created.
        if (appContainer.sessionStore == null) {
            Objects.requireNonNull(appContainer.hashers);
            appContainer.sessionStore = new PlaceholderStub();
        }
        PlaceholderStub watchProgressStore = appContainer.sessionStore;
        getApplicationContext();
        Objects.requireNonNull(watchProgressStore);
        // Watch progress entries are cleared through the class-level collection, so every user of
        // WatchProgressStore sees them gone.
        WatchProgressStore.entries.clear();
    }

    /** A login or registration answered with the user's profile: its token and the user are kept. */
    @org.greenrobot.eventbus.Subscribe
    public void onLogin(app.event.LoginEvent event) {
        // Events without a profile are ignored and leave the current login as it is.
        if (event.profile != null) {
            // getExpires is passed as a duration in seconds, and saveAuthToken turns it into an
            // absolute time.
            saveAuthToken(event.profile.getAuthToken(), event.profile.getExpires());
            UserSessionHolder.setUser(event.profile);
            notifyLoginChanged();
        }
    }

    public void sendLoginStatusBroadcast() {
        e.t.a.a.a(this).c(new Intent("com.prinorix.app.action.action_login_status_changed"));
    }

    public void saveAuthToken(String auth, int expiry) {
        // Saving the same non-empty token again with expiry 0 returns early, so the stored expiry
        // is not moved to now and the token stays valid.
        if (!TextUtils.isEmpty(auth) && auth.equals(authToken) && expiry == 0)
        {
            return;
        }

        // The stored expiry is absolute epoch seconds: now = 1000 with expiry 3600 stores "4600",
        // while expiry 0 stores now, which is expired once the clock passes it. The tokenExpiry
        // field is not updated here, because getAuthToken rereads storage only after its cached
        // value has passed.
        int exp = (int) (System.currentTimeMillis() / 1000 + (expiry));
        authToken = auth;
        // A null auth stores null for the token, which is how logout clears it.
        FavoriteHelper.putString("auth_token", auth);
        FavoriteHelper.putString("expires", Integer.toString(exp));

    }

    /**
     * Builds the content API from the geo-IP country of the login service's site, the data hub and
     * the local player. It attaches a ContentApiObserver to the interceptor list made with an
     * AuthInterceptor and publishes the client as component.discovery. This needs component and
     * the login site to be ready.
     */
    public void initPlayerStack() {
        RequestConfig rc = new RequestConfig(App.instance.component.getLoginService()
                .getSite().getGeoip().getCountry());
        final ContentApi client = new ContentApi(component.dataHub, rc, App.instance.component.getLocalPlayer());
        o2 interceptors = i_2.Y(
                new RequestInterceptor[]{new AuthInterceptor()});
        ((c2.e_2) interceptors).a(new ContentApiObserver(client));
        component.discovery = client;
    }

    @Override
    public void onCreate() {
        // Activity trackers and the event bus are registered first, so activities started later
        // are tracked and onLogin can receive LoginEvent posts.
        super.onCreate();
        registerActivityLifecycleCallbacks(activityTracker = new ActivityStackTracker());
        registerActivityLifecycleCallbacks(foregroundTracker = new ActivityVisibilityTracker());
        EventBus.getDefault().register(this);

        //setup screen sizes
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenSize = new Point();
        screenSize.x = displayMetrics.widthPixels;
        screenSize.y = displayMetrics.heightPixels;

        displaySize = getDisplaySize(windowManager.getDefaultDisplay());

        // plant the crash reporting tree into the logger
        Timber.plant(new CrashReportingTree());
        // instance, component and their aliases are assigned before any step that reaches
        // App.instance.component, and the later steps rely on that order.
        instance = this;
        component = new ServiceLocator(getApplicationContext());
        shared = this;
        services = serviceLocator = serviceComponent = components = component;
        observers = foregroundTracker;

        // The login service is initialised before the stored user is restored.
        component.getLoginService().init(instance);
        UserSessionHolder.restore();

        // This first call computes the country code and caches it for the rest of the process.
        Timber.tag("Device").d("Network Country:  " + getCountryCode());

        t<AppConfig2> displayConfig = RemoteConfigManager.observeDisplayConfig();

        Boolean useFirebaseTracker = displayConfig.f(AppConfig2::isFirebaseAnalyticsEnabled).j(false);

        // Firebase Analytics is instantiated only when the remote display config enables it.
        if (useFirebaseTracker) {
            FirebaseAnalytics.getInstance(this);
        }

        boolean useFabric = displayConfig.f(AppConfig2::isFabricEnabled).j(false);

        // apply the crash collection setting
        c0 crashlyticsCore = f.j.d.k.i_2.a().a;
        // The Fabric flag from the display config decides crash collection. The chosen value is
        // kept in memory and also written to shared preferences under
        // firebase_crashlytics_collection_enabled.
        Boolean collectionEnabled = useFabric;
        i0 dataCollection = crashlyticsCore.b;
        synchronized (dataCollection) {
            if (collectionEnabled != null) {
                dataCollection.f_4 = false;
            }
            Boolean resolvedEnabled;
            if (collectionEnabled != null) {
                resolvedEnabled = collectionEnabled;
            } else {
                f.j.d.g_2 firebaseApp = dataCollection.b;
                firebaseApp.a();
                resolvedEnabled = dataCollection.a(firebaseApp.a_4);
            }
            dataCollection.g = resolvedEnabled;
            SharedPreferences.Editor editor = dataCollection.a.edit();
            if (collectionEnabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", collectionEnabled);
            } else {
                editor.remove("firebase_crashlytics_collection_enabled");
            }
            editor.apply();
            synchronized (dataCollection.c) {
                if (dataCollection.b()) {
                    if (!dataCollection.e) {
                        dataCollection.d.b(null);
                        dataCollection.e = true;
                    }
                } else if (dataCollection.e) {
                    dataCollection.d = new f.j.b.e.o.h_2<>();
                    dataCollection.e = false;
                }
            }
        }

        // The user agent is built here, so HTTP factories created afterwards include it.
        getUserAgent();

        //Init IDFA machine early
        AdIdentifierHolder idfaMachine = (AdIdentifierHolder) App.instance.component.getWifiMonitor();
        Objects.requireNonNull(idfaMachine);
        // With the age gate off, the advertising id is fetched on the holder's executor. A check
        // result of 0 takes the Play services fetcher, and any other result reads the id from
        // device settings.
        if (!RemoteConfigManager.observeDisplayConfig().f(AppConfig2::isAgeGateEnabled).j(false)){
            Object availabilityLock = e_2.c;
            if (e_2.d.d(idfaMachine.context) == 0) {
                Timber.d("request from google play services");
                // non-blocking call to get IDFA from google play service
                idfaMachine.executor.execute(new AdvertisingIdFetcher(idfaMachine));
            } else {
                Timber.d("request from device");
                // non-blocking call to get IDFA from device settings
                idfaMachine.executor.execute(new SettingsAdIdFetcher(idfaMachine));
            }
        } else {
            // With the age gate on, no lookup runs, and a fixed id and a do-not-track value of "1"
            // are set instead.
            Timber.w("COPPA prohibits to tracking ads on device");
            idfaMachine.idfa.set("00000000-0000-0000-0000-000000000000");
            idfaMachine.doNotTrack.set("1");
        }

        instance.component.getNodleManager().start(getApplicationContext());

        {
            try {
                ActivityManager activityManager = (ActivityManager) instance.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(mi);
                // Total memory is converted to GiB by dividing by 2^30. For example, 2147483648
                // bytes gives 2.0 and passes the 1.5 threshold, while exactly 1 GiB does not.
                totalMemoryGb = mi.totalMem / 1073741824.;
                if (totalMemoryGb >= 1.5) {
                    hasEnoughMemory = true;
                } else {
                    hasEnoughMemory = false;
                }
            } catch (Exception e) {
                // Any failure, such as a missing activity service, counts as low memory.
                hasEnoughMemory = false;
            }
        }

        // custom socket factory for API levels below 22
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                // If the TLS factory cannot be built, the errors are only printed and the default
                // socket factory is left unchanged.
                HttpsURLConnection.setDefaultSSLSocketFactory(new TlsSocketFactory());
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        // When the config object read here is null, this step and the AppsFlyer step below are
        // skipped; onConfigurationLoaded starts AppsFlyer once the configuration has been merged.
        Object vizbeeConfig = RemoteConfigManager.observeDisplayConfig().a;
        if (vizbeeConfig != null && !TextUtils.isEmpty(
                ((AppConfig2) vizbeeConfig).getVizbeeId())) {
            // With getVizbeeId non-empty, this only checks that the prefs component exists, and
            // throws if it is null.
            Objects.requireNonNull((StartupListener) App.instance.component.getPrefs());
        }

        //appsflyer
        Object appsFlyerConfig = RemoteConfigManager.observeDisplayConfig().a;
        if (appsFlyerConfig != null) {
            AppConfig2 config = (AppConfig2) appsFlyerConfig;
            // AppsFlyer starts here only when a dev id is configured.
            if (!TextUtils.isEmpty(config.getAppsFlyerDevId())) {
                ((AppsFlyerTracker) App.instance.component.getRemoteDevices())
                        .initialize(config.getAppsFlyerDevId());
            }
        }
    }


    /**
     * The same service locator as {@link #component}, under the names other callers use; all of
     * them are set together in onCreate.
     */
    public ServiceLocator services;
    public ServiceLocator serviceLocator;
    public ServiceLocator serviceComponent;
    public ServiceLocator components;

    /**
     * The running App, the same object as {@link #instance}.
     */
    public static App shared;

    /**
     * The tracker playback listeners register with (foregroundTracker).
     */
    public ActivityVisibilityTracker observers;

    public ServiceLocator getComponent() {
        return component;
    }

    /**
     * The valid auth token of the signed-in user, or null (see getAuthToken).
     */
    public String getUserToken() {
        return getAuthToken();
    }

    /**
     * The HTTP data source factory for players that build their own data source factory.
     */
    public s createHttpDataSourceFactory(n_2 bandwidthMeter) {
        return buildHttpConfig(bandwidthMeter);
    }

    /**
     * Called once the server configuration has been merged. Starts the trackers whose keys come
     * with the configuration: Kochava (kochava_id), comScore (comscore id and app name, then its
     * streaming object) and AppsFlyer. Each tracker checks the COPPA flag itself and is set up at
     * most once.
     */
    public void onConfigurationLoaded() {
        Object loaded = RemoteConfigManager.observeDisplayConfig().a;
        // Nothing is started when no configuration object is available yet.
        if (loaded == null) {
            return;
        }
        AppConfig2 config = (AppConfig2) loaded;
        // The analytics tracker receives its id even when it is empty; of the trackers here, only
        // AppsFlyer is guarded by an emptiness check.
        component.getAnalyticsTracker().start(config.getKochavaId());
        ((ComScoreTracker) component.getPlaybackHost()).setup(config.getComScoreId(), config.getComScoreAppName());
        component.getPlaybackHost().start();
        if (!TextUtils.isEmpty(config.getAppsFlyerDevId())) {
            ((AppsFlyerTracker) component.getRemoteDevices()).initialize(config.getAppsFlyerDevId());
        }
    }
}
