// Content server stand-in (stubs/server): the forms and profile pieces it hands out and what is sent back to
// it. Forms (data/forms.json: form name -> rows as app.screen.model.FormField reads them) are given with a
// new token each time (GET /form_get_handler?form=<name>, app.cache.FormResponse); a submission
// (POST /form_post_handler with that token) is kept with the form's name: submissions(). Profile names
// (GET /profile_names, app.cache.NameResponse) and avatars (GET /profile_avatars, a page of "avatar" items
// whose pictures this stand-in serves) come from data/profiles.json. The playlists of each user signed in
// (server.Social's login) are kept here (GET /playlists, /assets_playlist, POST /playlists_add, /playlists_delete).
// Also kept: the friends the app is shared with (POST /share_this_app) and the signed-in users' video uploads
// (POST /upload_user_video); POST /permission_upload lets a signed-in user upload and asks a parent's approval
// of anyone else.
package server;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Accounts {

    private final Map<String, Object> forms;
    private final Map<String, Object> profiles;
    /** The tokens handed out with a form, each with the form's name. */
    private final Map<String, String> formTokens = new ConcurrentHashMap<>();
    private final List<Map<String, String>> submissions = Collections.synchronizedList(new ArrayList<>());
    /** The friends the app was shared with (share_this_app): "email", and "user" when one was signed in. */
    private final List<Map<String, String>> shares = Collections.synchronizedList(new ArrayList<>());
    /** The user videos uploaded (upload_user_video): "user", "name", "description", "file" and its "bytes". */
    private final List<Map<String, String>> uploads = Collections.synchronizedList(new ArrayList<>());
    /** Each user's playlists, in the order made: playlist id -> its name ("name") and item ids ("items"). */
    private final Map<String, Map<String, Map<String, Object>>> playlists = new ConcurrentHashMap<>();
    private int playlistCount;

    @SuppressWarnings("unchecked")
    Accounts(Path dir) throws IOException {
        forms = (Map<String, Object>) Json.read(dir.resolve("forms.json"));
        profiles = (Map<String, Object>) Json.read(dir.resolve("profiles.json"));
    }

    /** The form of that name with a new token (FormResponse), or null when there is no such form. */
    Map<String, Object> form(String name) {
        Object rows = name == null ? null : forms.get(name);
        if (rows == null) {
            return null;
        }
        String token = UUID.randomUUID().toString();
        formTokens.put(token, name);
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("name", name);
        form.put("token", token);
        form.put("rows", rows);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("allowed", true);
        answer.put("form", form);
        return answer;
    }

    /**
     * Keeps a submission of the form whose token it carries (its fields, and "form" set to the form's
     * name) and answers a FormResponse; null when the token is not one this stand-in handed out.
     */
    Map<String, Object> submit(Map<String, String> params) {
        String name = params.get("token") == null ? null : formTokens.get(params.get("token"));
        if (name == null) {
            return null;
        }
        Map<String, String> submission = new LinkedHashMap<>(params);
        submission.remove("token");
        submission.put("form", name);
        submissions.add(submission);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("allowed", true);
        return answer;
    }

    /** The form submissions received so far, oldest first. */
    List<Map<String, String>> submissions() {
        synchronized (submissions) {
            return new ArrayList<>(submissions);
        }
    }

    /**
     * share_this_app ("email" of the friend), permission_upload and upload_user_video (multipart: "name",
     * "description", the file); user is the one signed in, or null.
     */
    Answer answer(String path, Map<String, String> params, String user) {
        if (path.equals("/share_this_app")) {
            String email = params.get("email");
            if (email == null || !email.contains("@")) {
                return Answer.error(400, "Invalid email address: " + email);
            }
            Map<String, String> share = new LinkedHashMap<>();
            share.put("email", email);
            share.put("user", user);
            shares.add(share);
            return Answer.json(200, new LinkedHashMap<String, Object>());
        }
        if (path.equals("/permission_upload")) {
            // FormResponse: a signed-in user may upload; anyone else needs a parent's approval first,
            // asked for with the "upload_approval" form (its token goes back with form_post_handler)
            Map<String, Object> answer = user != null ? new LinkedHashMap<>() : form("upload_approval");
            answer.put("allowed", user != null);
            answer.put("permission", "upload_user_video");
            return Answer.json(200, answer);
        }
        if (user == null) {
            return Answer.error(401, "Login required");
        }
        Map<String, String> upload = new LinkedHashMap<>();
        upload.put("user", user);
        upload.put("name", params.get("name"));
        upload.put("description", params.get("description"));
        // the file part (settings.plist upload_user_video file_parameters), as Social.formData reads it
        upload.put("file", params.get("video"));
        upload.put("bytes", params.get("video.bytes"));
        if (upload.get("file") == null) {
            return Answer.error(400, "No video file");
        }
        uploads.add(upload);
        String name = upload.get("name") == null || upload.get("name").trim().isEmpty() ? "Your video" : "\"" + upload.get("name").trim() + "\"";
        // PagedResponse: nothing listed yet; its message ("msg") tells the user
        Map<String, Object> answer = Catalogue.page(Collections.emptyList(), 0, 0);
        answer.put("msg", name + " was uploaded (" + upload.get("bytes") + " bytes). Thank you!");
        return Answer.json(200, answer);
    }

    /** The friends the app was shared with, oldest first. */
    List<Map<String, String>> shares() {
        synchronized (shares) {
            return new ArrayList<>(shares);
        }
    }

    /** The user videos uploaded so far, oldest first. */
    List<Map<String, String>> uploads() {
        synchronized (uploads) {
            return new ArrayList<>(uploads);
        }
    }

    /** The words a profile's screen name is made of (NameResponse: first, middle, last). */
    Map<String, Object> profileNames() {
        Map<String, Object> answer = new LinkedHashMap<>();
        for (String part : new String[] {"first", "middle", "last"}) {
            answer.put(part, profiles.get(part));
        }
        return answer;
    }

    /** Whether the id is empty (no avatar chosen) or that of an avatar of data/profiles.json. */
    @SuppressWarnings("unchecked")
    boolean isAvatar(String id) {
        for (Map<String, Object> avatar : (List<Map<String, Object>>) profiles.get("avatars")) {
            if (String.valueOf(avatar.get("id")).equals(id)) {
                return true;
            }
        }
        return id == null || id.isEmpty();
    }

    /** One page of the avatars from "start" (a PagedResponse of "avatar" items), pictures served here. */
    @SuppressWarnings("unchecked")
    Map<String, Object> avatars(int start, int limit, String baseUrl) {
        List<Map<String, Object>> avatars = new ArrayList<>();
        for (Map<String, Object> avatar : (List<Map<String, Object>>) profiles.get("avatars")) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", avatar.get("id"));
            item.put("type", "avatar");
            item.put("avatar_id", avatar.get("id"));
            item.put("avatar_name", avatar.get("name"));
            item.put("name", avatar.get("name"));
            item.put("thumbnail_url", baseUrl + "images/avatar_" + avatar.get("id") + ".png?w=200&h=200");
            avatars.add(item);
        }
        return Catalogue.page(avatars, start, limit);
    }

    /** The user's playlists, a page of "playlist" items with their item counts and pictures (PagedResponse). */
    Map<String, Object> playlists(String user, String baseUrl) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (String playlistId : new ArrayList<>(playlistsOf(user).keySet())) {
            all.add(playlist(user, playlistId, baseUrl));
        }
        return Catalogue.page(all, 0, all.size());
    }

    /** The item ids of the user's playlist, or null when the user has no such playlist. */
    @SuppressWarnings("unchecked")
    List<String> playlistItems(String user, String playlistId) {
        Map<String, Object> playlist = playlistId == null ? null : playlistsOf(user).get(playlistId);
        return playlist == null ? null : new ArrayList<>((List<String>) playlist.get("items"));
    }

    /**
     * Adds the item "id" to the user's playlist "parent_id", or to a new playlist named "parent_name";
     * answers the playlist as playlist() does, or null when there is no such playlist.
     */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> addToPlaylist(String user, Map<String, String> params, String baseUrl) {
        Map<String, Map<String, Object>> own = playlistsOf(user);
        String playlistId = params.get("parent_id");
        if (playlistId == null) {
            playlistId = "p" + (++playlistCount);
            Map<String, Object> playlist = new LinkedHashMap<>();
            playlist.put("name", params.containsKey("parent_name") ? params.get("parent_name") : "");
            playlist.put("items", new ArrayList<String>());
            own.put(playlistId, playlist);
        }
        Map<String, Object> playlist = own.get(playlistId);
        if (playlist == null) {
            return null;
        }
        List<String> items = (List<String>) playlist.get("items");
        if (params.get("id") != null && !items.contains(params.get("id"))) {
            items.add(params.get("id"));
        }
        return playlist(user, playlistId, baseUrl);
    }

    /**
     * The user's playlist as a "playlist" item (id, name, item count, a picture this stand-in serves), or null when
     * there is no such playlist.
     */
    Map<String, Object> playlist(String user, String playlistId, String baseUrl) {
        List<String> items = playlistItems(user, playlistId);
        if (items == null) {
            return null;
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", playlistId);
        item.put("type", "playlist");
        item.put("name", playlistsOf(user).get(playlistId).get("name"));
        item.put("child_count", (long) items.size());
        item.put("thumbnail_url", baseUrl + "images/playlist_" + playlistId + ".png?w=320&h=180");
        return item;
    }

    /**
     * Takes the item "id" out of the user's playlist "parent_id", and the playlist itself once it holds nothing; false
     * when there is no such playlist.
     */
    @SuppressWarnings("unchecked")
    synchronized boolean removeFromPlaylist(String user, Map<String, String> params) {
        Map<String, Object> playlist = params.get("parent_id") == null ? null : playlistsOf(user).get(params.get("parent_id"));
        if (playlist == null) {
            return false;
        }
        ((List<String>) playlist.get("items")).remove(params.get("id"));
        if (((List<String>) playlist.get("items")).isEmpty()) {
            playlistsOf(user).remove(params.get("parent_id"));
        }
        return true;
    }

    private Map<String, Map<String, Object>> playlistsOf(String user) {
        return playlists.computeIfAbsent(user, key -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }
}
