/*
 * Parses one VAST XML answer into tracker lists, a chosen linear creative, companion ads and a
 * JSON string of extensions. parse refuses a doctype, builds a DOM and takes the first Ad with its
 * InLine or else Wrapper body. It then reads impressions, every Creative's Linear and
 * CompanionAds, and the extensions, and finally derives the quartile times from the duration. The
 * helpers first, children, text and addTexts walk direct children only and turn blank text into
 * null, so a missing element falls through as null. Lists only grow, so parsing twice into one
 * object appends.
 */
package com.prinorix.entity;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import app.core.model.CompanionAd;
import video.cue.ads.ParsedAd;
import video.cue.ads.VastAd;
import video.cue.ads.VideoAd;

import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import timber.log.Timber;

/**
 * One VAST ad as the players use it: the tracker lists, the linear creative (mParsedAd, a VastAd
 * whose creative is the chosen media file), the companions and the extensions. parse reads a VAST
 * answer into it.
 */
public class VAST implements Serializable {
    /** The ad tag the VAST answer was fetched from. */
    public String mVastConfigUrl;
    /** Placement: "pre_roll", "mid_roll" or "post_roll". */
    public String mPosition;
    /** The linear creative's duration as written in the XML, e.g. "00:00:15". */
    public String mDuration;
    /** Extensions (and VAST 4 AdVerifications) as a JSON array of objects, each with a "type". */
    public String mExtensions;
    /**
     * Texts of every Impression element of the ad body, with blank ones skipped.
     */
    public ArrayList<String> mImpressionURLs = new ArrayList<>();
    /**
     * Filled from the Linear creatives' Tracking elements, sorted by their event attribute in
     * readLinear.
     */
    public ArrayList<String> mStartURLs = new ArrayList<>();
    public ArrayList<String> mCreativeViewURLs = new ArrayList<>();
    public ArrayList<String> mFirstQuartileURLs = new ArrayList<>();
    public ArrayList<String> mMidpointURLs = new ArrayList<>();
    public ArrayList<String> mThirdQuartileURLs = new ArrayList<>();
    public ArrayList<String> mCompleteURLs = new ArrayList<>();
    /** Click trackers, fired when the ad is clicked. */
    public ArrayList<String> mClickThroughURLs = new ArrayList<>();
    /**
     * Seconds into the ad at which each quartile tracker fires ("firstQuartile", "midpoint",
     * "thirdQuartile"); a key is removed once its trackers were sent.
     */
    public HashMap<String, String> mProgressEvents = new HashMap<>();
    /**
     * Set only when a Linear creative has a MediaFile with a URL; the last such creative wins.
     */
    public ParsedAd mParsedAd;
    public List<CompanionAd> companionAds = new ArrayList<>();
    /** Sequence of the ad in its pod, 0 when not given. */
    private int adSequence;

    /**
     * Reads the first ad of a VAST answer into this object. False when the XML cannot be read or
     * holds no ad.
     */
    public boolean parse(String xml) {
        // Empty input, and a document with a type declaration before its root, are refused before
        // any parser is made.
        if (TextUtils.isEmpty(xml)) {
            return false;
        }
        if (declaresDoctype(xml)) {
            return false;
        }
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // Leading whitespace is trimmed because text before an XML declaration makes the
            // parser reject the document.
            document = builder.parse(new InputSource(new StringReader(xml.trim())));
        } catch (Exception e) {
            Timber.d("VAST parse error %s", e.getMessage());
            return false;
        }
        // Only the first Ad under the root is read; any further ads are ignored.
        Element ad = first(document.getDocumentElement(), "Ad");
        if (ad == null) {
            return false;
        }
        // getAttribute gives an empty string for an absent attribute, which parseInt turns into 0.
        adSequence = parseInt(ad.getAttribute("sequence"));
        Element inline = first(ad, "InLine");
        Element wrapper = first(ad, "Wrapper");
        // An InLine body is preferred; a Wrapper is read the same way, so its trackers are
        // collected too.
        Element body = inline != null ? inline : wrapper;
        if (body == null) {
            return false;
        }
        addTexts(body, "Impression", mImpressionURLs);

        Element creatives = first(body, "Creatives");
        if (creatives != null) {
            for (Element creative : children(creatives, "Creative")) {
                Element linear = first(creative, "Linear");
                if (linear != null) {
                    // Each Linear overwrites mDuration and mParsedAd, so with several linear
                    // creatives the last one with a duration or media file decides them.
                    readLinear(creative, linear);
                }
                Element companions = first(creative, "CompanionAds");
                if (companions != null) {
                    for (Element companion : children(companions, "Companion")) {
                        companionAds.add(readCompanion(companion));
                    }
                }
            }
        }
        readExtensions(body);
        // Quartile times come from the final mDuration. Example: "00:00:15" gives 15 seconds,
        // stored as "3.75", "7.5" and "11.25"; an unreadable duration gives 0.0 for all three.
        if (mDuration != null) {
            double seconds = parseDuration(mDuration);
            mProgressEvents.put("firstQuartile", String.valueOf(seconds / 4d));
            mProgressEvents.put("midpoint", String.valueOf(seconds / 2d));
            mProgressEvents.put("thirdQuartile", String.valueOf(seconds * 3d / 4d));
        }
        return true;
    }

    /**
     * "HH:MM:SS" or "HH:MM:SS.mmm" in seconds; plain seconds are taken as they are; 0 otherwise.
     */
    public static double parseDuration(String duration) {
        if (TextUtils.isEmpty(duration)) {
            return 0;
        }
        try {
            // Each colon part shifts the running total by 60. Example: "01:02:03.5" gives (1 x 60
            // + 2) x 60 + 3.5 = 3723.5, and "15" gives 15. Whitespace-only input trims to "",
            // whose parse fails, giving 0.
            String[] parts = duration.trim().split(":");
            double seconds = 0;
            for (String part : parts) {
                seconds = seconds * 60 + Double.parseDouble(part);
            }
            return seconds;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void readLinear(Element creative, Element linear) {
        String duration = text(first(linear, "Duration"));
        if (duration != null) {
            mDuration = duration;
        }
        Element events = first(linear, "TrackingEvents");
        if (events != null) {
            for (Element tracking : children(events, "Tracking")) {
                String url = text(tracking);
                if (url == null) {
                    continue;
                }
                // Unknown events such as pause are dropped. A missing event attribute arrives as
                // an empty string, never null, so the switch is reached safely.
                switch (tracking.getAttribute("event")) {
                    case "start":
                        mStartURLs.add(url);
                        break;
                    case "creativeView":
                        mCreativeViewURLs.add(url);
                        break;
                    case "firstQuartile":
                        mFirstQuartileURLs.add(url);
                        break;
                    case "midpoint":
                        mMidpointURLs.add(url);
                        break;
                    case "thirdQuartile":
                        mThirdQuartileURLs.add(url);
                        break;
                    case "complete":
                        mCompleteURLs.add(url);
                        break;
                    default:
                        break;
                }
            }
        }
        Element clicks = first(linear, "VideoClicks");
        // Only the first ClickThrough becomes the click address, while every ClickTracking text is
        // collected.
        String clickThrough = clicks == null ? null : text(first(clicks, "ClickThrough"));
        if (clicks != null) {
            addTexts(clicks, "ClickTracking", mClickThroughURLs);
        }
        Element mediaFile = chooseMediaFile(first(linear, "MediaFiles"));
        if (mediaFile == null) {
            return;
        }
        VideoAd video = new VideoAd();
        // The media file's text is its URL; width and height are passed on as raw attribute
        // strings, empty when missing.
        video.setUrl(text(mediaFile));
        video.setWidth(mediaFile.getAttribute("width"));
        video.setHeight(mediaFile.getAttribute("height"));
        // Passed as a decimal string of seconds, e.g. "15.0".
        video.setDuration(String.valueOf(parseDuration(mDuration)));
        video.setClickUrl(clickThrough);
        String id = creative.getAttribute("id");
        // The Creative's id attribute, or its AdID attribute when id is empty or missing.
        video.setId(TextUtils.isEmpty(id) ? creative.getAttribute("AdID") : id);
        VastAd vastAd = new VastAd();
        vastAd.setUrl(mVastConfigUrl);
        vastAd.setCreative(video);
        vastAd.setIndex(adSequence);
        mParsedAd = vastAd;
    }

    /**
     * A progressive MP4 file first, then any file with an address.
     */
    private static Element chooseMediaFile(Element mediaFiles) {
        if (mediaFiles == null) {
            return null;
        }
        Element fallback = null;
        for (Element file : children(mediaFiles, "MediaFile")) {
            // A file without URL text is never chosen.
            if (text(file) == null) {
                continue;
            }
            String type = file.getAttribute("type").toLowerCase(Locale.US);
            String delivery = file.getAttribute("delivery").toLowerCase(Locale.US);
            // Attributes are compared lower-cased, and a missing delivery counts as progressive.
            // Example: files listed as HLS streaming, MP4 streaming and MP4 progressive return the
            // third; without the third, the first file is returned.
            if (type.equals("video/mp4") && !delivery.equals("streaming")) {
                return file;
            }
            if (fallback == null) {
                fallback = file;
            }
        }
        return fallback;
    }

    private static CompanionAd readCompanion(Element element) {
        CompanionAd companion = new CompanionAd();
        companion.setId(element.getAttribute("id"));
        // A missing or non-numeric size becomes 0.
        companion.setWidth(parseInt(element.getAttribute("width")));
        companion.setHeight(parseInt(element.getAttribute("height")));
        Element staticResource = first(element, "StaticResource");
        if (staticResource != null) {
            companion.setStaticResourceUrl(text(staticResource));
            companion.setCreativeType(staticResource.getAttribute("creativeType"));
        }
        companion.setHtmlResource(text(first(element, "HTMLResource")));
        companion.setIframeResourceUrl(text(first(element, "IFrameResource")));
        companion.setClickThroughUrl(text(first(element, "CompanionClickThrough")));
        addTexts(element, "CompanionClickTracking", companion.getClickTrackingUrls());
        Element events = first(element, "TrackingEvents");
        if (events != null) {
            for (Element tracking : children(events, "Tracking")) {
                // Only creativeView trackers are kept for a companion; other events are skipped.
                if ("creativeView".equals(tracking.getAttribute("event")) && text(tracking) != null) {
                    companion.getCreativeViewUrls().add(text(tracking));
                }
            }
        }
        return companion;
    }

    /**
     * Each Extension becomes an object holding its attributes (such as "type") and children;
     * AdVerifications written directly in the ad (VAST 4) become one more object of type
     * "AdVerifications".
     */
    private void readExtensions(Element body) {
        JSONArray array = new JSONArray();
        try {
            // Existing extensions are kept, and new ones are appended after them.
            if (!TextUtils.isEmpty(mExtensions)) {
                array = new JSONArray(mExtensions);
            }
            Element extensions = first(body, "Extensions");
            if (extensions != null) {
                for (Element extension : children(extensions, "Extension")) {
                    Object value = toJson(extension);
                    // An Extension with no attributes and no child elements becomes a string and
                    // is not added.
                    if (value instanceof JSONObject) {
                        array.put(value);
                    }
                }
            }
            Element verifications = first(body, "AdVerifications");
            if (verifications != null) {
                JSONObject object = new JSONObject();
                object.put("type", "AdVerifications");
                object.put("AdVerifications", toJsonObject(verifications));
                array.put(object);
            }
        } catch (JSONException e) {
            // A JSON error stops any further additions, but what was built so far is still stored
            // below.
            Timber.d("VAST extensions error %s", e.getMessage());
        }
        // mExtensions keeps its earlier value when nothing was found.
        if (array.length() > 0) {
            mExtensions = array.toString();
        }
    }

    /**
     * An element with neither attributes nor child elements is its text; any other is an object.
     */
    private static Object toJson(Element element) throws JSONException {
        // Example: <Duration>15</Duration> gives "15", an empty leaf gives "", and <Tag a="1"/>
        // gives an object.
        if (!element.hasAttributes() && children(element, null).isEmpty()) {
            String text = text(element);
            return text == null ? "" : text;
        }
        return toJsonObject(element);
    }

    /**
     * Attributes and child elements become keys; a name given more than once becomes an array;
     * the element's own text goes under "content".
     */
    private static JSONObject toJsonObject(Element element) throws JSONException {
        JSONObject object = new JSONObject();
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node attribute = attributes.item(i);
            object.put(attribute.getNodeName(), attribute.getNodeValue());
        }
        List<Element> children = children(element, null);
        for (Element child : children) {
            Object value = toJson(child);
            String name = child.getNodeName();
            // opt returns null for an absent key, so the first child of a name is stored plainly
            // and a second one turns it into an array. Example: <E type="x"><A>1</A><A>2</A></E>
            // gives {"type":"x","A":["1","2"]}.
            Object existing = object.opt(name);
            if (existing == null) {
                object.put(name, value);
            } else if (existing instanceof JSONArray) {
                ((JSONArray) existing).put(value);
            } else {
                JSONArray array = new JSONArray();
                array.put(existing);
                array.put(value);
                object.put(name, array);
            }
        }
        // Text is stored under "content" only when there are no child elements; text beside child
        // elements is not stored.
        if (children.isEmpty()) {
            String text = text(element);
            if (text != null) {
                object.put("content", text);
            }
        }
        return object;
    }

    private static void addTexts(Element parent, String name, List<String> into) {
        for (Element element : children(parent, name)) {
            String text = text(element);
            if (text != null) {
                into.add(text);
            }
        }
    }

    private static Element first(Element parent, String name) {
        // A null parent gives null, so nested calls such as text(first(linear, "Duration")) still
        // work when a level is missing.
        if (parent == null) {
            return null;
        }
        List<Element> found = children(parent, name);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Direct child elements, all of them when name is null.
     */
    private static List<Element> children(Element parent, String name) {
        List<Element> list = new ArrayList<>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            // Only direct child elements count; text, comments and deeper descendants are skipped.
            if (node.getNodeType() == Node.ELEMENT_NODE && (name == null || name.equals(node.getNodeName()))) {
                list.add((Element) node);
            }
        }
        return list;
    }

    /**
     * Trimmed text (CDATA included), null when empty.
     */
    private static String text(Element element) {
        if (element == null) {
            return null;
        }
        // getTextContent joins the text of all descendants, so an element with children gives
        // their texts run together.
        String text = element.getTextContent();
        if (text == null) {
            return null;
        }
        text = text.trim();
        return text.isEmpty() ? null : text;
    }

    /**
     * True when a document type declaration stands before the root element.
     */
    private static boolean declaresDoctype(String xml) {
        int i = 0;
        while (true) {
            i = xml.indexOf('<', i);
            if (i < 0) {
                return false;
            }
            // Comments and processing instructions, including the XML declaration, are stepped
            // over, and the first other markup decides. Example: an XML declaration, then a
            // comment, then <!DOCTYPE gives true, while <VAST> first gives false. An unclosed
            // comment or instruction gives false.
            if (xml.startsWith("<!--", i)) {
                i = xml.indexOf("-->", i + 4);
                if (i < 0) {
                    return false;
                }
                i += 3;
            } else if (xml.startsWith("<?", i)) {
                i = xml.indexOf("?>", i + 2);
                if (i < 0) {
                    return false;
                }
                i += 2;
            } else {
                return xml.startsWith("<!DOCTYPE", i);
            }
        }
    }

    private static int parseInt(String value) {
        try {
            // Surrounding whitespace is trimmed; empty, missing or non-numeric text gives 0, so "
            // 3 " is 3 and "2.5" is 0.
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
