// Content server stand-in (stubs/server): the social part of the backend. Users (users.json), their posts
// with comments and reactions (posts.json), the posts' categories (categories.json) and who follows whom
// are read from the data folder, kept in memory and changed by what the app sends: add_comment,
// delete_comment, report_comment, update_reactions, follow_user / unfollow_user, create_post. login checks
// a user of users.json and gives a session token (auth_token), register adds a user and signs them in,
// profile_update keeps a new screen name and avatar; every action answers only for the signed-in
// user of the token the request carries. Also the social screens and lists of get_section: a post's screen,
// its thread and comments, a user's profile, posts and followers, the leaderboard (users by points),
// a hashtag's and a category's posts, the feed and the signed-in user's notifications;
// the configuration's social sections; and link previews computed from the link's own host and path (no
// outside site is fetched).
// Answers are in the JSON shape the app's parsers read: feed.item.PostItem / CommentItem / LinkItem /
// NotificationItem, app.model.Post (a user), app.config.Section2 for a screen, app.cache.PagedResponse
// for lists.
package server;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Social {

    /** The endpoints answered here besides get_section (settings.plist "requests" names). */
    private static final Set<String> ENDPOINTS = new LinkedHashSet<>(Arrays.asList(
            "login", "register", "profile_update", "add_comment", "delete_comment", "report_comment", "update_reactions", "follow_user",
            "unfollow_user", "create_post", "generate_link_preview"));
    /**
     * The get_section kinds answered here: screens (a post's, a user's profile, the leaderboard, a
     * hashtag's, a category's) and lists (a post's thread and comments, posts, users, the feed,
     * notifications).
     */
    private static final Set<String> SECTIONS = new LinkedHashSet<>(Arrays.asList("post", "post_thread", "comments",
            "user", "leaderboard", "hashtag", "category", "posts", "followers", "following", "users", "feed",
            "notifications"));
    /** What a signed-in user may create (CreateOption keys, held as the user's permissions). */
    private static final List<String> CREATE_RIGHTS = Arrays.asList("status", "link", "image", "video");
    /** Lifetime of a session token, in seconds (app.model.Post.expires). */
    private static final int SESSION_SECONDS = 30 * 24 * 3600;

    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
    /** The comments users reported, as "user/comment id": left out of what the reporter is shown. */
    private final Set<String> reported = new LinkedHashSet<>();
    private final Map<String, Set<String>> following = new HashMap<>();
    /** The posts, newest first; each without its comments and reactions, held below. */
    private final List<Map<String, Object>> posts = new ArrayList<>();
    /** A post's comments, oldest first. */
    private final Map<String, List<Map<String, Object>>> comments = new HashMap<>();
    /** A post's reactions in their order, each with the users who gave it. */
    private final Map<String, Map<String, Set<String>>> reactions = new HashMap<>();
    /** The kinds of reaction a post offers, in their order (those of posts.json). */
    private final Set<String> reactionKinds = new LinkedHashSet<>();
    /** The pictures sent with posts (create_post), by their media's id, as they were sent. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** Session tokens given by login, and their users. */
    private final Map<String, String> sessions = new HashMap<>();
    private int lastId;

    @SuppressWarnings("unchecked")
    Social(Path dir) throws IOException {
        for (Object entry : (List<Object>) Json.read(dir.resolve("users.json"))) {
            Map<String, Object> user = new LinkedHashMap<>((Map<String, Object>) entry);
            String id = String.valueOf(user.get("id"));
            Set<String> follows = new LinkedHashSet<>();
            for (Object other : (List<Object>) user.getOrDefault("following", Collections.emptyList())) {
                follows.add(String.valueOf(other));
            }
            user.remove("following");
            users.put(id, user);
            following.put(id, follows);
        }
        for (Object entry : (List<Object>) Json.read(dir.resolve("posts.json"))) {
            Map<String, Object> post = new LinkedHashMap<>((Map<String, Object>) entry);
            String id = String.valueOf(post.get("id"));
            List<Map<String, Object>> thread = new ArrayList<>();
            for (Object comment : (List<Object>) post.getOrDefault("comments", Collections.emptyList())) {
                thread.add(new LinkedHashMap<>((Map<String, Object>) comment));
            }
            Map<String, Set<String>> given = new LinkedHashMap<>();
            for (Map.Entry<String, Object> reaction : ((Map<String, Object>) post.getOrDefault("reactions", Collections.emptyMap())).entrySet()) {
                Set<String> by = new LinkedHashSet<>();
                for (Object user : (List<Object>) reaction.getValue()) {
                    by.add(String.valueOf(user));
                }
                given.put(reaction.getKey(), by);
                reactionKinds.add(reaction.getKey());
            }
            post.remove("comments");
            post.remove("reactions");
            posts.add(post);
            comments.put(id, thread);
            reactions.put(id, given);
        }
        posts.sort((a, b) -> Long.compare(number(b.get("date")), number(a.get("date"))));
        for (Object entry : (List<Object>) Json.read(dir.resolve("categories.json"))) {
            categories.put(String.valueOf(((Map<String, Object>) entry).get("id")), (Map<String, Object>) entry);
        }
    }

    /** Whether the request is one of the social ones answered here. */
    boolean answers(String path, Map<String, String> params) {
        if (path.equals("/get_section")) {
            return SECTIONS.contains(params.get("section_id"));
        }
        return path.startsWith("/") && ENDPOINTS.contains(path.substring(1));
    }

    /**
     * Adds to the getconfiguration answer the sections of the social service, which the app keeps
     * while services.social is enabled: "comments", the comments screen's list (CommentsSectionConsumer
     * puts the post's id into its row); "followers_info", the follow lists' two pages (CountLabelConsumer
     * puts the user's id into them); "notifications" (NotificationsFragment); "user", which opens the signed-in user's own profile; and "my feed", the posts of the signed-in user
     * and those they follow, where a new post lands.
     */
    @SuppressWarnings("unchecked")
    Map<String, Object> configure(Map<String, Object> configuration) {
        Map<String, Object> notifications = row("Notifications", "notifications", "section_id", "notifications");
        notifications.put("authenticated", true);
        Map<String, Object> comments = screen("Comments", "comments", "rows", row("Comments", "comments", "section_id", "comments"));
        Map<String, Object> followers = screen("Followers", "followers_info", "columns", row("Followers", "followers", "section_id", "followers"),
                row("Following", "following", "section_id", "following"));
        // screens a post or a profile opens, not menu entries
        comments.put("layout_only", true);
        followers.put("layout_only", true);
        ((List<Object>) configuration.computeIfAbsent("sections", k -> new ArrayList<>())).addAll(Arrays.asList(
                comments, followers,
                withMenuButton(screen("Notifications", "notifications", "columns", notifications)),
                withMenuButton(screen("Profile", "user", "columns")),
                withMenuButton(screen("My Feed", "my feed", "columns", row("My Feed", "my feed", "section_id", "feed")))));
        return configuration;
    }

    /** A menu's screen with the toolbar badge that opens the drawer (nav://tools) on its left, as data/sections.json gives its sections. */
    private static Map<String, Object> withMenuButton(Map<String, Object> screen) {
        Map<String, Object> menu = new LinkedHashMap<>();
        menu.put("icon", "menu_button");
        menu.put("title", "Menu");
        menu.put("link", "nav://tools");
        Map<String, Object> nav = new LinkedHashMap<>();
        nav.put("left", new ArrayList<>(Arrays.asList(menu)));
        screen.put("nav", nav);
        return screen;
    }

    /** A row (app.config.Section) whose items load through get_section with these parameters, given as name, value pairs. */
    private static Map<String, Object> row(String title, String type, String... parameters) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("title", title);
        row.put("type", type);
        row.put("style", "table");
        row.put("endpoint", "get_section");
        row.put("method", "GET");
        Map<String, Object> values = new LinkedHashMap<>();
        for (int i = 0; i + 1 < parameters.length; i += 2) {
            values.put(parameters[i], parameters[i + 1]);
        }
        row.put("parameters", values);
        return row;
    }

    /** A screen of the social service (app.config.Section2) with these rows. */
    private static Map<String, Object> screen(String title, String name, String itemsStyle, Object... rows) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("title", title);
        out.put("section", name);
        out.put("service", "social");
        out.put("items_style", itemsStyle);
        out.put("rows", new ArrayList<>(Arrays.asList(rows)));
        return out;
    }

    /** The picture sent with a post under that media id (GET /images/<id>.png), or null. */
    synchronized byte[] upload(String mediaId) {
        return uploads.get(mediaId);
    }

    /** The posts, newest first (without their comments and reactions). */
    synchronized List<Map<String, Object>> posts() {
        return new ArrayList<>(posts);
    }

    /** The id of the user signed in with this auth token, or null. */
    synchronized String user(String authToken) {
        return authToken == null ? null : sessions.get(authToken);
    }

    /** The answer to a request that answers(...) took. */
    synchronized Answer answer(String path, Map<String, String> params, String baseUrl) {
        String viewer = user(params.get("auth_token"));
        String endpoint = path.substring(1);
        if (endpoint.equals("get_section")) {
            return section(params.get("section_id"), params.get("id"), params, viewer, baseUrl);
        }
        if (endpoint.equals("login")) {
            return login(params, baseUrl);
        }
        if (endpoint.equals("register")) {
            return register(params, baseUrl);
        }
        if (endpoint.equals("generate_link_preview")) {
            Map<String, Object> link = linkPreview(params.get("link_url"), baseUrl);
            return link == null ? Answer.error(400, "Invalid link: " + params.get("link_url")) : Answer.json(200, Catalogue.page(Collections.singletonList(link), 0, 1));
        }
        if (viewer == null) {
            return Answer.error(401, params.get("auth_token") == null ? "Login required" : "Invalid session ID");
        }
        switch (endpoint) {
            case "add_comment":
                return addComment(params.get("id"), params.get("body"), viewer, baseUrl);
            case "delete_comment":
            case "report_comment":
                return changeComment(params.get("parent_id"), params.get("id"), endpoint.equals("delete_comment"), viewer);
            case "update_reactions":
                return updateReactions(params.get("id"), params.get("reactions"), viewer, baseUrl);
            case "follow_user":
            case "unfollow_user":
                return follow(params.get("id"), endpoint.equals("follow_user"), viewer, baseUrl);
            case "profile_update":
                return updateProfile(params, viewer, baseUrl);
            default:
                return createPost(params, viewer, baseUrl);
        }
    }

    /**
     * get_section: a screen (Section2) for "user" (the profile: the user as its header, a row of their
     * posts), "leaderboard", "hashtag" and "category" (a row of their posts), "post"; or one page from
     * "start" of a list: "posts" (of a "user", "hashtag" or "category"), "feed" (the signed-in user's and
     * of those they follow, everybody's when signed out), "followers" / "following" of a user, "users"
     * (by points, the leaderboard), "notifications" (the signed-in user's) and a post's
     * "post_thread" (the post, then its comments oldest first) and "comments" (newest first: the
     * comments list shows item 0 at the bottom).
     */
    private Answer section(String kind, String id, Map<String, String> params, String viewer, String baseUrl) {
        int start = (int) number(params.get("start"));
        List<Object> items = new ArrayList<>();
        switch (kind) {
            case "user": {
                if (!users.containsKey(id)) {
                    return Answer.error(404, "User not found: " + id);
                }
                Map<String, Object> user = userItem(id, viewer, baseUrl);
                if (id.equals(viewer)) {
                    // the signed-in user's own profile offers its edit controls (UserProfileFragment)
                    user.put("display_type", "profile");
                }
                Map<String, Object> out = screen(String.valueOf(users.get(id).get("screen_name")), "user", "columns",
                        row("Posts", "posts", "section_id", "posts", "user", id));
                out.put("header", Collections.singletonList(user));
                return Answer.json(200, out);
            }
            case "leaderboard":
                return Answer.json(200, screen("Leaderboard", "leaderboard", "columns", row("Leaderboard", "leaderboard", "section_id", "users")));
            case "hashtag":
                return Answer.json(200, screen("#" + id, "hashtag", "columns", row("Posts", "posts", "section_id", "posts", "hashtag", id)));
            case "category":
                if (!categories.containsKey(id)) {
                    return Answer.error(404, "Category not found: " + id);
                }
                return Answer.json(200, screen(String.valueOf(categories.get(id).get("name")), "category", "columns",
                        row("Posts", "posts", "section_id", "posts", "category", id)));
            case "posts":
            case "feed":
                for (Map<String, Object> post : posts) {
                    String author = String.valueOf(post.get("user"));
                    String tag = params.get("hashtag");
                    boolean shown = kind.equals("feed")
                            ? viewer == null || viewer.equals(author) || following.get(viewer).contains(author)
                            : (params.get("user") == null || params.get("user").equals(author))
                                && (params.get("category") == null || params.get("category").equals(post.get("category")))
                                && (tag == null || hashtags(String.valueOf(post.get("body"))).contains(tag.toLowerCase(Locale.ROOT)));
                    if (shown) {
                        items.add(postItem(post, viewer, baseUrl));
                    }
                }
                return Answer.json(200, Catalogue.page(items, start, Catalogue.PAGE_SIZE));
            case "followers":
            case "following":
                if (!users.containsKey(id)) {
                    return Answer.error(404, "User not found: " + id);
                }
                for (String other : users.keySet()) {
                    if (kind.equals("following") ? following.get(id).contains(other) : following.get(other).contains(id)) {
                        items.add(userItem(other, viewer, baseUrl));
                    }
                }
                return Answer.json(200, Catalogue.page(items, start, Catalogue.PAGE_SIZE));
            case "users": {
                List<String> ranked = new ArrayList<>(users.keySet());
                ranked.sort((a, b) -> Long.compare(number(users.get(b).get("points")), number(users.get(a).get("points"))));
                for (String user : ranked) {
                    // a leaderboard row (UserStatsHolder) with the user's points and rank
                    Map<String, Object> out = userItem(user, viewer, baseUrl);
                    out.put("display_type", "stats");
                    items.add(out);
                }
                return Answer.json(200, Catalogue.page(items, start, Catalogue.PAGE_SIZE));
            }
            case "notifications":
                if (viewer == null) {
                    return Answer.error(401, "Login required");
                }
                items.addAll(notifications(viewer, baseUrl));
                return Answer.json(200, Catalogue.page(items, start, Catalogue.PAGE_SIZE));
            default:
                break;
        }
        Map<String, Object> post = post(id);
        if (post == null) {
            return Answer.error(404, "Post not found: " + id);
        }
        if (kind.equals("post")) {
            return Answer.json(200, screen("Post by " + users.get(String.valueOf(post.get("user"))).get("screen_name"), "post", "rows",
                    row("Post", "post", "section_id", "post_thread", "id", id)));
        }
        for (Map<String, Object> comment : shownComments(id, viewer)) {
            items.add(commentItem(comment, id, viewer, baseUrl));
        }
        if (kind.equals("comments")) {
            Collections.reverse(items);
            return Answer.json(200, Catalogue.page(items, 0, items.size()));
        }
        items.add(0, postItem(post, viewer, baseUrl));
        return Answer.json(200, Catalogue.page(items, start, Catalogue.PAGE_SIZE));
    }

    /** The post's comments as the viewer is shown (and counted) them: without those the viewer reported. */
    private List<Map<String, Object>> shownComments(String id, String viewer) {
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> comment : comments.get(id)) {
            if (!reported.contains(viewer + "/" + comment.get("id"))) {
                shown.add(comment);
            }
        }
        return shown;
    }

    /**
     * The user's notifications, newest first: the comments and reactions others gave their posts (a
     * reaction dated as its post) and who follows them (feed.item.NotificationItem: a body with the
     * other user's name as a link, that user as "subject" and the post as its package).
     */
    private List<Object> notifications(String viewer, String baseUrl) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> post : posts) {
            String postId = String.valueOf(post.get("id"));
            if (!viewer.equals(String.valueOf(post.get("user")))) {
                continue;
            }
            for (Map<String, Object> comment : comments.get(postId)) {
                String by = String.valueOf(comment.get("user"));
                if (!by.equals(viewer)) {
                    found.add(notification(by, "commented on your post: " + comment.get("body"), comment.get("date"), post, viewer, baseUrl));
                }
            }
            for (Map.Entry<String, Set<String>> reaction : reactions.get(postId).entrySet()) {
                for (String by : reaction.getValue()) {
                    if (!by.equals(viewer)) {
                        found.add(notification(by, "reacted " + reaction.getKey() + " to your post.", post.get("date"), post, viewer, baseUrl));
                    }
                }
            }
        }
        for (String other : users.keySet()) {
            if (following.get(other).contains(viewer)) {
                found.add(notification(other, "started following you.", null, null, viewer, baseUrl));
            }
        }
        found.sort((a, b) -> Long.compare(number(b.get("date")), number(a.get("date"))));
        return new ArrayList<>(found);
    }

    private Map<String, Object> notification(String by, String text, Object date, Map<String, Object> post, String viewer, String baseUrl) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("type", "notification");
        out.put("id", by + "-" + Integer.toHexString((text + (post == null ? "" : post.get("id"))).hashCode()));
        Map<String, Object> name = new LinkedHashMap<>();
        name.put("text", users.get(by).get("screen_name"));
        name.put("link", "user://" + by);
        name.put("weight", "bold");
        out.put("body", Json.write(name) + " " + text);
        if (date != null) {
            out.put("date", String.valueOf(date));
        }
        out.put("subject", Collections.singletonList(userItem(by, viewer, baseUrl)));
        out.put("packages", post == null ? new ArrayList<>() : Collections.singletonList(postItem(post, viewer, baseUrl)));
        return out;
    }

    /** The hashtags ("#word") of a post's body, in lower case, without the "#". */
    private static Set<String> hashtags(String body) {
        Set<String> tags = new LinkedHashSet<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("#(\\w+)").matcher(body);
        while (m.find()) {
            tags.add(m.group(1).toLowerCase(Locale.ROOT));
        }
        return tags;
    }

    /** login ("username" or "email", "password"): the user of users.json with a new session token. */
    private Answer login(Map<String, String> params, String baseUrl) {
        String name = formValue(params.containsKey("username") ? params.get("username") : params.get("email"));
        for (Map<String, Object> user : users.values()) {
            boolean named = name != null && (name.equalsIgnoreCase(String.valueOf(user.get("username")))
                    || name.equalsIgnoreCase(String.valueOf(user.get("email"))));
            if (named && String.valueOf(user.get("password")).equals(formValue(params.get("password")))) {
                return Answer.json(200, account(String.valueOf(user.get("id")), newSession(String.valueOf(user.get("id"))), baseUrl));
            }
        }
        // the text the app's login screen recognises (app.form.base.LoginRegisterCallback)
        return Answer.error(401, "Invalid username/password.");
    }

    /**
     * register ("username", "password", "email"; from the profile chooser also "screenname" and the
     * "avatar" id): a new user, signed in as login signs in. A name or an email address a user already
     * has is refused with the texts the app's register screen recognises.
     */
    private Answer register(Map<String, String> params, String baseUrl) {
        String username = formValue(params.get("username"));
        String email = formValue(params.get("email"));
        String password = formValue(params.get("password"));
        if (username == null || username.trim().isEmpty() || password == null || password.isEmpty()) {
            return Answer.error(400, "Username and password are required");
        }
        for (Map<String, Object> user : users.values()) {
            if (username.trim().equalsIgnoreCase(String.valueOf(user.get("username")))) {
                return Answer.error(409, "Username is taken");
            }
            if (email != null && !email.isEmpty() && email.equalsIgnoreCase(String.valueOf(user.get("email")))) {
                return Answer.error(409, "Email exists");
            }
        }
        String id = "u" + (users.size() + 1);
        String screenName = formValue(params.get("screenname"));
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", id);
        user.put("username", username.trim());
        user.put("screen_name", screenName == null || screenName.trim().isEmpty() ? username.trim() : screenName.trim());
        user.put("email", email);
        user.put("password", password);
        user.put("points", 0L);
        // a new user has written no biography yet
        user.put("biography", "");
        user.put("avatar_id", params.get("avatar") == null || params.get("avatar").isEmpty() ? null : params.get("avatar"));
        users.put(id, user);
        following.put(id, new LinkedHashSet<>());
        return Answer.json(200, account(id, newSession(id), baseUrl));
    }

    /** profile_update ("screenname", "avatar" id; either may be empty): kept for the signed-in user, who is answered as login does. */
    private Answer updateProfile(Map<String, String> params, String viewer, String baseUrl) {
        Map<String, Object> user = users.get(viewer);
        String screenName = params.get("screenname");
        if (screenName != null && !screenName.trim().isEmpty()) {
            user.put("screen_name", screenName.trim());
        }
        if (params.get("avatar") != null && !params.get("avatar").isEmpty()) {
            user.put("avatar_id", params.get("avatar"));
        }
        return Answer.json(200, account(viewer, params.get("auth_token"), baseUrl));
    }

    private String newSession(String id) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, id);
        return token;
    }

    /** The signed-in user's own account (app.model.Post): the user with email, rights and session. */
    private Map<String, Object> account(String id, String token, String baseUrl) {
        Map<String, Object> out = userItem(id, id, baseUrl);
        out.put("email", users.get(id).get("email"));
        out.put("permissions", CREATE_RIGHTS);
        out.put("auth_token", token);
        out.put("expires", (long) SESSION_SECONDS);
        return out;
    }

    /** A value of the app's forms, which send spaces, commas and pluses already escaped (AbstractFormFragment.collectFormValues). */
    private static String formValue(String value) {
        return value == null ? null : value.replace("%20", " ").replace("%2C", ",").replace("%2B", "+");
    }

    /** add_comment ("id" of the post, "body"): the new comment, kept at the end of the post's comments. */
    private Answer addComment(String postId, String body, String viewer, String baseUrl) {
        if (post(postId) == null) {
            return Answer.error(404, "Post not found: " + postId);
        }
        if (body == null || body.trim().isEmpty()) {
            return Answer.error(400, "Empty comment");
        }
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", "c" + nextId());
        comment.put("user", viewer);
        comment.put("date", now());
        comment.put("body", body.trim());
        comments.get(postId).add(comment);
        return Answer.json(200, Catalogue.page(Collections.singletonList(commentItem(comment, postId, viewer, baseUrl)), 0, 1));
    }

    /**
     * delete_comment / report_comment ("parent_id" of the post, "id" of the comment): its author deletes
     * it; another user reports it, and is no longer shown it.
     */
    private Answer changeComment(String postId, String commentId, boolean delete, String viewer) {
        Map<String, Object> comment = null;
        for (Map<String, Object> c : post(postId) == null ? Collections.<Map<String, Object>>emptyList() : comments.get(postId)) {
            comment = String.valueOf(c.get("id")).equals(commentId) ? c : comment;
        }
        if (comment == null) {
            return Answer.error(404, "Comment not found: " + commentId);
        }
        if (delete != viewer.equals(String.valueOf(comment.get("user")))) {
            return Answer.error(403, delete ? "Only its author deletes a comment" : "Authors cannot report their own comment");
        }
        if (delete) {
            comments.get(postId).remove(comment);
        } else {
            reported.add(viewer + "/" + commentId);
        }
        return Answer.json(200, new LinkedHashMap<String, Object>());
    }

    /**
     * update_reactions ("id" of the post, "reactions": a JSON list of {id, enabled "1" / "0"}): the
     * signed-in user's reaction of each listed id is set or taken back; answers the post as it now is.
     */
    @SuppressWarnings("unchecked")
    private Answer updateReactions(String postId, String list, String viewer, String baseUrl) {
        Map<String, Object> post = post(postId);
        if (post == null) {
            return Answer.error(404, "Post not found: " + postId);
        }
        Object parsed;
        try {
            parsed = list == null ? null : Json.parse(list);
        } catch (RuntimeException e) {
            parsed = null;
        }
        if (!(parsed instanceof List)) {
            return Answer.error(400, "No reactions");
        }
        Map<String, Set<String>> given = reactions.get(postId);
        for (Object entry : (List<Object>) parsed) {
            if (entry instanceof Map) {
                Set<String> by = given.get(String.valueOf(((Map<String, Object>) entry).get("id")));
                if (by != null) {
                    if ("1".equals(String.valueOf(((Map<String, Object>) entry).get("enabled")))) {
                        by.add(viewer);
                    } else {
                        by.remove(viewer);
                    }
                }
            }
        }
        return Answer.json(200, Catalogue.page(Collections.singletonList(postItem(post, viewer, baseUrl)), 0, 1));
    }

    /** follow_user / unfollow_user ("id" of the user): answers that user as the signed-in user now sees them. */
    private Answer follow(String userId, boolean follow, String viewer, String baseUrl) {
        if (userId == null || !users.containsKey(userId)) {
            return Answer.error(404, "User not found: " + userId);
        }
        if (userId.equals(viewer)) {
            return Answer.error(400, "Users cannot follow themselves");
        }
        if (follow) {
            following.get(viewer).add(userId);
        } else {
            following.get(viewer).remove(userId);
        }
        Map<String, Object> out = userItem(userId, viewer, baseUrl);
        out.put("success", true);
        return Answer.json(200, out);
    }

    /**
     * create_post (multipart: "body", "post_type", optional "category", "repost_id", "link_url" and
     * "payload" [the link's preview], files): the new post of the signed-in user, first of the posts.
     */
    @SuppressWarnings("unchecked")
    private Answer createPost(Map<String, String> params, String viewer, String baseUrl) {
        String body = params.get("body") == null || "null".equals(params.get("body")) ? "" : params.get("body").trim();
        String repost = params.get("repost_id");
        if (repost != null && post(repost) == null) {
            return Answer.error(404, "Post not found: " + repost);
        }
        String id = "p" + nextId();
        List<Object> packages = new ArrayList<>();
        String linkUrl = params.get("link_url") == null ? null : decode(params.get("link_url"));
        if (linkUrl != null) {
            Map<String, Object> link = linkPreview(linkUrl, baseUrl);
            Object payload = params.get("payload") == null ? null : Json.parse(params.get("payload"));
            if (payload instanceof List && !((List<Object>) payload).isEmpty() && ((List<Object>) payload).get(0) instanceof Map) {
                Map<String, Object> given = (Map<String, Object>) ((List<Object>) payload).get(0);
                link = link == null ? new LinkedHashMap<>() : link;
                for (String field : new String[] {"name", "short_description", "thumbnail_url", "dimensions"}) {
                    if (given.get(field) != null) {
                        link.put(field, given.get(field));
                    }
                }
                link.put("type", "link");
                link.put("link_url", linkUrl);
            }
            if (link != null) {
                packages.add(link);
            }
        }
        String files = params.get("file");
        if (files != null && !files.isEmpty()) {
            String[] names = files.split(",");
            for (int i = 0; i < names.length; i++) {
                Map<String, Object> media = new LinkedHashMap<>();
                media.put("type", names[i].startsWith("video_") ? "video" : "image");
                media.put("id", id + "-" + (i + 1));
                media.put("thumbnail_url", baseUrl + "images/" + id + "-" + (i + 1) + ".png?w=640&h=640");
                String data = params.get("file.data." + i);
                if (data != null) {
                    uploads.put(id + "-" + (i + 1), data.getBytes(StandardCharsets.ISO_8859_1));
                }
                packages.add(media);
            }
        }
        if (body.isEmpty() && packages.isEmpty() && repost == null) {
            return Answer.error(400, "Empty post");
        }
        if (repost != null) {
            // the body as the app's preview shows it: what was written, whom it reposts and their text (left out of a repost's repost)
            Map<String, Object> reposted = post(repost);
            Object name = users.get(String.valueOf(reposted.get("user"))).get("screen_name");
            String text = String.valueOf(reposted.get("body"));
            body += "\n\n<b>Reposting from " + name + ":</b>\n\"" + (text.contains("\n\n<b>Reposting from") ? "" : text) + "\"";
        }
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", id);
        post.put("user", viewer);
        post.put("date", now());
        post.put("body", body);
        post.put("post_type", params.get("post_type"));
        if (params.get("category") != null) {
            post.put("category", params.get("category"));
        }
        if (repost != null) {
            post.put("repost_id", repost);
        }
        post.put("packages", packages);
        posts.add(0, post);
        comments.put(id, new ArrayList<>());
        Map<String, Set<String>> given = new LinkedHashMap<>();
        for (String reaction : reactionKinds) {
            given.put(reaction, new LinkedHashSet<>());
        }
        reactions.put(id, given);
        return Answer.json(200, Catalogue.page(Collections.singletonList(postItem(post, viewer, baseUrl)), 0, 1));
    }

    /**
     * A link's preview (LinkItem) made from the link itself: named after the last part of its path
     * (or its host), described by host and path, with a placeholder picture of its own.
     */
    private static Map<String, Object> linkPreview(String url, String baseUrl) {
        URI uri;
        try {
            uri = url == null ? null : new URI(url.trim());
        } catch (URISyntaxException e) {
            return null;
        }
        if (uri == null || uri.getHost() == null
                || !("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))) {
            return null;
        }
        String host = uri.getHost().toLowerCase(Locale.ROOT).replaceFirst("^www\\.", "");
        String path = uri.getPath() == null ? "" : uri.getPath();
        String name = host;
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                name = part;
            }
        }
        if (!name.equals(host)) {
            name = name.replaceFirst("\\.[A-Za-z0-9]+$", "").replaceAll("[-_+]+", " ").trim();
            name = name.isEmpty() ? host : Character.toUpperCase(name.charAt(0)) + name.substring(1);
        }
        String id = "link-" + Integer.toHexString(uri.toString().hashCode());
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("type", "link");
        link.put("id", id);
        link.put("name", name);
        link.put("short_description", host + (path.length() > 1 ? path : ""));
        link.put("link_url", uri.toString());
        link.put("thumbnail_url", baseUrl + "images/" + id + ".png?w=640&h=360");
        link.put("dimensions", "640x360");
        return link;
    }

    /** A post as feed.item.PostItem reads it, for the viewer (null when nobody is signed in). */
    private Map<String, Object> postItem(Map<String, Object> post, String viewer, String baseUrl) {
        String id = String.valueOf(post.get("id"));
        String author = String.valueOf(post.get("user"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("type", "post");
        out.put("id", id);
        // each hashtag of the body links to its posts (hashtag://tag), as styled text the app reads
        out.put("body", String.valueOf(post.get("body")).replaceAll("#(\\w+)", "{\"text\":\"#$1\",\"link\":\"hashtag://$1\"}"));
        out.put("date", String.valueOf(post.get("date")));
        Map<String, Object> category = categories.get(String.valueOf(post.get("category")));
        if (category != null) {
            out.put("category", category.get("id"));
            Map<String, Object> meta = new LinkedHashMap<>();
            meta.put("categories", Collections.singletonList(category));
            out.put("meta", meta);
        }
        out.put("user", userItem(author, viewer, baseUrl));
        List<String> permissions = new ArrayList<>(Collections.singletonList("SPS"));
        if (viewer != null) {
            // comment, react, repost; the author edits and deletes, others report
            permissions.addAll(Arrays.asList("SPC", "SPA", "SPO"));
            permissions.addAll(viewer.equals(author) ? Arrays.asList("SPE", "SPD") : Collections.singletonList("SPX"));
        }
        out.put("permissions", permissions);
        List<Object> packages = new ArrayList<>();
        if (post.get("repost_id") != null) {
            packages.add(postItem(post(String.valueOf(post.get("repost_id"))), viewer, baseUrl));
        }
        if (post.get("packages") instanceof List) {
            packages.addAll((List<?>) post.get("packages"));
        }
        out.put("packages", packages);
        Map<String, Object> social = new LinkedHashMap<>();
        Map<String, Object> interactions = new LinkedHashMap<>();
        for (String kind : new String[] {"comment", "reaction", "share"}) {
            Map<String, Object> flag = new LinkedHashMap<>();
            flag.put("display", true);
            interactions.put(kind, flag);
        }
        social.put("interactions", interactions);
        social.put("num_comments", String.valueOf(shownComments(id, viewer).size()));
        social.put("num_shares", String.valueOf(reposts(id)));
        List<Object> given = new ArrayList<>();
        for (Map.Entry<String, Set<String>> reaction : reactions.get(id).entrySet()) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", reaction.getKey());
            r.put("count", String.valueOf(reaction.getValue().size()));
            r.put("enabled", viewer != null && reaction.getValue().contains(viewer) ? "1" : "0");
            given.add(r);
        }
        social.put("reactions", given);
        out.put("social", social);
        return out;
    }

    /** A comment as feed.item.CommentItem reads it. */
    private Map<String, Object> commentItem(Map<String, Object> comment, String postId, String viewer, String baseUrl) {
        String author = String.valueOf(comment.get("user"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("type", "comment");
        out.put("id", comment.get("id"));
        out.put("parent_id", postId);
        out.put("parent_type", "post");
        out.put("body", comment.get("body"));
        out.put("date", String.valueOf(comment.get("date")));
        out.put("user", userItem(author, viewer, baseUrl));
        // its picture: the author's
        out.put("thumbnail_url", baseUrl + "images/" + author + ".png?w=96&h=96");
        List<String> permissions = new ArrayList<>();
        if (viewer != null) {
            // the author deletes, others report
            permissions.add(viewer.equals(author) ? "SPD" : "SPX");
        }
        out.put("permissions", permissions);
        return out;
    }

    /** Adds points to the user's (a poll vote, server.Playback) and gives the user's total. */
    synchronized long addPoints(String id, int added) {
        long total = number(users.get(id).get("points")) + added;
        users.get(id).put("points", total);
        return total;
    }

    /** A user as app.model.Post reads it, with their counts and whether the viewer follows them. */
    Map<String, Object> userItem(String id, String viewer, String baseUrl) {
        Map<String, Object> user = users.get(id);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("type", "user");
        out.put("id", id);
        out.put("uid", id);
        out.put("username", user.get("username"));
        out.put("screen_name", user.get("screen_name"));
        // a chosen avatar (profile chooser) is the picture of that avatar (server.Accounts.avatars)
        Object avatarId = user.get("avatar_id");
        out.put("avatar", baseUrl + "images/" + (avatarId == null ? id : "avatar_" + avatarId) + ".png?w=96&h=96");
        out.put("avatar_id", avatarId);
        int followers = 0;
        for (Set<String> follows : following.values()) {
            followers += follows.contains(id) ? 1 : 0;
        }
        int written = 0;
        for (Map<String, Object> post : posts) {
            written += id.equals(String.valueOf(post.get("user"))) ? 1 : 0;
        }
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("biography", user.get("biography"));
        stats.put("is_following", String.valueOf(viewer != null && following.get(viewer).contains(id)));
        stats.put("num_followers", String.valueOf(followers));
        stats.put("num_following", String.valueOf(following.get(id).size()));
        stats.put("num_posts", String.valueOf(written));
        out.put("social", stats);
        // app.model.gamification.Progress: the user's points and place among all users by points
        int rank = 1;
        for (Map<String, Object> other : users.values()) {
            rank += number(other.get("points")) > number(user.get("points")) ? 1 : 0;
        }
        Map<String, Object> progress = new LinkedHashMap<>();
        progress.put("points", String.valueOf(number(user.get("points"))));
        progress.put("rank", String.valueOf(rank));
        out.put("gamification", progress);
        return out;
    }

    private Map<String, Object> post(String id) {
        for (Map<String, Object> post : posts) {
            if (String.valueOf(post.get("id")).equals(id)) {
                return post;
            }
        }
        return null;
    }

    private int reposts(String id) {
        int count = 0;
        for (Map<String, Object> post : posts) {
            count += id.equals(post.get("repost_id")) ? 1 : 0;
        }
        return count;
    }

    private int nextId() {
        if (lastId == 0) {
            for (Map<String, Object> post : posts) {
                lastId = Math.max(lastId, (int) number(String.valueOf(post.get("id")).substring(1)));
                for (Map<String, Object> comment : comments.get(String.valueOf(post.get("id")))) {
                    lastId = Math.max(lastId, (int) number(String.valueOf(comment.get("id")).substring(1)));
                }
            }
        }
        return ++lastId;
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static long number(Object value) {
        try {
            return value == null ? 0 : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /**
     * The fields of a multipart/form-data body (create_post, upload_user_video): text parts by name; the
     * file names of file parts, joined by ",", under their part's name ("file"), their sizes under
     * the name and ".bytes", and each one's bytes under the name, ".data." and its place.
     */
    static Map<String, String> formData(String contentType, byte[] body) {
        Map<String, String> fields = new LinkedHashMap<>();
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return fields;
        }
        String boundary = "--" + contentType.substring(at + "boundary=".length()).replaceAll("[\";].*$", "").replace("\"", "");
        // ISO-8859-1 keeps every byte as one char, so text parts are decoded as UTF-8 afterwards
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = headerParameter(headers, "name");
            if (name == null) {
                continue;
            }
            String fileName = headerParameter(headers, "filename");
            if (fileName != null) {
                // the file's own bytes too, as ISO-8859-1 chars: name.data.0 for the first, name.data.1 ...
                fields.put(name + ".data." + (fields.containsKey(name) ? fields.get(name).split(",").length : 0), value);
                fields.merge(name, fileName, (a, b) -> a + "," + b);
                fields.merge(name + ".bytes", String.valueOf(value.length()), (a, b) -> a + "," + b);
            } else {
                fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String headerParameter(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
