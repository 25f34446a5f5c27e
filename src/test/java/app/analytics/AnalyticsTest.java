/*
 * Each test clears the trackers' last-event fields, then plays video 114 or signs in and reads
 * back what each tracker last received. The playback test also reads the comScore tracker's
 * content metadata and the Firebase tracker's initialized flag.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerLib;
import com.comscore.streaming.ContentMetadata;
import com.prinorix.app.App;
import com.starmedia.lava.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.form.base.LoginTest;
import start.Launcher;

/** With the shipped settings the trackers run from the start; a played video and a login reach them. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @Test
    public void playedVideoReachesFlurryAndComScore() throws Exception {
        // Both last-event fields are cleared first because static fields survive across tests in
        // one Robolectric run, so only this test's events can match.
        f.h.a.b.lastEvent = null;
        AppsFlyerLib.getInstance().lastEvent = null;
        // the last video of the catalogue that is no episode: nothing plays after it
        Launcher launcher = Launcher.launch("video://114");
        // The media request shows playback started before the trackers are read.
        assertTrue(launcher.describe(), Launcher.server().requests().contains("GET /media/114"));

        // Flurry: the report of the watched video
        assertEquals(App.instance.getString(R.string.event_finished_watching_video), f.h.a.b.lastEvent);
        assertTrue(String.valueOf(f.h.a.b.lastParams), f.h.a.b.lastParams.containsKey("Time Watched in Seconds"));
        // comScore: the streaming object made at the tracker's setup has the video's metadata
        ContentMetadata metadata = ((ComScoreTracker) App.instance.component.getPlaybackHost()).streaming.contentMetadata;
        assertEquals("114", metadata.values.get("uniqueId"));
        assertEquals("Letters in the Sand", metadata.values.get("programTitle"));
        assertTrue(App.instance.component.firebaseTracker().initialized);
        // the first video started reaches AppsFlyer (its event allowed by the shipped settings)
        assertEquals("FirstVideoStart", AppsFlyerLib.getInstance().lastEvent);
    }

    @Test
    public void loginReachesAppsFlyer() throws Exception {
        AppsFlyerLib.getInstance().lastEvent = null;
        LoginTest.login("maria", "lava-maria");
        // Signing in must leave af_login as the last event, with the user's uid as user_id.
        assertEquals("af_login", AppsFlyerLib.getInstance().lastEvent);
        // stubs/server/data/users.json: maria's uid
        assertEquals("u1", AppsFlyerLib.getInstance().lastValues.get("user_id"));
    }
}
