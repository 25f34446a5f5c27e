// Stand-in for the app's MultiScreen service of Connect SDK (casting SDK not rebuilt): the TV on this machine with the
// app's TV app. It takes the TV commands the app sends (token://, show://, station://, video://, state://...) and plays
// what they name as the TV app would, asking its backend (-Dconnectsdk.tv.backend, by default the content server
// stand-in on this machine) for the station's tracks and the video; state://retrieve answers what it plays. Replies
// come on the main thread, as the SDK's channel gives them.
package com.connectsdk.service;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.connectsdk.core.AppInfo;
import com.connectsdk.service.capability.Launcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiScreenService extends DeviceService {
    private static String applicationId;
    private static String channelId;

    /** Commands sent to the TV app, in order. */
    public final List<String> sentCommands = new CopyOnWriteArrayList<>();
    private volatile boolean tvAppLaunched;

    private final String backend = System.getProperty("connectsdk.tv.backend", "http://127.0.0.1:8080/");
    /** The TV app runs the commands one after another, off the main thread. */
    private final ExecutorService tvApp = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "tv-app");
        thread.setDaemon(true);
        return thread;
    });

    // What the TV app plays: a station's track or a video, and where in it.
    private String token;
    private String stationId;
    private JSONObject track;
    private JSONObject video;
    private boolean playing;
    private boolean liked;
    private long positionMs;
    private long playingSince;

    public static void setApplicationID(String id) {
        applicationId = id;
    }

    public static void setChannelID(String id) {
        channelId = id;
    }

    public boolean isTVConnected() {
        return tvAppLaunched;
    }

    public void launchApplication() {
        tvAppLaunched = true;
    }

    public void sendTVCommand(String command, Launcher.AppInfoListener listener) {
        sentCommands.add(command);
        tvApp.execute(() -> {
            JSONObject reply = new JSONObject();
            try {
                reply.put("result", "success");
                JSONObject state = run(command);
                if (state != null) {
                    reply.put("state", state);
                }
            } catch (IOException | JSONException e) {
                reply = new JSONObject();
            }
            AppInfo info = new AppInfo(reply);
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(info));
        });
    }

    /** Runs one command; the state for state://retrieve, null for the others. */
    private JSONObject run(String command) throws IOException, JSONException {
        int at = command.indexOf("://");
        String scheme = at < 0 ? command : command.substring(0, at);
        String rest = at < 0 ? "" : command.substring(at + 3);
        switch (scheme) {
            case "token":
                String given = rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest;
                token = given.equals("anonymous") ? null : given;
                return null;
            case "station":
                playTrack(rest, ask("GET", "radio_play", "station_id=" + encode(rest)));
                return null;
            case "video":
                playVideo(ask("GET", "search", "key=" + encode(rest)));
                return null;
            case "state":
                return state(rest);
            default:
                // show:// (the show open on the phone) is kept in sentCommands only
                return null;
        }
    }

    private JSONObject state(String command) throws IOException, JSONException {
        if (command.equals("initialize")) {
            tvAppLaunched = true;
        } else if (command.equals("playpause")) {
            positionMs = position();
            playing = !playing && (track != null || video != null);
            playingSince = SystemClock.elapsedRealtime();
        } else if (command.equals("rewind") || command.startsWith("seek/")) {
            positionMs = command.equals("rewind") ? 0 : Long.parseLong(command.substring(5)) * 1000;
            playingSince = SystemClock.elapsedRealtime();
        } else if (command.equals("next") && track != null) {
            playTrack(stationId, ask("GET", "radio_advance", "station_id=" + encode(stationId)));
        } else if ((command.equals("next") || command.equals("previous")) && video != null) {
            JSONObject other = ask("GET", command.equals("next") ? "video_next" : "video_previous", "id=" + encode(video.getString("id")));
            if (other != null) {
                playVideo(other);
                // a video's next cues what follows: the video remote sends the play toggle after it, which starts it
                playing = !command.equals("next");
            }
        } else if (command.equals("like") && track != null) {
            liked = ask("POST", "radio_like", "track_id=" + encode(track.getString("track_id"))) != null;
        } else if (command.equals("close")) {
            track = null;
            video = null;
            playing = false;
        } else if (command.equals("retrieve")) {
            return retrieve();
        }
        return null;
    }

    /** What plays: "radio" or "video", active, with its names, picture, duration, progress (seconds) and play state. */
    private JSONObject retrieve() throws IOException, JSONException {
        JSONObject state = new JSONObject();
        JSONObject item = track != null ? track : video;
        if (item == null) {
            return state;
        }
        long duration = item.optLong("duration");
        if (track != null && playing && position() >= duration * 1000) {
            // the track ended: the station goes on
            playTrack(stationId, ask("GET", "radio_advance", "station_id=" + encode(stationId)));
            return retrieve();
        }
        JSONObject out = new JSONObject();
        out.put("state", "active");
        out.put("thumbnail_url", item.optString("thumbnail_url"));
        out.put("duration", duration);
        out.put("progress", Math.min(duration, position() / 1000));
        out.put("is_playing", playing);
        if (track != null) {
            out.put("track_name", track.optString("name"));
            out.put("artist_name", track.optString("artist"));
            out.put("album_name", track.optString("album"));
            out.put("is_liked", liked);
            state.put("radio", out);
        } else {
            out.put("name", video.optString("name"));
            JSONObject show = video.optJSONObject("show_info");
            out.put("parent_name", show != null ? show.optString("show_name") : "");
            state.put("video", out);
        }
        return state;
    }

    private void playTrack(String station, JSONObject next) {
        stationId = station;
        track = next;
        video = null;
        liked = false;
        start();
    }

    private void playVideo(JSONObject next) {
        video = next;
        track = null;
        start();
    }

    private void start() {
        positionMs = 0;
        playingSince = SystemClock.elapsedRealtime();
        playing = track != null || video != null;
    }

    private long position() {
        return playing ? positionMs + SystemClock.elapsedRealtime() - playingSince : positionMs;
    }

    /** The backend's answer to the TV app's request: its first object, or null when it has none or refuses. */
    private JSONObject ask(String method, String endpoint, String parameters) throws IOException, JSONException {
        String query = "platform=tv" + (token != null ? "&auth_token=" + encode(token) : "") + "&" + parameters;
        boolean post = method.equals("POST");
        HttpURLConnection connection = (HttpURLConnection) new URL(backend + endpoint + (post ? "" : "?" + query)).openConnection();
        connection.setRequestMethod(method);
        if (post) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(query.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (connection.getResponseCode() != 200) {
            return null;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(body);
        }
        JSONObject answer = new JSONObject(body.toString("UTF-8"));
        if (!answer.has("objects")) {
            return answer;
        }
        return answer.getJSONArray("objects").length() > 0 ? answer.getJSONArray("objects").getJSONObject(0) : null;
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8");
    }
}
