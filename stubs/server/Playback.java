// Content server stand-in (stubs/server): what the players report and ask for while something plays, computed
// from the catalogue and the data files beside it: a video's cue points (GET /get_cues, app.cache.AdResponse) with
// the VAST, overlay ads, polls and product offerings of data/ads.json, the VAST documents (GET /ads/vast/<ad>), ad
// media (GET /ads/media/<ad>), its verification script (GET /ads/verification.js) and tracking pixels (GET /ads/track/<ad>/<event>); a poll's choices (get_section) and
// votes (POST /poll_vote); the ad reports (POST /register_ad_event, /register_vast_fill); the view
// reports (POST /finish_view, /increment_views); the next and previous video (GET /video_next, /video_previous);
// and the radio (GET /radio_play, /radio_advance: a station's tracks from data/tracks.json, streamed from
// GET /radio/<track>; POST /radio_like, kept for the user). What is posted is kept; tests read it through ContentServer.playback().
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Playback {

    /** The VAST tracking events the ads' documents carry a pixel for. */
    static final List<String> TRACKED_EVENTS = Collections.unmodifiableList(Arrays.asList(
            "impression", "start", "firstQuartile", "midpoint", "thirdQuartile", "complete"));

    private final Catalogue catalogue;
    private final Social social;
    private final List<Map<String, Object>> ads;
    private final List<Map<String, Object>> tracks;
    /** Each kept report: the VAST requests, the tracking pixels hit, the posted ad events and fills, the finished views. */
    private final List<Map<String, String>> vastRequests = new ArrayList<>();
    private final List<Map<String, String>> adTracking = new ArrayList<>();
    private final List<Map<String, Object>> adEvents = new ArrayList<>();
    private final List<Map<String, Object>> vastFills = new ArrayList<>();
    private final List<Map<String, Object>> finishedViews = new ArrayList<>();
    private final Map<String, Integer> views = new LinkedHashMap<>();
    private final List<Map<String, String>> radioPlays = new ArrayList<>();
    /** The tracks each user liked (radio_like), in order. */
    private final Map<String, List<String>> likes = new LinkedHashMap<>();
    /** The poll votes ("id" of the poll, "choice_id", "video_id", "user") and the points of the viewers not signed in (""). */
    private final List<Map<String, String>> votes = new ArrayList<>();
    private final Map<String, Integer> points = new LinkedHashMap<>();
    /** Index of the track each station is playing (into its tracks), moved on by skip and radio_advance. */
    private final Map<String, Integer> stationTrack = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    Playback(Catalogue catalogue, Social social, Path dir) throws IOException {
        this.catalogue = catalogue;
        this.social = social;
        ads = (List<Map<String, Object>>) read(dir.resolve("ads.json"));
        tracks = (List<Map<String, Object>>) read(dir.resolve("tracks.json"));
    }

    private static Object read(Path file) throws IOException {
        return Files.exists(file) ? Json.read(file) : new ArrayList<>();
    }

    /** The answer to a request for one of the paths above; null when the path is not one of them. */
    Answer answer(String path, Map<String, String> params, String baseUrl) {
        switch (path) {
            case "/get_cues":
                return cues(params.get("id"), baseUrl);
            case "/register_ad_event":
                return keep(adEvents, params);
            case "/register_vast_fill":
                return keep(vastFills, params);
            case "/get_section":
                return "poll".equals(params.get("section_id")) ? pollSection(params.get("id"), baseUrl)
                        : pollChoices(params.get("id"), baseUrl);
            case "/poll_vote":
                return vote(params, baseUrl);
            case "/finish_view":
                return finishView(params, null, baseUrl);
            case "/ads/verification.js":
                // the verification script the VAST names: a placeholder, as the OMID stand-in runs no script
                return new Answer(200, "application/javascript", "/* ad verification placeholder */".getBytes(StandardCharsets.UTF_8));
            case "/increment_views":
                return incrementViews(params.get("id"));
            case "/video_next":
                return neighbour(params.get("id"), 1, baseUrl);
            case "/video_previous":
                return neighbour(params.get("id"), -1, baseUrl);
            case "/radio_play":
                return radio(params, "1".equals(params.get("skip")) ? 1 : 0, baseUrl);
            case "/radio_advance":
                return radio(params, 1, baseUrl);
            default:
                break;
        }
        String[] parts = path.split("/");
        if (path.startsWith("/ads/vast/") && parts.length == 4) {
            return vast(parts[3], params.get("video"), params.get("paln"), baseUrl);
        } else if (path.startsWith("/ads/media/") && parts.length == 4) {
            Map<String, Object> ad = ad(parts[3]);
            return ad == null ? notFound("No such ad: " + parts[3]) : new Answer(200, "audio/wav", Wav.silence(seconds(ad.get("duration"))));
        } else if (path.startsWith("/ads/track/") && parts.length == 5) {
            return track(parts[3], parts[4], params.get("video"));
        } else if (path.startsWith("/radio/") && parts.length == 3) {
            Map<String, Object> track = radioTrack(parts[2]);
            return track == null ? notFound("No such track: " + parts[2]) : new Answer(200, "audio/wav", Wav.silence(seconds(track.get("duration"))));
        }
        return null;
    }

    // ---- Ads ----

    /**
     * The cue points of a catalogue video (AdResponse: one AdRolls of pre_roll, mid_roll and post_roll cues):
     * a cue for each entry of ads.json that runs with the video (its "videos"), at its position (and "seek"),
     * built by its "kind" (see cue).
     */
    @SuppressWarnings("unchecked")
    private Answer cues(String videoId, String baseUrl) {
        if (videoId == null || !catalogue.isVideo(videoId)) {
            return notFound("Video not found: " + videoId);
        }
        Map<String, Object> rolls = new LinkedHashMap<>();
        for (String position : new String[] {"pre_roll", "mid_roll", "post_roll"}) {
            rolls.put(position, new ArrayList<>());
        }
        for (Map<String, Object> ad : ads) {
            if (((List<?>) ad.get("videos")).contains(videoId) && rolls.containsKey(String.valueOf(ad.get("position")))) {
                ((List<Object>) rolls.get(String.valueOf(ad.get("position")))).add(cue(ad, videoId, baseUrl));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("objects", Collections.singletonList(rolls));
        return Answer.json(200, answer);
    }

    /**
     * One cue (video.cue.Cue, read by the app's snake_case parser) with one package of the entry's kind:
     * "vast" (the default: an "ad" cue whose package holds the ad tag, also given as the cue's vast_ads,
     * com.prinorix.entity.VAST; the tag asks the app for its PAL nonce through the APP_nonce placeholder),
     * "static" (an "ad" cue showing a placeholder picture for the duration), "op_vid" (an "ad" cue offering
     * its two "choices", each a video ad of the duration), "poll" (a "poll" cue whose options the app loads
     * through get_section) or "product_offering" (its "products", the configuration's products of those SKUs).
     */
    private Map<String, Object> cue(Map<String, Object> ad, String videoId, String baseUrl) {
        String id = String.valueOf(ad.get("id"));
        String kind = ad.containsKey("kind") ? String.valueOf(ad.get("kind")) : "vast";
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("type", kind);
        pack.put("id", id);
        pack.put("name", ad.get("title"));
        Map<String, Object> cue = new LinkedHashMap<>();
        cue.put("type", "cue");
        cue.put("id", id + "-" + videoId);
        cue.put("cue_type", kind.equals("poll") || kind.equals("product_offering") ? kind : "ad");
        cue.put("seek", String.valueOf(ad.containsKey("seek") ? ad.get("seek") : 0));
        cue.put("num_iterations", 1L);
        switch (kind) {
            case "vast":
                String tag = baseUrl + "ads/vast/" + id + "?video=" + videoId + "&paln=APP_nonce";
                pack.put("url", tag);
                pack.put("creative", Collections.singletonMap("id", id));
                Map<String, Object> vast = new LinkedHashMap<>();
                vast.put("m_vast_config_url", tag);
                vast.put("m_position", ad.get("position"));
                cue.put("vast_ads", Collections.singletonList(vast));
                break;
            case "static":
                pack.put("record", creative(id, ad, "images/" + id + ".png?w=640&h=360", baseUrl));
                break;
            case "op_vid":
                List<?> choices = (List<?>) ad.get("choices");
                for (int i = 0; i < 2; i++) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> choice = (Map<String, Object>) choices.get(i);
                    Map<String, Object> video = creative(id + "-" + i, ad, "ads/media/" + id + "?choice=" + i, baseUrl);
                    Map<String, Object> caption = new LinkedHashMap<>();
                    caption.put("text", choice.get("advertiser"));
                    caption.put("image_url", baseUrl + "images/" + id + "-" + i + ".png?w=320&h=180");
                    video.put("caption", caption);
                    pack.put(i == 0 ? "left_choice" : "right_choice", video);
                }
                break;
            case "poll":
                pack.put("description", ad.get("description"));
                pack.put("prompt", ad.get("prompt"));
                pack.put("poll_mode", "choices");
                break;
            default:
                pack.put("subtitle", ad.get("subtitle"));
                pack.put("packages", products((List<?>) ad.get("products")));
                break;
        }
        cue.put("packages", Collections.singletonList(pack));
        return cue;
    }

    /**
     * How long a video's media (GET /media/<id>) plays: one second, or a few seconds past its latest cue, so
     * the player reaches the cue's position.
     */
    int mediaSeconds(String videoId) {
        int seconds = 1;
        for (Map<String, Object> ad : ads) {
            if (((List<?>) ad.get("videos")).contains(videoId) && ad.get("seek") instanceof Number) {
                seconds = Math.max(seconds, ((Number) ad.get("seek")).intValue() + 10);
            }
        }
        return seconds;
    }

    /** What an ad shows (video.cue.ads.AdCreative): its id, the 640 x 360 media this stand-in serves, the ad's duration. */
    private static Map<String, Object> creative(String id, Map<String, Object> ad, String media, String baseUrl) {
        Map<String, Object> creative = new LinkedHashMap<>();
        creative.put("id", id);
        creative.put("url", baseUrl + media);
        creative.put("width", "640");
        creative.put("height", "360");
        creative.put("duration", String.valueOf(seconds(ad.get("duration"))));
        return creative;
    }

    /** The products (video.cue.CueProduct) of the configuration's subscriptions service with these SKUs. */
    @SuppressWarnings("unchecked")
    private List<Object> products(List<?> skus) {
        Map<String, Object> services = (Map<String, Object>) catalogue.configuration("", false).get("services");
        List<Object> products = new ArrayList<>();
        for (Object product : (List<?>) ((Map<String, Object>) services.get("subscriptions")).get("products")) {
            if (skus.contains(((Map<String, Object>) product).get("sku"))) {
                Map<String, Object> item = new LinkedHashMap<>((Map<String, Object>) product);
                item.put("type", "product");
                products.add(item);
            }
        }
        return products;
    }

    /**
     * The VAST 3 document of an ad played with a video: its media, its duration and a tracking pixel per event.
     * The request is kept with the PAL nonce its tag carried.
     */
    private Answer vast(String adId, String videoId, String nonce, String baseUrl) {
        Map<String, Object> ad = ad(adId);
        if (ad == null) {
            return notFound("No such ad: " + adId);
        }
        Map<String, String> request = new LinkedHashMap<>();
        request.put("ad", adId);
        request.put("video", videoId);
        request.put("nonce", nonce);
        synchronized (vastRequests) {
            vastRequests.add(request);
        }
        String pixel = baseUrl + "ads/track/" + adId + "/";
        String query = videoId == null ? "" : "?video=" + videoId;
        int seconds = seconds(ad.get("duration"));
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<VAST version=\"3.0\">\n");
        xml.append(" <Ad id=\"").append(adId).append("\" sequence=\"1\">\n  <InLine>\n");
        xml.append("   <AdSystem>Lava stand-in</AdSystem>\n");
        xml.append("   <AdTitle>").append(escape(String.valueOf(ad.get("title")))).append("</AdTitle>\n");
        xml.append("   <Advertiser>").append(escape(String.valueOf(ad.get("advertiser")))).append("</Advertiser>\n");
        xml.append("   <Impression><![CDATA[").append(pixel).append("impression").append(query).append("]]></Impression>\n");
        xml.append("   <Creatives>\n    <Creative id=\"").append(adId).append("-1\">\n     <Linear>\n");
        xml.append(String.format("      <Duration>00:%02d:%02d</Duration>\n", seconds / 60, seconds % 60));
        xml.append("      <TrackingEvents>\n");
        for (String event : TRACKED_EVENTS) {
            if (!event.equals("impression")) {
                xml.append("       <Tracking event=\"").append(event).append("\"><![CDATA[")
                        .append(pixel).append(event).append(query).append("]]></Tracking>\n");
            }
        }
        xml.append("      </TrackingEvents>\n      <MediaFiles>\n");
        xml.append("       <MediaFile delivery=\"progressive\" type=\"audio/wav\" width=\"640\" height=\"360\"><![CDATA[")
                .append(baseUrl).append("ads/media/").append(adId).append("]]></MediaFile>\n");
        xml.append("      </MediaFiles>\n     </Linear>\n    </Creative>\n   </Creatives>\n");
        // the Open Measurement verification the player opens its OMID session with (VAST 3 extension)
        xml.append("   <Extensions>\n    <Extension type=\"AdVerifications\">\n     <AdVerifications>\n");
        xml.append("      <Verification vendor=\"lava-stand-in\">\n       <JavaScriptResource apiFramework=\"omid\"><![CDATA[")
                .append(baseUrl).append("ads/verification.js]]></JavaScriptResource>\n");
        xml.append("       <VerificationParameters>ad=").append(adId).append("</VerificationParameters>\n      </Verification>\n");
        xml.append("     </AdVerifications>\n    </Extension>\n   </Extensions>\n  </InLine>\n </Ad>\n</VAST>\n");
        return new Answer(200, "application/xml; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A tracking pixel hit: the event of that ad (with the video it played before) is kept. */
    private Answer track(String adId, String event, String videoId) {
        if (ad(adId) == null || !TRACKED_EVENTS.contains(event)) {
            return notFound("No such tracking event: " + adId + " " + event);
        }
        Map<String, String> hit = new LinkedHashMap<>();
        hit.put("ad", adId);
        hit.put("event", event);
        hit.put("video", videoId);
        synchronized (adTracking) {
            adTracking.add(hit);
        }
        return new Answer(200, "image/gif", new byte[0]);
    }

    private Map<String, Object> ad(String id) {
        for (Map<String, Object> ad : ads) {
            if (String.valueOf(ad.get("id")).equals(id)) {
                return ad;
            }
        }
        return null;
    }

    /**
     * Keeps a posted report (register_ad_event, register_vast_fill): its fields, with event_parameters read
     * from its JSON; refused when the report names an item the catalogue does not hold.
     */
    @SuppressWarnings("unchecked")
    private Answer keep(List<Map<String, Object>> into, Map<String, String> params) {
        Map<String, Object> report = new LinkedHashMap<>(params);
        String json = params.get("event_parameters");
        if (json != null) {
            Object parsed;
            try {
                parsed = Json.parse(json);
            } catch (RuntimeException e) {
                return Answer.error(400, "event_parameters is no JSON object");
            }
            if (!(parsed instanceof Map)) {
                return Answer.error(400, "event_parameters is no JSON object");
            }
            Map<String, Object> event = (Map<String, Object>) parsed;
            if (event.get("id") != null && catalogue.find(String.valueOf(event.get("id")), "") == null) {
                return notFound("Item not found: " + event.get("id"));
            }
            report.put("event_parameters", event);
        }
        synchronized (into) {
            into.add(report);
        }
        return Answer.json(200, new LinkedHashMap<String, Object>());
    }

    // ---- Polls ----

    /** Whether a get_section request is for a poll (app.ads.overlay.PollLoadConsumer) or its choices, answered here. */
    static boolean answersSection(Map<String, String> params) {
        return "poll".equals(params.get("section_id")) || "poll_choices".equals(params.get("section_id"));
    }

    /**
     * A poll's screen (get_section with section_id "poll" and the poll's id; app.cache.SectionMessages): the
     * poll as its header and one column whose items are its choices (section_id "poll_choices").
     */
    private Answer pollSection(String pollId, String baseUrl) {
        Map<String, Object> poll = poll(pollId);
        if (poll == null) {
            return notFound("Poll not found: " + pollId);
        }
        Map<String, Object> column = new LinkedHashMap<>();
        column.put("title", poll.get("title"));
        column.put("style", "table");
        column.put("endpoint", "get_section");
        column.put("method", "GET");
        Map<String, Object> parameters = new LinkedHashMap<>();
        parameters.put("section_id", "poll_choices");
        parameters.put("id", pollId);
        column.put("parameters", parameters);
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("type", "poll");
        header.put("id", pollId);
        header.put("name", poll.get("title"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("title", poll.get("title"));
        out.put("section", "poll");
        out.put("header", Collections.singletonList(header));
        out.put("columns", Collections.singletonList(column));
        return Answer.json(200, out);
    }

    /** A poll's choices (app.cache.PagedResponse of video.cue.PollChoice) with the votes each has had of all. */
    @SuppressWarnings("unchecked")
    private Answer pollChoices(String pollId, String baseUrl) {
        Map<String, Object> poll = poll(pollId);
        if (poll == null) {
            return notFound("Poll not found: " + pollId);
        }
        List<Object> choices = new ArrayList<>();
        for (Map<String, Object> option : (List<Map<String, Object>>) poll.get("options")) {
            int count = 0;
            int total = 0;
            synchronized (votes) {
                for (Map<String, String> vote : votes) {
                    total += pollId.equals(vote.get("id")) ? 1 : 0;
                    count += option.get("id").equals(vote.get("choice_id")) ? 1 : 0;
                }
            }
            Map<String, Object> choice = new LinkedHashMap<>(option);
            choice.put("type", "poll_choice");
            choice.put("overlay_text", option.get("name"));
            choice.put("poll_mode", "choices");
            choice.put("count", (long) count);
            choice.put("total", (long) total);
            choice.put("thumbnail_url", baseUrl + "images/" + option.get("id") + ".png?w=320&h=180");
            choices.add(choice);
        }
        return Answer.json(200, Catalogue.page(choices, 0, choices.size()));
    }

    /**
     * poll_vote ("id" of the poll, "choice_id", "video_id"): the vote is kept and earns the voter the poll's
     * "points"; the answer (app.cache.AnswerResponse) gives the voter's points as gamification and, for a
     * signed-in voter, the user with them.
     */
    @SuppressWarnings("unchecked")
    private Answer vote(Map<String, String> params, String baseUrl) {
        Map<String, Object> poll = poll(params.get("id"));
        boolean known = false;
        for (Map<String, Object> option : poll == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) poll.get("options")) {
            known |= option.get("id").equals(params.get("choice_id"));
        }
        if (!known) {
            return notFound("No such poll choice: " + params.get("id") + " " + params.get("choice_id"));
        }
        String user = social.user(params.get("auth_token"));
        Map<String, String> vote = new LinkedHashMap<>();
        vote.put("id", params.get("id"));
        vote.put("choice_id", params.get("choice_id"));
        vote.put("video_id", params.get("video_id"));
        vote.put("user", user);
        long total;
        int given = ((Number) poll.get("points")).intValue();
        synchronized (votes) {
            votes.add(vote);
            // a signed-in voter's total is kept with the user, so the profile and the leaderboard agree
            total = user == null ? points.merge("", given, Integer::sum) : social.addPoints(user, given);
        }
        Map<String, Object> progress = Collections.singletonMap("points", String.valueOf(total));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("gamification", progress);
        if (user != null) {
            Map<String, Object> item = social.userItem(user, user, baseUrl);
            item.put("gamification", progress);
            answer.put("user", item);
        }
        return Answer.json(200, answer);
    }

    private Map<String, Object> poll(String id) {
        Map<String, Object> ad = ad(id);
        return ad != null && "poll".equals(ad.get("kind")) ? ad : null;
    }

    // ---- Views and next videos ----

    /**
     * A finished view is kept; the answer (app.cache.ContentResponse) gives the video that follows it as
     * "next" and the ones after that as "suggested": in "among" (a playlist's items, answered as the playlist's) when it
     * is there, else in its show or the catalogue.
     */
    Answer finishView(Map<String, String> params, List<String> among, String baseUrl) {
        String id = params.get("id");
        if (id == null || !catalogue.isVideo(id)) {
            return notFound("Video not found: " + id);
        }
        synchronized (finishedViews) {
            finishedViews.add(new LinkedHashMap<>(params));
        }
        List<String> order = among != null && among.contains(id) ? among : videoOrder(id, baseUrl);
        int at = order.indexOf(id);
        List<Object> following = new ArrayList<>();
        for (int i = at + 1; i < order.size() && following.size() < 5; i++) {
            Map<String, Object> item = catalogue.find(order.get(i), baseUrl);
            if (order == among && item != null) {
                // a playlist's item, as its page gives it: the player goes on in the playlist
                item.put("parent_id", params.get("parent_id"));
                item.put("parent_type", "playlist");
                item.put("is_added_to_playlist", true);
            }
            following.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("next", objects(following.isEmpty() ? Collections.emptyList() : following.subList(0, 1)));
        answer.put("suggested", objects(following));
        return Answer.json(200, answer);
    }

    private Answer incrementViews(String id) {
        if (id == null || !catalogue.isVideo(id)) {
            return notFound("Video not found: " + id);
        }
        synchronized (views) {
            views.merge(id, 1, Integer::sum);
        }
        return Answer.json(200, new LinkedHashMap<String, Object>());
    }

    /**
     * video_next / video_previous (app.cache.PagedResponse): the video after (step 1) or before (step -1) the
     * given one, none at either end.
     */
    private Answer neighbour(String id, int step, String baseUrl) {
        if (id == null || !catalogue.isVideo(id)) {
            return notFound("Video not found: " + id);
        }
        List<String> order = videoOrder(id, baseUrl);
        int at = order.indexOf(id) + step;
        List<Object> found = new ArrayList<>();
        if (at >= 0 && at < order.size()) {
            found.add(catalogue.find(order.get(at), baseUrl));
        }
        return Answer.json(200, Catalogue.page(found, 0, found.size()));
    }

    /**
     * The videos a video is played among: an episode's are its show's episodes by season and episode; any
     * other video's are the catalogue's videos that are no episodes, in catalogue order.
     */
    @SuppressWarnings("unchecked")
    private List<String> videoOrder(String id, String baseUrl) {
        Map<String, Object> video = catalogue.find(id, baseUrl);
        List<String> order = new ArrayList<>();
        Object info = video.get("show_info");
        if ("episode".equals(video.get("video_type")) && info instanceof Map) {
            Map<String, String> all = new LinkedHashMap<>();
            all.put("limit", String.valueOf(Integer.MAX_VALUE));
            Map<String, Object> episodes = catalogue.showAssets(String.valueOf(((Map<String, Object>) info).get("show_id")), all, baseUrl);
            if (episodes != null) {
                for (Object episode : (List<Object>) episodes.get("objects")) {
                    order.add(String.valueOf(((Map<String, Object>) episode).get("id")));
                }
            }
        } else {
            for (String other : catalogue.idsOf("video")) {
                if (!"episode".equals(catalogue.find(other, baseUrl).get("video_type"))) {
                    order.add(other);
                }
            }
        }
        return order;
    }

    // ---- Radio ----

    /**
     * radio_play / radio_advance (app.cache.PagedResponse of one app.model.RadioTrack): the station's track
     * after moving on by step from the one it played last (the first track when it played none yet); the track
     * streams from this stand-in. The play is kept.
     */
    private Answer radio(Map<String, String> params, int step, String baseUrl) {
        String stationId = params.get("station_id");
        Map<String, Object> station = stationId == null ? null : catalogue.find(stationId, baseUrl);
        if (station == null || !"station".equals(station.get("type"))) {
            return notFound("Station not found: " + stationId);
        }
        List<Map<String, Object>> own = new ArrayList<>();
        for (Map<String, Object> track : tracks) {
            if (stationId.equals(String.valueOf(track.get("station_id")))) {
                own.add(track);
            }
        }
        if (own.isEmpty()) {
            return notFound("Station has no tracks: " + stationId);
        }
        Map<String, Object> track;
        synchronized (stationTrack) {
            Integer last = stationTrack.get(stationId);
            int at = last == null ? 0 : Math.floorMod(last + step, own.size());
            stationTrack.put(stationId, at);
            track = own.get(at);
        }
        Map<String, String> play = new LinkedHashMap<>(params);
        play.put("track_id", String.valueOf(track.get("track_id")));
        synchronized (radioPlays) {
            radioPlays.add(play);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("type", "track");
        for (Map.Entry<String, Object> entry : track.entrySet()) {
            out.put(entry.getKey(), entry.getValue());
        }
        out.put("category", station.get("name"));
        out.put("track_url", baseUrl + "radio/" + track.get("track_id"));
        out.put("thumbnail_url", station.get("thumbnail_url"));
        return Answer.json(200, Catalogue.page(Collections.singletonList(out), 0, 1));
    }

    /** POST /radio_like (track_id): the user likes the track; answers {} (refused for a track the stations lack). */
    Answer like(String user, String trackId) {
        if (trackId == null || radioTrack(trackId) == null) {
            return notFound("No such track: " + trackId);
        }
        synchronized (likes) {
            List<String> liked = likes.computeIfAbsent(user, key -> new ArrayList<>());
            if (!liked.contains(trackId)) {
                liked.add(trackId);
            }
        }
        return Answer.json(200, new LinkedHashMap<String, Object>());
    }

    private Map<String, Object> radioTrack(String trackId) {
        for (Map<String, Object> track : tracks) {
            if (String.valueOf(track.get("track_id")).equals(trackId)) {
                return track;
            }
        }
        return null;
    }

    // ---- What was kept (oldest first) ----

    /** The VAST documents asked for: "ad", "video", "nonce". */
    public List<Map<String, String>> vastRequests() {
        synchronized (vastRequests) {
            return new ArrayList<>(vastRequests);
        }
    }

    /** The tracking pixels hit: "ad", "event" (impression, start, firstQuartile ...), "video". */
    public List<Map<String, String>> adTracking() {
        synchronized (adTracking) {
            return new ArrayList<>(adTracking);
        }
    }

    /** The poll votes: "id" of the poll, "choice_id", "video_id", "user" (null when not signed in). */
    public List<Map<String, String>> votes() {
        synchronized (votes) {
            return new ArrayList<>(votes);
        }
    }

    /** The register_ad_event reports: their fields, event_parameters as a map. */
    public List<Map<String, Object>> adEvents() {
        synchronized (adEvents) {
            return new ArrayList<>(adEvents);
        }
    }

    /** The register_vast_fill reports: their fields, event_parameters as a map. */
    public List<Map<String, Object>> vastFills() {
        synchronized (vastFills) {
            return new ArrayList<>(vastFills);
        }
    }

    /** The finish_view reports: their fields. */
    public List<Map<String, Object>> finishedViews() {
        synchronized (finishedViews) {
            return new ArrayList<>(finishedViews);
        }
    }

    /** The increment_views count of each video. */
    public Map<String, Integer> views() {
        synchronized (views) {
            return new LinkedHashMap<>(views);
        }
    }

    /** The radio_play and radio_advance calls: their fields and the "track_id" answered. */
    public List<Map<String, String>> radioPlays() {
        synchronized (radioPlays) {
            return new ArrayList<>(radioPlays);
        }
    }

    /** The tracks each user liked. */
    public Map<String, List<String>> likes() {
        synchronized (likes) {
            return new LinkedHashMap<>(likes);
        }
    }

    // ---- Helpers ----

    private static Map<String, Object> objects(List<Object> items) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("objects", new ArrayList<>(items));
        return out;
    }

    private static int seconds(Object value) {
        return value instanceof Number ? Math.max(1, ((Number) value).intValue()) : 1;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Answer notFound(String message) {
        return Answer.error(404, message);
    }
}
