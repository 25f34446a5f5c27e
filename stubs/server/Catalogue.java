// Content server stand-in (stubs/server): the small catalogue it answers from, read from the data files
// beside it (config.json, sections.json, items.json, launch.json, messages.json), and the answers computed from it in the
// JSON shape the app's parsers read (app.cache.ConfigResponse, app.config.Section2 / app.cache.SectionMessages,
// app.cache.PagedResponse with app.model items; snake_case field names as the app's Gson reads them).
package server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalogue {

    /** Items per page of a row when the request names no limit. */
    static final int PAGE_SIZE = 20;

    private final Map<String, Object> config;
    private final Map<String, Object> launch;
    /** messages.json: the messages each show's first page of episodes carries, by show id. */
    private final Map<String, Object> messages;
    private final List<Map<String, Object>> sections;
    private final Map<String, Map<String, Object>> items = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    Catalogue(Path dir) throws IOException {
        config = (Map<String, Object>) Json.read(dir.resolve("config.json"));
        Path launchFile = dir.resolve("launch.json");
        launch = Files.exists(launchFile) ? (Map<String, Object>) Json.read(launchFile) : null;
        Path messagesFile = dir.resolve("messages.json");
        messages = Files.exists(messagesFile) ? (Map<String, Object>) Json.read(messagesFile) : new LinkedHashMap<>();
        sections = (List<Map<String, Object>>) Json.read(dir.resolve("sections.json"));
        for (Object item : (List<Object>) Json.read(dir.resolve("items.json"))) {
            Map<String, Object> map = (Map<String, Object>) item;
            items.put(String.valueOf(map.get("id")), map);
        }
    }

    /**
     * The getconfiguration answer (ConfigResponse): the fields of config.json, with the sections of
     * sections.json; the launch screen's session parameters (services.settings.session_params) only
     * when asked for.
     */
    @SuppressWarnings("unchecked")
    Map<String, Object> configuration(String baseUrl, boolean launchScreen) {
        Map<String, Object> answer = copy(config);
        // the web pages' addresses (help, forgot password, the web site) are this stand-in's
        Map<String, Object> options = (Map<String, Object>) answer.get("options");
        for (String key : new String[] {"help_url", "help_base_url", "website_url"}) {
            if (options != null && options.get(key) instanceof String) {
                options.put(key, absolute(baseUrl, (String) options.get(key)));
            }
        }
        if (launchScreen && launch != null) {
            Map<String, Object> services = (Map<String, Object>) answer.computeIfAbsent("services", k -> new LinkedHashMap<>());
            Map<String, Object> settings = (Map<String, Object>) services.computeIfAbsent("settings", k -> new LinkedHashMap<>());
            Map<String, Object> params = copy(launch);
            Object images = params.get("images");
            if (images instanceof Map) {
                Map<String, Object> absolute = new LinkedHashMap<>();
                for (Map.Entry<String, Object> entry : ((Map<String, Object>) images).entrySet()) {
                    absolute.put(entry.getKey(), absolute(baseUrl, String.valueOf(entry.getValue())));
                }
                params.put("images", absolute);
            }
            settings.put("session_params", params);
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> section : sections) {
            list.add(section(section));
        }
        answer.put("sections", list);
        return answer;
    }

    /**
     * The get_section answer for the key or id: a configured section gives the section itself
     * (SectionMessages, a Section2 with its rows); a row gives one page of its items (PagedResponse)
     * from "start" (default 0), at most "limit" items. Null when the catalogue has no such name.
     */
    @SuppressWarnings("unchecked")
    Map<String, Object> getSection(String name, Map<String, String> params, String baseUrl) {
        if ("search".equals(params.get("section_id"))) {
            return searchSection(name, params, baseUrl);
        }
        for (Map<String, Object> section : sections) {
            if (name.equals(section.get("key"))) {
                return section(section);
            }
        }
        for (Map<String, Object> section : sections) {
            for (Map<String, Object> row : (List<Map<String, Object>>) section.get("rows")) {
                if (name.equals(row.get("key"))) {
                    return itemsPage((List<Object>) row.get("items"), params, imageSize((String) row.get("format")), baseUrl);
                }
            }
        }
        return null;
    }

    /**
     * The assets_show answer for the show "parent_id" (SuggestedPagedResponse): its episodes from the
     * catalogue (videos whose show_info.show_id is the show), by season and episode, one page from "start";
     * the first page also carries the show's messages of messages.json (app.model.message.Message, their
     * image URLs made absolute). Null when the catalogue has no such show.
     */
    @SuppressWarnings("unchecked")
    Map<String, Object> showAssets(String showId, Map<String, String> params, String baseUrl) {
        Map<String, Object> show = items.get(showId);
        if (show == null || !"show".equals(show.get("type"))) {
            return null;
        }
        List<Map<String, Object>> episodes = episodes(showId);
        episodes.sort((a, b) -> {
            int bySeason = Integer.compare(number(String.valueOf(a.get("season_num")), 0), number(String.valueOf(b.get("season_num")), 0));
            return bySeason != 0 ? bySeason
                    : Integer.compare(number(String.valueOf(a.get("episode_num")), 0), number(String.valueOf(b.get("episode_num")), 0));
        });
        Map<String, Object> answer = page(episodes, params, new int[] {320, 180}, baseUrl);
        List<Object> showMessages = (List<Object>) messages.get(showId);
        if (showMessages != null && number(params.get("start"), 0) == 0) {
            List<Object> out = new ArrayList<>();
            for (Object message : showMessages) {
                Map<String, Object> copied = copy((Map<String, Object>) message);
                Map<String, Object> media = (Map<String, Object>) copied.get("media");
                if (media != null && media.get("image_url") != null) {
                    media.put("image_url", absolute(baseUrl, String.valueOf(media.get("image_url"))));
                }
                out.add(copied);
            }
            answer.put("messages", out);
        }
        return answer;
    }

    /**
     * The assets_collection answer for the collection "parent_id" (SuggestedPagedResponse): the catalogue
     * items its "children" list names, in that order, one page from "start". Null when there is no such collection.
     */
    @SuppressWarnings("unchecked")
    Map<String, Object> collectionAssets(String collectionId, Map<String, String> params, String baseUrl) {
        Map<String, Object> collection = items.get(collectionId);
        if (collection == null || !"collection".equals(collection.get("type"))) {
            return null;
        }
        return itemsPage((List<Object>) collection.get("children"), params, new int[] {320, 180}, baseUrl);
    }

    /**
     * A search answer (PagedResponse): the catalogue items whose name or description holds the query
     * (case ignored), or whose id it is, of the types the endpoint searches (search_show: shows, search_episode: episodes,
     * search_station: stations ...; search: the "object_type" list, all when none), "video_type"
     * "episode" / "non_episode" / "linear" narrowing the videos (search_episode: episodes unless another
     * is sent); one page from "start".
     */
    @SuppressWarnings("unchecked")
    Map<String, Object> search(String endpoint, String query, Map<String, String> params, String baseUrl) {
        List<String> types = new ArrayList<>();
        String videoType = params.get("video_type");
        if (endpoint.startsWith("search_")) {
            String kind = endpoint.substring("search_".length());
            if (kind.equals("episode")) {
                types.add("video");
                videoType = videoType == null ? "episode" : videoType;
            } else {
                types.add(kind);
            }
        } else if (params.get("object_type") != null) {
            for (String type : params.get("object_type").split(",")) {
                if (!type.trim().isEmpty()) {
                    types.add(type.trim());
                }
            }
        }
        String needle = query.trim().toLowerCase(java.util.Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : items.values()) {
            if (!types.isEmpty() && !types.contains(String.valueOf(item.get("type")))) {
                continue;
            }
            boolean episode = "episode".equals(item.get("video_type"));
            if ("video".equals(item.get("type"))
                    && ("episode".equals(videoType) && !episode || "non_episode".equals(videoType) && episode
                        || "linear".equals(videoType) && !"linear".equals(item.get("video_type")))) {
                continue;
            }
            String text = (item.get("name") + " " + item.get("short_description")).toLowerCase(java.util.Locale.ROOT);
            if (!needle.isEmpty() && (text.contains(needle) || needle.equals(item.get("id")))) {
                found.add(item);
            }
        }
        return page(found, params, new int[] {320, 180}, baseUrl);
    }

    /**
     * The search screen's section (get_section with section_id "search" and the query as key): a
     * Section2 titled "Search" with a row for each kind of item the query finds in the catalogue
     * (shows, videos, episodes, stations, games, books), each row loading its results through its search endpoint.
     */
    private Map<String, Object> searchSection(String query, Map<String, String> params, String baseUrl) {
        String[][] kinds = {
            {"search_show", "Shows", null, null},
            {"search", "Videos", "video", "non_episode"},
            {"search_episode", "Episodes", null, null},
            {"search_station", "Stations", null, null},
            {"search_game", "Games", null, null},
            {"search_book", "Books", null, null},
        };
        List<Object> rows = new ArrayList<>();
        for (String[] kind : kinds) {
            Map<String, String> rowParams = new LinkedHashMap<>();
            rowParams.put("key", query);
            if (kind[2] != null) {
                rowParams.put("object_type", kind[2]);
                rowParams.put("video_type", kind[3]);
            }
            Map<String, Object> found = search(kind[0], query, rowParams, baseUrl);
            if (((List<?>) found.get("objects")).isEmpty()) {
                continue;
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("title", kind[1]);
            r.put("type", kind[0]);
            r.put("style", "table");
            r.put("format", "widescreen");
            r.put("endpoint", kind[0]);
            r.put("method", "GET");
            r.put("parameters", new LinkedHashMap<String, Object>(rowParams));
            rows.add(r);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("title", "Search");
        out.put("section", "search");
        out.put("items_style", "rows");
        out.put("rows", rows);
        return out;
    }

    /**
     * One page, from the request's "start" and at most its "limit" (default PAGE_SIZE), of the catalogue items of
     * these ids in their order (unknown ids left out), with pictures of that size.
     */
    Map<String, Object> itemsPage(List<?> ids, Map<String, String> params, int[] size, String baseUrl) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object id : ids) {
            if (items.containsKey(String.valueOf(id))) {
                found.add(items.get(String.valueOf(id)));
            }
        }
        return page(found, params, size, baseUrl);
    }

    /** One page, from the request's "start" and "limit", of these catalogue items, with pictures of that size. */
    private Map<String, Object> page(List<Map<String, Object>> all, Map<String, String> params, int[] size, String baseUrl) {
        List<Object> answers = new ArrayList<>();
        for (Map<String, Object> item : all) {
            answers.add(item(item, size, baseUrl));
        }
        return page(answers, number(params.get("start"), 0), number(params.get("limit"), PAGE_SIZE));
    }

    /** One page of these answers from "start", at most "limit" of them, as app.cache.PagedResponse reads it. */
    static Map<String, Object> page(List<?> all, int start, int limit) {
        List<Object> objects = new ArrayList<>();
        for (int i = Math.max(0, start); i < all.size() && objects.size() < limit; i++) {
            objects.add(all.get(i));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("objects", objects);
        out.put("num_results", (long) objects.size());
        out.put("total_results", (long) all.size());
        out.put("start_index", (long) Math.max(0, start));
        return out;
    }

    /** A section as app.config.Section2 reads it; its rows load through get_section by their key. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> section(Map<String, Object> section) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("title", section.get("title"));
        out.put("section", section.get("key"));
        if (section.get("service") != null) {
            out.put("service", section.get("service"));
        }
        out.put("items_style", section.get("items_style"));
        if (section.get("nav") != null) {
            out.put("nav", section.get("nav"));
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> row : (List<Map<String, Object>>) section.get("rows")) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("title", row.get("title"));
            // a list the app keeps or merges itself (favorites, recent, playlists) names its type
            r.put("type", row.containsKey("type") ? row.get("type") : "get_section");
            r.put("style", row.get("style"));
            r.put("format", row.get("format"));
            r.put("endpoint", "get_section");
            r.put("method", "GET");
            Map<String, Object> parameters = new LinkedHashMap<>();
            parameters.put("key", row.get("key"));
            r.put("parameters", parameters);
            rows.add(r);
        }
        out.put("rows", rows);
        return out;
    }

    /** A content item as its app.model class reads it, with pictures served by this stand-in. */
    private Map<String, Object> item(Map<String, Object> item, int[] size, String baseUrl) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : item.entrySet()) {
            if (!"color".equals(entry.getKey())) {
                out.put(entry.getKey(), entry.getValue());
            }
        }
        // the content's own id, under which the app keeps it (favourites, ContentItem.isFavorite)
        out.put("primary_id", item.get("id"));
        // the title a card shows over its picture (ContentItem.getOverlayText): the item's name
        if (!out.containsKey("overlay_text") && item.get("name") != null) {
            out.put("overlay_text", item.get("name"));
        }
        if (!out.containsKey("long_description") && item.get("short_description") != null) {
            out.put("long_description", item.get("short_description"));
        }
        if (item.get("show_info") instanceof Map && !out.containsKey("parent_name")) {
            // an episode names its show (player views, media session, comScore's program title)
            out.put("parent_name", ((Map<?, ?>) item.get("show_info")).get("show_name"));
        }
        if ("show".equals(item.get("type"))) {
            out.put("child_count", (long) episodes(String.valueOf(item.get("id"))).size());
        }
        if ("collection".equals(item.get("type"))) {
            out.remove("children");
            out.put("child_count", (long) ((List<?>) item.get("children")).size());
        }
        if ("video".equals(item.get("type"))) {
            // the media the player opens (app.model.Video.videoUrl), served by this stand-in
            out.put("video_url", baseUrl + "media/" + item.get("id"));
        }
        if ("game".equals(item.get("type"))) {
            // the page GameActivity opens (app.model.GameItem.url), served by this stand-in
            out.put("url", baseUrl + "games/" + item.get("id"));
        }
        String picture = baseUrl + "images/" + item.get("id") + ".png";
        out.put("thumbnail_url", picture + "?w=" + size[0] + "&h=" + size[1]);
        out.put("widescreen_thumbnail_url", picture + "?w=640&h=360");
        return out;
    }

    /** The catalogue item of this id as the answers give it (media URL, pictures), null when there is none. */
    Map<String, Object> find(String id, String baseUrl) {
        Map<String, Object> item = items.get(id);
        return item == null ? null : item(item, new int[] {320, 180}, baseUrl);
    }

    /** The ids of the catalogue's items of this type ("video", "station" ...), in catalogue order. */
    List<String> idsOf(String type) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : items.entrySet()) {
            if (type.equals(entry.getValue().get("type"))) {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }

    /** Whether the catalogue holds a video of this id. */
    boolean isVideo(String id) {
        Map<String, Object> item = items.get(id);
        return item != null && "video".equals(item.get("type"));
    }

    /** The episodes of the show the catalogue holds (videos whose show_info.show_id is it), in catalogue order. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> episodes(String showId) {
        List<Map<String, Object>> episodes = new ArrayList<>();
        for (Map<String, Object> item : items.values()) {
            Object info = item.get("show_info");
            if (info instanceof Map && showId.equals(String.valueOf(((Map<String, Object>) info).get("show_id")))) {
                episodes.add(item);
            }
        }
        return episodes;
    }

    /** Thumbnail size for a row format (app.config.UiHelper.aspectRatioFor names). */
    private static int[] imageSize(String format) {
        if (format == null) {
            return new int[] {320, 180};
        }
        switch (format) {
            case "square":
            case "1x1":
                return new int[] {300, 300};
            case "poster":
            case "7x10":
                return new int[] {280, 400};
            case "standard":
            case "4x3":
                return new int[] {320, 240};
            default:
                return new int[] {320, 180};
        }
    }

    /** Colours of the pictures of names the catalogue gives none (avatars, playlists, users, posts). */
    private static final int[] PALETTE = {0x1E88E5, 0x8E24AA, 0x43A047, 0xF4511E, 0x00897B, 0xD81B60,
            0x6D4C41, 0xFDD835, 0x3949AB, 0xC0CA33, 0x00ACC1, 0xFB8C00};

    /**
     * Colour of a picture: the catalogue colour of the item of that id, else one of the palette picked by the name's
     * hash spread by the golden ratio, so that names a character apart (avatar_a1, avatar_a2) get different colours.
     */
    int colorOf(String name) {
        Map<String, Object> item = items.get(name);
        Object color = item == null ? null : item.get("color");
        if (color instanceof String && ((String) color).startsWith("#")) {
            return Integer.parseInt(((String) color).substring(1), 16);
        }
        long spread = (name.hashCode() * 0x9E3779B9L) & 0xFFFFFFFFL;
        return PALETTE[(int) (spread * PALETTE.length >>> 32)];
    }

    private static String absolute(String baseUrl, String url) {
        return url.startsWith("http://") || url.startsWith("https://") ? url : baseUrl + url;
    }

    static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> copy(Map<String, Object> map) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            out.put(entry.getKey(), value instanceof Map ? copy((Map<String, Object>) value) : value);
        }
        return out;
    }
}
