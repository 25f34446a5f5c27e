// Content server stand-in (stubs/server): a small working replacement for the app's backend, on the JDK's
// com.sun.net.httpserver, bound to 127.0.0.1. It serves only what the start asks for: the configuration
// (GET /getconfiguration), sections and their rows' items (GET /get_section), a show's episodes
// (GET /assets_show), a collection's items (GET /assets_collection), searches (GET /search, /search_show, /search_episode ...), the pictures the answers
// point at (GET /images/<name>.png), each video's media (GET /media/<id>, a silent WAV streamed as it plays) and the player's
// video_start reports (GET /video_start, kept: videoStarts()), all computed from the catalogue in stubs/server/data;
// forms, their submissions, profile names and avatars, each user's playlists, shares of the app with friends and
// user video uploads with their permission (server.Accounts);
// and the social part (server/Social.java): posts and their comments, profiles, followers, the leaderboard,
// hashtags, categories, notifications and the feed, login, register, profile_update, add_comment, delete_comment, report_comment,
// update_reactions, follow_user / unfollow_user, create_post and generate_link_preview, keeping what is posted; and the
// playback, ads and radio part (server/Playback.java); and the payment page (GET /payment), which takes no payment;
// and the plain web pages of data/help.json: the help pages (GET /help/<page>.html, /help/<lang>/<page>.html) and
// the web site's home page (GET /).
// Start it from a test with ContentServer.start(port), or from the command line:
//   java -cp <classes> server.ContentServer [port] [--launch-screen]   (port also -Dserver.port, default 8080;
//   data folder -Dserver.data, default stubs/server/data under the working directory or a parent of it)
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ContentServer {

    public static final int DEFAULT_PORT = 8080;

    private final HttpServer http;
    private final ExecutorService threads;
    private final Catalogue catalogue;
    private final Accounts accounts;
    private final Social social;
    private final Playback playback;
    /** The web pages (data/help.json): name -> its "title" and "text". */
    private final Map<String, Object> pages;
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> videoStarts = new ArrayList<>();
    /** When set, the configuration asks for the launch screen (services.settings.session_params). */
    public volatile boolean launchScreen;

    @SuppressWarnings("unchecked")
    private ContentServer(int port, Path dataDir) throws IOException {
        catalogue = new Catalogue(dataDir);
        accounts = new Accounts(dataDir);
        social = new Social(dataDir);
        playback = new Playback(catalogue, social, dataDir);
        pages = (Map<String, Object>) Json.read(dataDir.resolve("help.json"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        threads = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "content-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(threads);
        http.createContext("/", this::handle);
    }

    /** Starts the stand-in on 127.0.0.1:port (0 for any free port) with the data folder found as above. */
    public static ContentServer start(int port) throws IOException {
        return start(port, dataDir());
    }

    public static ContentServer start(int port, Path dataDir) throws IOException {
        ContentServer server = new ContentServer(port, dataDir);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The video_start calls received so far (their fields: id, parent_id, parent_type, category ...), oldest first. */
    public List<Map<String, String>> videoStarts() {
        synchronized (videoStarts) {
            return new ArrayList<>(videoStarts);
        }
    }

    /** The form submissions received so far (their fields, "form" the form's name), oldest first. */
    public List<Map<String, String>> formSubmissions() {
        return accounts.submissions();
    }

    /** The posts, newest first, each with its "user", "body" and, a repost, "repost_id" (server.Social). */
    public List<Map<String, Object>> posts() {
        return social.posts();
    }

    /** The friends the app was shared with (share_this_app: "email", "user"), oldest first. */
    public List<Map<String, String>> shares() {
        return accounts.shares();
    }

    /** The user videos uploaded (upload_user_video: "user", "name", "description", "file", "bytes"), oldest first. */
    public List<Map<String, String>> uploads() {
        return accounts.uploads();
    }

    /** The playback, ads and radio reports kept so far (server.Playback). */
    public Playback playback() {
        return playback;
    }

    /** "http://127.0.0.1:port/", the base of every URL the answers give. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The requests answered so far, as "METHOD /path?query", oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private static Path dataDir() {
        String configured = System.getProperty("server.data");
        if (configured != null && !configured.isEmpty()) {
            return Paths.get(configured);
        }
        Path dir = Paths.get(System.getProperty("user.dir")).toAbsolutePath();
        for (Path at = dir; at != null; at = at.getParent()) {
            Path candidate = at.resolve("stubs").resolve("server").resolve("data");
            if (Files.isDirectory(candidate)) {
                return candidate;
            }
        }
        return dir.resolve("stubs/server/data");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(method + " " + path + (query == null ? "" : "?" + query));
            Map<String, String> params = parameters(query);
            if ("POST".equals(method) || "PUT".equals(method)) {
                byte[] body = readAll(exchange.getRequestBody());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                params.putAll(type != null && type.startsWith("multipart/form-data") ? Social.formData(type, body)
                        : parameters(new String(body, StandardCharsets.UTF_8)));
            }
            if (path.equals("/getconfiguration")) {
                sendJson(exchange, 200, social.configure(catalogue.configuration(baseUrl(), launchScreen)));
            } else if ((path.equals("/register") || path.equals("/profile_update")) && !accounts.isAvatar(params.get("avatar"))) {
                send(exchange, Answer.error(400, "Unknown avatar: " + params.get("avatar")));
            } else if (social.answers(path, params)) {
                // posts, comments, reactions, follows, create_post, link previews, login, register, profile_update (server/Social.java)
                send(exchange, social.answer(path, params, baseUrl()));
            } else if (path.equals("/get_section") && Playback.answersSection(params)) {
                // a poll and its choices (server.Playback)
                send(exchange, playback.answer(path, params, baseUrl()));
            } else if (path.equals("/get_section") && "recent".equals(params.get("key"))) {
                // the recently watched row: the videos the signed-in user reported starting, newest first
                sendJson(exchange, 200, catalogue.itemsPage(recentlyWatched(social.user(params.get("auth_token"))), params, new int[] {320, 180}, baseUrl()));
            } else if (path.equals("/get_section")) {
                String name = params.containsKey("key") ? params.get("key") : params.get("id");
                sendFound(exchange, name == null ? null : catalogue.getSection(name, params, baseUrl()), "Section not found: " + name);
            } else if (path.equals("/assets_show")) {
                String show = params.get("parent_id");
                sendFound(exchange, show == null ? null : catalogue.showAssets(show, params, baseUrl()), "Show not found: " + show);
            } else if (path.equals("/assets_collection")) {
                String collection = params.get("parent_id");
                sendFound(exchange, collection == null ? null : catalogue.collectionAssets(collection, params, baseUrl()), "Collection not found: " + collection);
            } else if (path.equals("/search") || path.startsWith("/search_")) {
                String search = params.containsKey("key") ? params.get("key") : params.get("id");
                sendJson(exchange, 200, catalogue.search(path.substring(1), search == null ? "" : search, params, baseUrl()));
            } else if (path.equals("/form_get_handler")) {
                sendFound(exchange, accounts.form(params.get("form")), "Form not found: " + params.get("form"));
            } else if (path.equals("/form_post_handler")) {
                Map<String, Object> answer = accounts.submit(params);
                send(exchange, answer != null ? Answer.json(200, answer) : Answer.error(403, "Unknown form token"));
            } else if (path.equals("/share_this_app") || path.equals("/permission_upload") || path.equals("/upload_user_video")) {
                // sharing the app with a friend, a user video's upload and the permission for it (server.Accounts)
                send(exchange, accounts.answer(path, params, social.user(params.get("auth_token"))));
            } else if (path.equals("/profile_names")) {
                sendJson(exchange, 200, accounts.profileNames());
            } else if (path.equals("/profile_avatars")) {
                sendJson(exchange, 200, accounts.avatars(Catalogue.number(params.get("start"), 0), Catalogue.PAGE_SIZE, baseUrl()));
            } else if (path.startsWith("/playlist") || path.equals("/assets_playlist")) {
                String user = social.user(params.get("auth_token"));
                if (user == null) {
                    send(exchange, Answer.error(401, "Not logged in"));
                } else if (path.equals("/playlist_next") || path.equals("/playlist_previous")) {
                    // the item after (before) "id" in the user's playlist "parent_id", none at either end
                    List<String> items = accounts.playlistItems(user, params.get("parent_id"));
                    int at = items == null ? -1 : items.indexOf(params.get("id"));
                    int to = at + (path.equals("/playlist_next") ? 1 : -1);
                    sendFound(exchange, at < 0 ? null : playlistPage(to < 0 || to >= items.size() ? Collections.emptyList() : items.subList(to, to + 1),
                            params.get("parent_id"), new LinkedHashMap<>()), "Not in the playlist: " + params.get("id"));
                } else if (path.equals("/playlists")) {
                    sendJson(exchange, 200, accounts.playlists(user, baseUrl()));
                } else if (path.equals("/playlists_delete") && !accounts.removeFromPlaylist(user, params)) {
                    send(exchange, Answer.error(404, "Playlist not found"));
                } else if (path.equals("/playlists_delete") && accounts.playlistItems(user, params.get("parent_id")) == null) {
                    // its last item taken out, the playlist is gone: the answer holds none
                    sendJson(exchange, 200, new LinkedHashMap<String, Object>());
                } else {
                    Map<String, Object> playlist = path.equals("/playlists_add")
                            ? accounts.addToPlaylist(user, params, baseUrl()) : accounts.playlist(user, params.get("parent_id"), baseUrl());
                    if (playlist != null) {
                        // PlaylistResponse: the playlist and a page of its items
                        Map<String, Object> answer = playlistPage(
                                accounts.playlistItems(user, String.valueOf(playlist.get("id"))), String.valueOf(playlist.get("id")), params);
                        answer.put("playlist", playlist);
                        sendJson(exchange, 200, answer);
                    } else {
                        send(exchange, Answer.error(404, "Playlist not found"));
                    }
                }
            } else if (path.equals("/finish_view") && "playlist".equals(params.get("parent_type")) && social.user(params.get("auth_token")) != null) {
                // a video ended in the user's playlist: what follows it there (server.Playback)
                send(exchange, playback.finishView(params, accounts.playlistItems(social.user(params.get("auth_token")), params.get("parent_id")), baseUrl()));
            } else if (path.equals("/radio_like")) {
                // kept for the signed-in user (server.Playback)
                String user = social.user(params.get("auth_token"));
                send(exchange, user == null ? Answer.error(401, "Not logged in") : playback.like(user, params.get("track_id")));
            } else if (path.equals("/video_start")) {
                String id = params.get("id");
                if (id != null && catalogue.isVideo(id)) {
                    synchronized (videoStarts) {
                        videoStarts.add(new LinkedHashMap<>(params));
                    }
                    sendJson(exchange, 200, new LinkedHashMap<String, Object>());
                } else {
                    send(exchange, Answer.error(404, "Video not found: " + id));
                }
            } else if (path.startsWith("/media/")) {
                String id = path.substring("/media/".length());
                if (catalogue.isVideo(id)) {
                    exchange.getResponseHeaders().set("Content-Type", "audio/wav");
                    stream(exchange, Wav.silence(playback.mediaSeconds(id)));
                } else {
                    send(exchange, Answer.error(404, "No such media: " + id));
                }
            } else if (path.equals("/payment") && "GET".equals(method)) {
                // the payment page (nav://payment_profile, nav://upgrade): it takes no payment and links nowhere
                send(exchange, html("Payment", "No payment is taken here: nothing was charged."));
            } else if ((path.equals("/") || path.matches("/help/([a-z]{2}/)?[a-z_]+\\.html")) && "GET".equals(method)) {
                // options.help_url, help_base_url + [<lang>/]<page>.html and website_url of data/config.json
                String name = path.equals("/") ? "website" : path.substring(path.lastIndexOf('/') + 1, path.length() - ".html".length());
                send(exchange, page(name));
            } else if (path.startsWith("/games/") && catalogue.find(path.substring("/games/".length()), baseUrl()) != null) {
                // a game's page (app.model.GameItem.url): the game itself is not rebuilt, the page names it
                send(exchange, html(String.valueOf(catalogue.find(path.substring("/games/".length()), baseUrl()).get("name")), ""));
            } else if (path.startsWith("/images/") && path.endsWith(".png")) {
                sendPicture(exchange, path.substring("/images/".length(), path.length() - ".png".length()), params);
            } else if (path.startsWith("/ads/media/")) {
                // an ad's media streams at the rate it plays, as a video's does, so its quartiles come due
                Answer media = playback.answer(path, params, baseUrl());
                if (media != null && media.status == 200) {
                    exchange.getResponseHeaders().set("Content-Type", media.type);
                    stream(exchange, media.body);
                } else {
                    send(exchange, media != null ? media : Answer.error(404, "No such ad media: " + path));
                }
            } else if (send(exchange, playback.answer(path, params, baseUrl()))) {
                // answered by the playback, ads and radio stand-in (server.Playback)
            } else {
                send(exchange, Answer.error(404, "Unknown endpoint: " + path));
            }
        } catch (RuntimeException e) {
            send(exchange, Answer.error(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    /** The web page of that name from data/help.json, plain HTML; a 404 error when there is none. */
    @SuppressWarnings("unchecked")
    private Answer page(String name) {
        Map<String, Object> page = (Map<String, Object>) pages.get(name);
        if (page == null) {
            return Answer.error(404, "No such page: " + name);
        }
        return html(String.valueOf(page.get("title")), String.valueOf(page.get("text")));
    }

    /** A plain HTML page with this title, as its heading too, and text. */
    private static Answer html(String title, String text) {
        String html = "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
        return new Answer(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A page of these catalogue items as a playlist holds them: each names the playlist as its parent (so the player
     * steps with playlist_next / playlist_previous) and is_added_to_playlist (its card's button takes it out).
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> playlistPage(List<String> ids, String playlistId, Map<String, String> params) {
        Map<String, Object> page = catalogue.itemsPage(ids, params, new int[] {320, 180}, baseUrl());
        for (Object item : (List<Object>) page.get("objects")) {
            ((Map<String, Object>) item).put("parent_id", playlistId);
            ((Map<String, Object>) item).put("parent_type", "playlist");
            ((Map<String, Object>) item).put("is_added_to_playlist", true);
        }
        return page;
    }

    /** The videos the user reported starting (video_start with their auth_token), the latest first, each once. */
    private List<String> recentlyWatched(String user) {
        List<String> ids = new ArrayList<>();
        synchronized (videoStarts) {
            for (int i = videoStarts.size() - 1; i >= 0; i--) {
                String id = videoStarts.get(i).get("id");
                if (user != null && user.equals(social.user(videoStarts.get(i).get("auth_token"))) && !ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    /** A placeholder picture of the colour the catalogue gives the name, "w" x "h" (default 320 x 180). */
    private void sendPicture(HttpExchange exchange, String name, Map<String, String> params) throws IOException {
        if (!name.matches("[A-Za-z0-9_-]+")) {
            send(exchange, Answer.error(404, "No such picture"));
            return;
        }
        // a picture sent with a post is served as it was sent
        byte[] sent = social.upload(name);
        if (sent != null) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            send(exchange, 200, sent);
            return;
        }
        int width = size(params.get("w"), 320);
        int height = size(params.get("h"), 180);
        byte[] png = pictures.computeIfAbsent(name + "@" + width + "x" + height,
                key -> Png.placeholder(width, height, catalogue.colorOf(name)));
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.getResponseHeaders().set("Cache-Control", "max-age=3600");
        send(exchange, 200, png);
    }

    private static int size(String value, int fallback) {
        try {
            int n = value == null ? fallback : Integer.parseInt(value);
            return Math.max(1, Math.min(2048, n));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static void sendJson(HttpExchange exchange, int status, Object answer) throws IOException {
        send(exchange, Answer.json(status, answer));
    }

    /** Sends the answer, or a 404 error with the message when there is none. */
    private static void sendFound(HttpExchange exchange, Object answer, String missing) throws IOException {
        send(exchange, answer != null ? Answer.json(200, answer) : Answer.error(404, missing));
    }

    /** Sends an answer of Playback or Social; false when there is none. */
    private static boolean send(HttpExchange exchange, Answer answer) throws IOException {
        if (answer == null) {
            return false;
        }
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        send(exchange, answer.status, answer.body);
        return true;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Streams a video's WAV at the rate it plays (a tenth of a second of sound every tenth of a second), as a
     * streaming server does, so the player reaches each position of it in time and its cues come due.
     */
    private static void stream(HttpExchange exchange, byte[] wav) throws IOException {
        exchange.sendResponseHeaders(200, wav.length);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int at = 0; at < wav.length; at += Wav.RATE / 10) {
                out.write(wav, at, Math.min(Wav.RATE / 10, wav.length - at));
                out.flush();
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static Map<String, String> parameters(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(key, value);
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("server.port", DEFAULT_PORT);
        boolean launch = false;
        for (String arg : args) {
            if ("--launch-screen".equals(arg)) {
                launch = true;
            } else {
                port = Integer.parseInt(arg);
            }
        }
        ContentServer server = start(port);
        server.launchScreen = launch;
        System.out.println("Content server stand-in on " + server.baseUrl() + " (data " + dataDir() + ")");
        Thread.currentThread().join();
    }
}
