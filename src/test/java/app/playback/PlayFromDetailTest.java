/*
 * Walks from the home screen into a show's detail and plays an episode from it. It then checks,
 * through the player fragment's arguments and the ContentServer's logs, that the episode's media
 * URL was handed over and fetched and that a video start was reported. Finally it routes a link
 * while the player screen is up and checks that the form opens over it.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.Video;

import server.ContentServer;

import start.Launcher;

/** A click on an episode in its show's detail plays it: the player gets its media URL, the server a video_start. A link routed over the player screen opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PlayFromDetailTest {
    @Test
    public void clickOnEpisodePlaysIt() throws Exception {
        Launcher launcher = Launcher.launch(null);
        List<View> rows = launcher.rows();
        // section 0 ("Home"): the second row is "Popular Shows", its first item the show "Harbour Stories"
        ((ViewGroup) rows.get(1)).getChildAt(0).performClick();
        launcher.settle(15000);
        // The first listed fragment must be a show detail before the episode is looked for.
        assertTrue(launcher.describe(), launcher.fragments().get(0).startsWith("app.show.detail."));

        // the episode "The First Catch" (id 20101), tapped where it is shown
        View episode = Launcher.clickable(launcher.views(view -> view.isShown() && view instanceof TextView
                && "The First Catch".contentEquals(((TextView) view).getText())).get(0));
        assertTrue(launcher.describe(), episode != null);
        episode.performClick();
        launcher.settle(15000);

        // the player screen, given the catalogue's media URL for the episode, which the player then opened
        assertEquals(launcher.describe(), "com.prinorix.playback.PlaybackActivity", launcher.activity.getClass().getName());
        Fragment player = ((FragmentActivity) launcher.activity).getSupportFragmentManager().findFragmentByTag("SimplePlaybackFragment");
        assertTrue(launcher.describe(), player instanceof SimplePlaybackFragment);
        // The player gets its Video through the param_video argument.
        Video video = (Video) player.getArguments().getSerializable("param_video");
        ContentServer server = Launcher.server();
        // The media URL is the server's base URL followed by media/20101.
        assertEquals(server.baseUrl() + "media/20101", video.getPlaybackUrl());
        assertTrue(server.requests().toString(), server.requests().contains("GET /media/20101"));

        // and the server was told the video started
        List<Map<String, String>> starts = server.videoStarts();
        assertTrue(server.requests().toString(), !starts.isEmpty());
        // The last reported start, not the first, must be this episode's, since starts accumulate
        // in the server's log.
        assertEquals("20101", starts.get(starts.size() - 1).get("id"));

        // the phone's player screen asks for no orientation; a link routed over it opens its screen
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, launcher.activity.getRequestedOrientation());
        app.deeplink.Router.routeString("nav://login");
        launcher.settle(5000);
        // The login route over the player screen shows FormFragment.
        assertTrue(launcher.describe(), launcher.fragments().contains("app.form.base.FormFragment"));
    }
}
