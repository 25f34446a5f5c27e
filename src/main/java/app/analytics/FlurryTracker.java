/*
 * Logs app events by passing event names, mostly resolved from string resource ids, with optional
 * parameter maps to f.h.a.b. Row indexes and watch times are first bucketed into fixed ranges and
 * sent as parameters. Event and session calls return early while enabled is false; reportMetric
 * and removeMetric do not read it. The tracker-interface methods near the end only forward to the
 * log and session methods above, where the enabled check happens.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;

import com.starmedia.lava.R;

import app.core.RemoteConfigManager;
import app.model.ContentItem;
import app.subscription.UserSessionHolder;
import f.h.b.a$e;
import f.h.b.a$j;
import f.h.b.l1;
import f.s.a.a.i_2;

import java.util.Map;

import timber.log.Timber;

public class FlurryTracker implements FlurryTrackerApi, app.core.analytics.AnalyticsTracker, app.core.analytics.EventTracker,
        app.core.analytics.Analytics, app.core.analytics.AdsAnalytics {

    public final Context context;
    /**
     * Checked at the start of event and session calls; logIndexedEvent checks it only just before
     * sending.
     */
    public boolean enabled = false;

    public FlurryTracker(Context context) {
        this.context = context;
        Timber.i("initialized");
    }

    public void logEventByName(String eventName) {
        if (!enabled) {
            return;
        }

        f.h.a.b.b(eventName);
    }

    public void logEvent(int eventId) {
        if (!enabled) {
            return;
        }

        // eventId is a string resource id, and its text is the event name that is sent.
        f.h.a.b.b(context.getString(eventId));
    }

    public void logEventWithParam(int eventId, String key, String parameter) {
        if (!enabled) {
            return;
        }

        f.h.a.b.c(context.getString(eventId), new h.a.m_2.h_2<>(key, parameter));
    }

    public void logEventWithParams(int eventId, Map<String, String> params) {
        if (!enabled) {
            return;
        }

        f.h.a.b.c(context.getString(eventId), params);
    }

    public void reportMetric(Context context, RemoteConfigManager.ActivityType activityType) {
        // The activity value from remote config is passed as is, while removeMetric negates it. A
        // value of 5 is reported as 5 and removed as -5.
        final int metric = RemoteConfigManager.getActivityValue(activityType);

        // Nothing happens for a null context; the consumer is given the config only when the
        // object read from displayConfig is non-null.
        if (context != null) {
            h.a.t displayConfig = RemoteConfigManager.observeDisplayConfig();
            PointsUpdateConsumer listener = new PointsUpdateConsumer(metric, context);
            Object config = displayConfig.a;
            if (config != null) {
                listener.accept(config);
            }
        }
    }

    public void removeMetric(Context context, RemoteConfigManager.ActivityType activityType) {
        final int metric = -RemoteConfigManager.getActivityValue(activityType);

        if (context != null) {
            h.a.t displayConfig = RemoteConfigManager.observeDisplayConfig();
            PointsUpdateConsumer listener = new PointsUpdateConsumer(metric, context);
            Object config = displayConfig.a;
            if (config != null) {
                listener.accept(config);
            }
        }
    }

    public void startSession() {
        if (!enabled) {
            return;
        }

        Context context = this.context;
        // There are three outcomes, told apart by the logged messages: an Activity context is left
        // to the SDK, an agent whose flag is not yet set logs an invalid call, and otherwise
        // agent.d receives a new a$j.
        if (f.h.a.b.a()) {
            f.h.b.a agent = f.h.b.a.l();
            // Activities have their sessions managed by the Flurry SDK itself
            if (context instanceof Activity) {
                l1.a(3, "FlurryAgentImpl", "Activity's session is controlled by Flurry SDK");
            } else if (!f.h.b.a.t.get()) {
                l1.a(2, "FlurryAgentImpl", "Invalid call to onStartSession. Flurry is not initialized");
            } else {
                agent.d(new a$j(agent));
            }
        }
    }

    public void endSession() {
        if (!enabled) {
            return;
        }

        Context context = this.context;
        if (f.h.a.b.a()) {
            f.h.b.a.l().m(context);
        }
    }

    public void logIndexedEvent(int eventId, ContentItem contentItem) {

        // Rows 1 to 3 keep their own number, followed by the buckets 4-10, 11-20, 21-30 and
        // 31-Max; index 0 or a negative index stays "N/A". For example, 7 gives "4-10".
        int index = contentItem.getRowIndex();

        String indexGrouping = "N/A";

        if (index != 0) {
            if (index == 1) {
                indexGrouping = "1";
            } else if (index == 2) {
                indexGrouping = "2";
            } else if (index == 3) {
                indexGrouping = "3";
            } else if (index >= 4 && index <= 10) {
                indexGrouping = "4-10";
            } else if (index >= 11 && index <= 20) {
                indexGrouping = "11-20";
            } else if (index >= 21 && index <= 30) {
                indexGrouping = "21-30";
            } else if (index >= 31) {
                indexGrouping = "31-Max";
            }
        }

        String userState = UserSessionHolder.getUserStatus();

        h.a.m_2.i_2<String, String> params = new h.a.m_2.i_2<>("Index", indexGrouping, "User State", userState);

        // The parameters are built before this check, so getUserStatus runs even while the tracker
        // is disabled.
        if (enabled) {
            f.h.a.b.c(context.getString(eventId), params);
        }
    }

    public void logUserState(int eventId) {
        String userState = UserSessionHolder.getUserStatus();
        logEventWithParam(eventId, "User State", userState);
    }

    public void logWatchTime(int totalWatchTimeInSeconds, int videoDurationInSeconds) {

        String watchTime = "N/A";

        // Seconds are bucketed: 0 or negative gives "N/A", 45 gives "31-60" and 3001 gives ">
        // 3000".
        if (totalWatchTimeInSeconds == 0) {
            watchTime = "N/A";
        } else if (totalWatchTimeInSeconds >= 1 && totalWatchTimeInSeconds <= 10) {
            watchTime = "1-10";
        } else if (totalWatchTimeInSeconds >= 11 && totalWatchTimeInSeconds <= 30) {
            watchTime = "11-30";
        } else if (totalWatchTimeInSeconds >= 31 && totalWatchTimeInSeconds <= 60) {
            watchTime = "31-60";
        } else if (totalWatchTimeInSeconds >= 61 && totalWatchTimeInSeconds <= 300) {
            watchTime = "61-300";
        } else if (totalWatchTimeInSeconds >= 301 && totalWatchTimeInSeconds <= 600) {
            watchTime = "301-600";
        } else if (totalWatchTimeInSeconds >= 601 && totalWatchTimeInSeconds <= 3000) {
            watchTime = "601-3000";
        } else if (totalWatchTimeInSeconds >= 3001) {
            watchTime = "> 3000";
        }

        String completedVideo = "Yes";

        // Completed means watch time is at least the duration. 90 of 120 seconds gives "No", 120
        // of 120 gives "Yes", and a 0 duration with a non-negative watch time gives "Yes".
        boolean notFinished = videoDurationInSeconds - totalWatchTimeInSeconds > 0;

        if (notFinished) {
            completedVideo = "No";
        } else {
            completedVideo = "Yes";
        }

        String userState = UserSessionHolder.getUserStatus();

        Map<String, String> params = i_2.V(
                "Time Watched in Seconds", watchTime,
                "Completed Video", completedVideo,
                "User State", userState);

        // Sent through logEventWithParams, which applies the enabled check.
        logEventWithParams(R.string.event_finished_watching_video, params);
    }

    /**
     * Unlike startSession, there is no Activity case: the user id goes to the agent only once its
     * flag is set, and otherwise an invalid call is logged.
     */
    public void setUserId(String userId) {
        if (enabled && f.h.a.b.a()) {
            f.h.b.a agent = f.h.b.a.l();
            if (!f.h.b.a.t.get()) {
                l1.a(2, "FlurryAgentImpl", "Invalid call to setUserId. Flurry is not initialized");
            } else {
                agent.d(new a$e(agent, userId));
            }
        }
    }

    /**
     * Logs the event with one parameter, as logEventWithParam does.
     */
    @Override
    public void logEvent(int eventId, String key, String parameter) {
        logEventWithParam(eventId, key, parameter);
    }

    /**
     * Forwards to logEvent, which resolves the resource id into the event name.
     */
    public void trackEvent(int eventId) {
        logEvent(eventId);
    }

    public void trackEvent(int eventId, ContentItem contentItem) {
        logIndexedEvent(eventId, contentItem);
    }

    public void stopSession() {
        endSession();
    }

    /**
     * The player stopping ends the session it was counted in.
     */
    @Override
    public void onPlayerStop() {
        endSession();
    }

    @Override
    public void trackWatched(int totalWatchTimeInSeconds, int videoDurationInSeconds) {
        logWatchTime(totalWatchTimeInSeconds, videoDurationInSeconds);
    }

    @Override
    public void trackCompanionShown() {
        logEvent(R.string.event_companion_shown);
    }

    /**
     * The player screen started: a Flurry session starts.
     */
    public void trackUiStart() {
        startSession();
    }

    /**
     * This method and the ones below are aliases for the methods above, and each keeps that
     * method's enabled check.
     */
    public void logPlaybackProgress(int watchedSeconds, int durationSeconds) {
        logWatchTime(watchedSeconds, durationSeconds);
    }

    public void logAlertEvent(int eventId, String key, String parameter) {
        logEventWithParam(eventId, key, parameter);
    }

    public void logCustomEvent(String eventName) {
        logEventByName(eventName);
    }

    public void logItemEvent(int eventId, ContentItem contentItem) {
        logIndexedEvent(eventId, contentItem);
    }

    public void logSelectionEvent(int eventId) {
        logUserState(eventId);
    }
}
