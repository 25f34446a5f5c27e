/*
 * Sends registrations, identity links, named events and purchases to an external tracking SDK, but
 * only after start has run with a non-empty key and only while isOptedOut is false. start must
 * come first. It sets started, starts the SDK with the key under the SDK's lock, sets the SDK log
 * level to INFO and loads allowedEvents from remote config. Every other method returns without
 * effect until started is true. logEvent and logPurchase also pass only types listed in
 * allowedEvents. The opt-out check asks remote config on each call instead of keeping a copy.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import app.core.RemoteConfigManager;
import app.config.AppConfig2;

import f.m.b.e.a.i_2;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import timber.log.Timber;

public class AnalyticsTracker implements TrackerMarker, OptOutChecker
{
    public final Context context;
    /**
     * Stays null until start reads the remote getKochavaEnabledEvents list; while it is null,
     * logEvent and logPurchase do nothing.
     */
    public List<String>  allowedEvents;
    /**
     * Set once by start and never cleared here, so the setup in start runs at most once per
     * instance.
     */
    public boolean       started = false;



    public AnalyticsTracker(Context context) {
        Timber.i("initialized", new Object[0]);
        this.context = context;
    }



    /**
     * True when remote config reports COPPA mode, and it is read anew on each call. Every method
     * here that passes data to the SDK checks it first.
     */
    public final boolean isOptedOut() {
        return (Boolean) RemoteConfigManager.getInstance().mapConfig(AppConfig2::isCoppaEnabled).j(false);
    }



    @Override
    public void start(String apiKey) {
        if (!TextUtils.isEmpty(apiKey) && !started && !isOptedOut()) {
            // started is set before the SDK is called, so a repeated start is ignored even when
            // this call's key is rejected below, which is only logged.
            started = true;

            f.m.b.c tracker = f.m.b.b.b();
            f.m.b.b trackerImpl = (f.m.b.b) tracker;
            Objects.requireNonNull(trackerImpl);
            f.m.a.f.a.c logger;
            synchronized (f.m.b.b.j) {
                logger = f.m.b.b.i;
                f.m.b.n.b.a.c(logger, "Host called API: Start With App GUID " + apiKey);
                if (f.j.b.f.a.t0(apiKey)) {
                    logger.a.b(6, logger.b, logger.c, "startWithAppGuid failed, invalid app guid");
                } else {
                    trackerImpl.a(this.context, apiKey, null);
                }
            }

            // Log level: INFO
            f.m.b.c levelTracker = f.m.b.b.b();
            f.m.b.n.a level = f.m.b.n.a.INFO;
            Objects.requireNonNull((f.m.b.b) levelTracker);
            f.m.b.n.b.a.c(logger, "Host called API: Set Log Level " + level);
            f.m.b.n.b.a.b().b = level.d();
            if (level.d() < 4) {
                logger.d(level + " log level detected. Set to Info or lower prior to publishing");
            }

            // Read once here, after the SDK start and log level steps.
            allowedEvents = (List) RemoteConfigManager.getInstance()
                                               .mapConfig(AppConfig2::getKochavaEnabledEvents)
                                               .j(null);
        }
    }



    @Override
    public void registerIdentity(String externalId, String email) {
        // The id is always linked under the fixed name user_id. A rejected link, such as a
        // duplicate, is only logged, so the caller gets no sign of the failure.
        if (!TextUtils.isEmpty(externalId) && !isOptedOut() && started)
        {
            f.m.b.b tracker = (f.m.b.b) f.m.b.b.b();
            Objects.requireNonNull(tracker);
            synchronized (f.m.b.b.j) {
                f.m.a.f.a.c logger = f.m.b.b.i;
                f.m.b.n.b.a.c(logger, "Host called API: Register Identity Link " + "user_id");
                if (f.j.b.f.a.t0("user_id")) {
                    logger.a.b(5, logger.b, logger.c, "registerIdentityLink failed, invalid name");
                } else {
                    f.m.a.c.a.c identityLinks = ((i_2) tracker.c_3).d();
                    f.m.a.e.a.d_2 value = f.m.a.e.a.c.h(externalId);
                    if (!((f.m.a.c.a.b) identityLinks).d("user_id", value)) {
                        logger.a.b(5, logger.b, logger.c, "registerIdentityLink failed, duplicate or invalid identity link");
                    }
                }
            }
        }
    }



    @Override
    public void logRegistration(Map<String, Object> contactData) {
        // Unlike logEvent and logPurchase, this path has no allowedEvents filter; the whole
        // contactData map becomes the event's JSON data.
        if (started && !isOptedOut()) {
            f.m.b.h.b event = f.m.b.h.a.b(f.m.b.h.c.REGISTRATION_COMPLETE);
            JSONObject data = new JSONObject(contactData);
            f.m.b.h.a eventImpl = (f.m.b.h.a) event;
            eventImpl.g(data);
            eventImpl.c();
        }
    }



    @Override
    public void logEvent(String type, String name, Map<String, Object> payload) {
        // type only decides whether the event may go out, by exact match in allowedEvents; name is
        // what the event is built from, and payload becomes its JSON data.
        if (started && !isOptedOut() && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(name)) {
            if (allowedEvents != null && allowedEvents.contains(type)) {
                f.m.b.h.a event = new f.m.b.h.a(f.j.b.f.a.R0(name, ""));
                event.g(new JSONObject(payload));
                event.c();
            }
        }
    }



    @Override
    public void logPurchase(String type, double value, String currency, String name, String customKey, String contentId, String customValue) {
        // currency and name must be non-null. type is matched against allowedEvents
        // case-sensitively, while the branch below ignores case: for example, type Subscribe is
        // built as a subscription only if the list holds Subscribe exactly.
        if (!isOptedOut() && currency != null && name != null && started) {
            if (allowedEvents != null && allowedEvents.contains(type)) {
                f.m.b.h.a b;
                // Any listed type other than free_trial or subscribe, in any letter case, becomes
                // a generic purchase event.
                if (type.equalsIgnoreCase("free_trial")) {
                    b = (f.m.b.h.a) f.m.b.h.a.b(f.m.b.h.c.START_TRIAL);
                } else if (type.equalsIgnoreCase("subscribe")) {
                    b = (f.m.b.h.a) f.m.b.h.a.b(f.m.b.h.c.SUBSCRIBE);
                } else {
                    b = (f.m.b.h.a) f.m.b.h.a.b(f.m.b.h.c.PURCHASE);
                }

                synchronized (b) {
                    b.d("price", value);
                }
                synchronized (b) {
                    b.e("name", name);
                }
                synchronized (b) {
                    b.e("currency", currency);
                }

                // content_id is attached only when contentId is non-empty, and the custom field
                // only when customKey is non-empty; customValue is passed as given, even if null.
                if (!TextUtils.isEmpty(contentId)) {
                    synchronized (b) {
                        b.e("content_id", contentId);
                    }
                }

                if (!TextUtils.isEmpty(customKey))
                    b.f(customKey, customValue);

                b.c();
            }
        }
    }
}
