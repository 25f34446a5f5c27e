/*
 * Builds analytics attribute maps for videos and for registering users, and passes the user
 * attributes to the AnalyticsTracker and AppsFlyerTracker instances held by the app component.
 * trackUser sends only when at least one of the two trackers is started or initialized and
 * isAnalyticsDisabled is false. buildVideoParams only returns a map, and the caller sends it.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.prinorix.app.App;

import app.core.RemoteConfigManager;
import app.config.AppConfig2;
import app.model.Post;
import app.model.Video;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class EventTracker implements AnalyticsModule {
    public int[] intervals = new int[]{7200, 5760, 2880, 1440, 720, 360, 60, 30, 15, 5};
    public Set<String> sentKeys = new HashSet<>();

    public EventTracker(Context context) {
        new f.j.e.k_2();
        Timber.i("initialized", new Object[0]);
    }

    /**
     * Returns the display config's isVideoBackgroundAudioAllowAvod flag, with false passed as the
     * final argument; trackUser treats true as a reason not to send.
     */
    public final boolean isAnalyticsDisabled() {
        return RemoteConfigManager.observeDisplayConfig()
            .f(AppConfig2::isVideoBackgroundAudioAllowAvod)
            .j(false);
    }

    /**
     * Adds only non-empty fields, so a null video gives an empty map, and keys for blank fields
     * are absent rather than empty.
     */
    public final Map<String, Object> buildVideoParams(Video video) {
        HashMap<String, Object> customParams = new HashMap<>();

        if (video != null) {
            if (!TextUtils.isEmpty(video.getPrimaryOrId())) {
                customParams.put("primary_id", video.getPrimaryOrId());
            }

            if (!TextUtils.isEmpty(video.getStorageId())) {
                customParams.put("storage_id", video.getStorageId());
            }

            if (!TextUtils.isEmpty(video.getName())) {
                customParams.put("name", video.getName());
            }

            if (!TextUtils.isEmpty(video.getCategory())) {
                customParams.put("category", video.getCategory());
            }

            // category_name comes from the first meta category only, after checking that meta, the
            // list and its first element are non-null and that the list is non-empty.
            if (video.getMeta() != null && video.getMeta().getCategories() != null && video.getMeta().getCategories().size() > 0) {
                if (video.getMeta().getCategories().get(0) != null) {
                    customParams.put("category_name", video.getMeta().getCategories().get(0).getName());
                }
            }

            if (!TextUtils.isEmpty(video.getVideoType())) {
                customParams.put("video_type", video.getVideoType());
            }

            if (video.getMeta() != null && !TextUtils.isEmpty(video.getMeta().getLanguage())) {
                customParams.put("language", video.getMeta().getLanguage());
            }
        }

        return customParams;
    }

    public void trackUser(Post user, Map<String, String> params) {
        HashMap<String, Object> attributes = new HashMap<>();

        // Equivalent to (started || initialized) && !isAnalyticsDisabled(); when it is false, no
        // attributes are sent at all.
        if (!(!((AnalyticsTracker) App.instance.component.userTracker()).started
                && !((AppsFlyerTracker) App.instance.component.userEventLogger()).initialized) && !isAnalyticsDisabled()) {
            if (!TextUtils.isEmpty(user.getPrimaryOrId())) {
                attributes.put("user_id", user.getPrimaryOrId());
            }

            if (params.containsKey("gender")) {
                attributes.put("gender", params.get("gender"));
            }

            if (params.containsKey("preferred_language")) {
                attributes.put("preferred_language", params.get("preferred_language"));
            }

            if (params.containsKey("date_of_birth")) {
                Date dob = null;
                int age = 0;
                String dobStr = params.get("date_of_birth");

                // Only a 10-character string is parsed as MM/dd/yyyy; other lengths and parse
                // failures leave age at 0, which is still sent as "0".
                if (dobStr != null && dobStr.length() == 10) {
                    SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");

                    try {
                        dob = formatter.parse(dobStr);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (dob != null) {
                        Calendar today = Calendar.getInstance();
                        Calendar dobCal = Calendar.getInstance();
                        dobCal.setTime(dob);
                        dobCal.set(dobCal.get(Calendar.YEAR), dobCal.get(Calendar.MONTH), dobCal.get(Calendar.DAY_OF_MONTH));
                        // Age is the year difference, minus one when today's day of year is still
                        // before the birth day of year. For example, a year difference of 24 with
                        // birth day 300 and today at day 150 gives 23.
                        age = today.get(1) - dobCal.get(1);
                        if (today.get(6) < dobCal.get(6)) {
                            --age;
                        }
                    }
                }

                attributes.put("age", String.valueOf(age));
            }

            ((AnalyticsTracker) App.instance.component.userTracker()).logRegistration(attributes);
            ((AppsFlyerTracker) App.instance.component.userEventLogger()).logRegistration(attributes);
        }
    }
}
