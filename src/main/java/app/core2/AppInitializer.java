/*
 * Builds the app-wide services once and stores them on the ServiceLocator in dependency order. A
 * shared DatabaseHelper backs downloads and local content, then come the command and playback
 * listeners, the content loader with its broadcast receiver, the DataHub built from login
 * settings, and the ContentApi that depends on it. It then runs the analytics SDK setup when
 * remote config holds an API key, initializes storage and chooses a files directory. The static
 * initialized flag and App.isReady are set only at the very end, and start adds
 * publishSharedComponents after initialize.
 */
package app.core2;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.prinorix.app.App;
import com.prinorix.storage.DatabaseHelper;
import com.prinorix.storage.DownloadsManagerImpl;
import com.prinorix.storage.LocalContentManagerImpl;
import com.prinorix.storage.ObjectStorage;

import app.analytics.FlurryTracker;
import app.api.request.ContentApi;
import app.api.request.DataHub;
import app.api.request.loader.ContentLoaderImpl;
import app.api.request.model.CatalogItem;
import app.api.request.model.RequestSource;
import app.api.request.model.items.DefaultCatalogItem;
import app.cms.command.CmsCommandDispatcher;
import app.core.RemoteConfigManager;
import app.config.AppConfig2;
import app.config.NetworkConfig;
import app.config.Settings;
import app.playback.session.PlaybackSessionManager;
import app.session.ServiceLocator;

import f.h.a.b;
import f.h.b.a$b;
import f.h.b.a$d;
import f.h.b.a$f;
import f.h.b.a$g;
import f.h.b.a$h;
import f.h.b.a5;
import f.h.b.h0;
import f.h.b.j7;
import f.h.b.l1;
import f.h.b.p2;
import f.h.b.t0;

import h.a.k0.c2;
import h.a.k0.o2;
import h.a.t;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class AppInitializer
{
    /**
     * Static, so the once-only guard covers every AppInitializer instance. It is set only after
     * all steps finish, so a call that throws midway leaves it false and a later call starts over.
     */
    public final static AtomicBoolean initialized = new AtomicBoolean();
    public final        ServiceLocator appComponents;
    public final        App app;



    public AppInitializer(App app) {
        this.app = app;
        this.appComponents = app.component;
    }



    // Sets up the app-wide components once; later calls are ignored.
    public void initialize() {
        if (initialized.get()) {
            Timber.i("prevented attempt to initialize the app more than one time", new Object[0]);
            return;
        }

        // One helper serves both the downloads manager and the object storage, so both work on the
        // same database.
        DatabaseHelper helper = new DatabaseHelper(this.app);
        app.component.downloads = new DownloadsManagerImpl(app, helper);
        appComponents.localContent = new LocalContentManagerImpl(new ObjectStorage(helper));

        appComponents.registerListener(new CmsCommandDispatcher());
        appComponents.registerListener(PlaybackSessionManager.getInstance());

        ContentLoaderImpl contentLoader = new ContentLoaderImpl(this.app);
        // The receiver is registered before the loader is stored on the locator.
        contentLoader.context.registerReceiver(contentLoader.receiver, ContentLoaderImpl.intentFilter);
        appComponents.contentLoader = contentLoader;

        Settings settings = App.instance.component.getLoginService().getSettings();
        NetworkConfig network = settings.getNetwork();
        int appInfoId = (Integer) t.h(App.instance.component.getLoginService().getSettings().getConfiguration().getAppInfoId()).j(0);
        // DataHub is built and started before ContentApi, which takes it as a constructor
        // argument.
        appComponents.dataHub = new DataHub(app, network, appInfoId);
        appComponents.dataHub.start();

        RequestSource requestSource = new RequestSource(settings.getConfiguration().getRequestConfig());
        ContentApi discoveryApi = new ContentApi(appComponents.dataHub, requestSource, App.instance.component.getLocalPlayer());
        // The array holds just a DefaultCatalogItem; ItemCollector adds each item it accepts to
        // discoveryApi.disposables.
        o2 items = f.s.a.a.i_2.Y(new CatalogItem[]{new DefaultCatalogItem()});
        ((c2.e_2) items).a(new ItemCollector(discoveryApi));

        appComponents.discovery = discoveryApi;

        // A missing analytics component throws NullPointerException here, before the initialized
        // flag is set.
        Objects.requireNonNull(App.instance.component.getAnalytics());
        // getNetworkClient's result is cast to FlurryTracker; any other type throws
        // ClassCastException.
        FlurryTracker flurryTracker = (FlurryTracker) App.instance.component.getNetworkClient();
        Objects.requireNonNull(flurryTracker);

        // Flurry SDK setup, only when an API key is configured
        String flurryApiKey = (String) RemoteConfigManager.getInstance().mapConfig(AppConfig2::getFlurryApiKeyAndroid).j(null);
        // With no key the whole SDK block is skipped and flurryTracker.enabled keeps its value.
        // With a key, enabled is set true after the block even when the condition on the next line
        // is false.
        if (!TextUtils.isEmpty(flurryApiKey)) {
            ArrayList modules = new ArrayList<>();
            Context context = flurryTracker.context;
            if (b.a()) {
                if (TextUtils.isEmpty(flurryApiKey)) {
                    throw new IllegalArgumentException("API key not specified");
                }
                h0.a = context.getApplicationContext();
                t0.a().b = flurryApiKey;
                f.h.b.a agent = f.h.b.a.l();
                if (f.h.b.a.t.get()) {
                    l1.a(2, "FlurryAgentImpl", "Invalid call to Init. Flurry is already initialized");
                } else {
                    l1.a(2, "FlurryAgentImpl", "Initializing Flurry SDK");
                    if (f.h.b.a.t.get()) {
                        l1.a(2, "FlurryAgentImpl", "Overridden call to register. Flurry is already initialized");
                    }
                    Objects.requireNonNull(agent);
                    p2.a();
                    agent.d(new a$d(agent, context, modules));
                    a5 defaults;
                    synchronized (a5.class) {
                        if (a5.p == null) {
                            a5.p = new a5();
                        }
                        defaults = a5.p;
                    }
                    j7 providers = j7.a();
                    if (providers != null) {
                        providers.a.j(defaults.g);
                        providers.b.j(defaults.h);
                        providers.c.j(defaults.e);
                        providers.d.j(defaults.f);
                        providers.e.j(defaults.k);
                        providers.f.j(defaults.c);
                        providers.g.j(defaults.d);
                        providers.h.j(defaults.j);
                        providers.i.j(defaults.a);
                        providers.j.j(defaults.i);
                        providers.k.j(defaults.b);
                        providers.l.j(defaults.l);
                        providers.n.j(defaults.m);
                        providers.o.j(defaults.n);
                        providers.p.j(defaults.o);
                    }
                    t0 keyHolder = t0.a();
                    if (TextUtils.isEmpty(keyHolder.a)) {
                        keyHolder.a = keyHolder.b;
                    }
                    j7.a().i.h();
                    f.h.b.u locationProvider = j7.a().a;
                    locationProvider.u = false;
                    l1.a(5, "LocationProvider",
                            "Location analytics report is disabled, please enable it to improve your Flurry analytics metrics.");
                    locationProvider.d(new f.h.b.v(locationProvider));
                    j7.a().f.v = true;
                    l1.a = true;
                    l1.b = 5;
                    agent.d(new a$b(agent, 10000L, null));
                    agent.d(new a$h(agent, true, false));
                    agent.d(new a$f(agent, 0, context));
                    agent.d(new a$g(agent, false));
                    f.h.b.a.t.set(true);
                }
            }
            flurryTracker.enabled = true;
        }

        App.instance.component.getStorage().init(app);

        // Reset first, so the stored path is null when neither directory is available instead of
        // keeping an earlier value.
        e.e0.a.c = null;
        String storageState = Environment.getExternalStorageState();
        File fileDir = app.getExternalFilesDir(null);
        // External app storage is used only when its state is mounted (Environment.MEDIA_MOUNTED)
        // and the directory exists; otherwise the internal files directory is used.
        if ("mounted".equals(storageState) && fileDir != null)
        {
            // Media is available
            e.e0.a.c = fileDir.getAbsolutePath();
        }
        else
        {
            if (app.getFilesDir() != null)
                e.e0.a.c = app.getFilesDir().getAbsolutePath();
        }

        initialized.set(true);
        App.instance.isReady.set(true);
    }



    /**
     * Runs initialize, then publishes the components it built under the other names the
     * ServiceLocator's callers read.
     */
    public void start() {
        // publishSharedComponents runs even when initialize returned early because the app was
        // already initialized, so repeated start calls publish again.
        initialize();
        appComponents.publishSharedComponents();
    }
}
