/*
 * Keeps the ad state of one content. requestCues stores the callbacks and the content and queries
 * get_cues; the answer fills preRolls, midRolls and postRolls, and when the content is starting,
 * the pre-rolls' VAST documents are loaded and handed out. During playback, trackContentPosition
 * turns positions into due mid-roll breaks, and notifyContentState(CONTENT_ENDED) starts the
 * post-rolls. shownRoll remembers which roll the ads screen shows, so its result resumes
 * correctly. Nearly every callback goes through deliver, which does nothing while no callbacks are
 * set, and onVideoClosed resets the state for the next content.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.prinorix.app.App;
import com.prinorix.entity.VAST;
import com.starmedia.lava.R;

import ads.vast.tracking.CueManager;
import app.ads.nonce.NonceAdRequester;
import app.api.request.AdTracker;
import app.api.request.ApiResponse;
import app.api.request.ContentApi;
import app.api.request.call.RequestBuilder;
import app.api.request.call.TypedCallback;
import app.cache.AdResponse;
import app.cache.AnswerResponse;
import app.config.RequestParams;
import app.deeplink.Router;
import app.model.ContentItem;
import app.model.Video;
import app.model.cue.result.AnswerResult;
import app.subscription.UserSessionHolder;
import video.cue.Cue;

import com.prinorix.network.exception.DataRequestException;

import h.a.j0.d_2;
import h.a.k0.c2;
import h.a.t;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import timber.log.Timber;

/**
 * Ad and cue session of the content being played. It loads the cues of the content (pre-rolls,
 * mid-rolls grouped by their time, post-rolls), loads the VAST documents of VAST cues before they
 * are shown, hands the cues that are due to the callbacks (the player's CueManager, or the remote
 * player screen), fires the VAST tracking URLs of the ad on screen and sends poll answers.
 * Premium users get no ad or offering cues (see resolveCues).
 */
public class AdsManager {

    /** Request code of the ads screen the remote player opens. */
    public static final int REQUEST_ADS = 101;
    /** Content states reported through notifyContentState. */
    public static final long CONTENT_STOPPED = -1L;
    /**
     * Both states are negative so they cannot be taken for a position; notifyContentState treats
     * any value of 0 or more as a position in ms.
     */
    public static final long CONTENT_ENDED = -2L;

    /** Which rolls the ads screen is showing, so its result continues the right way. */
    public static final int ROLL_NONE = 0;
    public static final int ROLL_PRE = 1;
    public static final int ROLL_MID = 2;
    /**
     * Set just before a roll is handed out and read when the ads screen returns its result.
     */
    public static final int ROLL_POST = 3;

    /**
     * Receives the ad events of a session. The player's CueManager and the remote player screen
     * implement it under their own method names: each event method below forwards, by default, to
     * the names those implementors use, so an implementor overrides only the names it knows.
     */
    public interface Callbacks {

        /** Ads are due before the content (pre-rolls); shouldPlay means content follows them. */
        default void showAds(boolean shouldPlay, List<Cue> ads) {
            // Each event default calls both of the names below; an implementor overrides the one
            // it uses, and the other stays a no-op.
            onAdsRequested(shouldPlay, ads);
            onCuesLoaded(shouldPlay, ads);
        }

        /** There are no ads before the content, or the pre-rolls are over: content may play. */
        default void onNoAds() {
            onPreRollCompleted();
            onPlaybackStarted();
        }

        /** Ads after the content (post-rolls) are due. */
        default void showPlaylist(List<Cue> cues) {
            onAdsLoaded(cues);
            onCuesReceived(cues);
        }

        /** The content and every ad after it are done. */
        default void onEmptyPlaylist() {
            onPlaybackRequested();
            onAllCuesCompleted();
        }

        /** The ads screen took over; the content is held meanwhile. */
        default void onAdsOpened() {
            stopStream();
            onPrepared();
        }

        /** Ads due during the content (a mid-roll break). */
        default void onAdsLoadedWhilePlaying(List<Cue> ads) {
            onCuesUpdated(ads);
        }

        /** A break during the content is over: the content resumes. */
        default void onCueCompleted() {
            onPlayRequested();
        }

        /** The ad was clicked; the intent carries the "click_url" to open. */
        default void handleClickUrl(Intent intent) {
            onIntent(intent);
        }

        /** The pre-roll was left before its end: the content is not played. */
        default void onStreamStopped() {
            onReleased();
        }

        /**
         * The empty defaults from here on are the targets of the forwarding methods above; an
         * implementor that overrides neither name of a pair does not react to that event.
         */
        default void onAdsRequested(boolean shouldPlay, List<Cue> ads) {
        }

        default void onCuesLoaded(boolean shouldPlay, List<Cue> ads) {
        }

        default void onPreRollCompleted() {
        }

        default void onPlaybackStarted() {
        }

        default void onAdsLoaded(List<Cue> cues) {
        }

        default void onCuesReceived(List<Cue> cues) {
        }

        default void onPlaybackRequested() {
        }

        default void onAllCuesCompleted() {
        }

        default void stopStream() {
        }

        default void onPrepared() {
        }

        default void onCuesUpdated(List<Cue> ads) {
        }

        default void onPlayRequested() {
        }

        default void onIntent(Intent intent) {
        }

        default void onReleased() {
        }
    }

    /**
     * What an ad request was made with; the callback that hears the ad server's answer is one.
     */
    public interface Options {
    }

    /**
     * Hears the answer to one ad request: the body of the ad server's answer, or a failure.
     */
    public interface AdCallback extends Options {
        /**
         * index is the VAST ad's position in the cue's ad list, and body is the raw document that
         * VastLoad parses into that ad.
         */
        void onAdLoaded(Cue cue, int index, String body);

        void onAdFailed(Cue cue, int index);
    }

    /**
     * Sends an ad request once its final URL is known (NonceAdRequester first puts the ad nonce
     * into the tag).
     */
    public interface AdRequester {
        void request(String tag, String url, Cue cue, int index, AdCallback callback);
    }

    /**
     * A requester that only wants the final URL, e.g. to play a linear stream whose ads the
     * stream server inserts.
     */
    public interface ResultCallback extends AdRequester {
        void onResult(String source, String url, Cue cue, int index, Options options);

        @Override
        default void request(String tag, String url, Cue cue, int index, AdCallback callback) {
            // The default sends no ad request: onResult gets the URL, and the ad callback is
            // passed on as the options.
            onResult(tag, url, cue, index, callback);
        }
    }

    /**
     * A screen showing the current VAST ad (the ad video fragment); the latest one attached is
     * kept until the ad completes or the content closes.
     */
    public interface Listener {
    }

    /**
     * Hears that the VAST documents of a set of cues finished loading; loaded is false when any
     * failed.
     */
    public interface LoadListener {
        void onLoaded(boolean loaded);
    }

    /**
     * Continues once the VAST documents of the cues are loaded and their fill is reported.
     */
    public interface ResultListener {
        void onResult(boolean loaded);
    }

    /**
     * Starts as t.b; deliver and onActivityResult read its field a and skip all callbacks while
     * that field is null.
     */
    public t<Callbacks> callbacks = (t<Callbacks>) t.b;
    /**
     * VAST of the ad on screen: set through setVast, read by trackComplete, and cleared by
     * onAdCompleted and onVideoClosed.
     */
    public VAST vast;
    /**
     * Cue on screen now; isVisible compares by identity, so only this exact object counts as
     * visible.
     */
    public Cue activeCue;
    /**
     * Content whose cues are loaded; load reads it, and onScreenLoaded reports the VAST fill
     * against it.
     */
    public ContentItem content;

    /**
     * The roll lists start as immutable empty lists and are only ever replaced, never changed in
     * place.
     */
    public List<Cue> preRolls = Collections.emptyList();
    public List<Cue> postRolls = Collections.emptyList();
    /** Mid-rolls keyed by their time (seek ms / 10, see AdResponse.AdRolls.groupMidRollsByTime). */
    public Map<Long, List<Cue>> midRolls = new HashMap<>();
    /**
     * Reset to ROLL_NONE once a result has used it, so one screen result resumes one roll at most.
     */
    public int shownRoll = ROLL_NONE;
    /**
     * Last content position in ms; it is only logged when the content stops.
     */
    public long contentPosition = 0L;

    /**
     * One shared requester; it keeps no state of its own, so every VAST load reuses it.
     */
    public final AdRequester vastRequester = new VastRequester();

    // ---- Requests ----

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = t.h(callbacks);
    }

    /**
     * Loads the cues of the content the callbacks play; refresh means the content is starting, so
     * its pre-rolls are shown first. Content without cue points plays at once.
     */
    public void requestCues(Callbacks callbacks, boolean refresh) {
        setCallbacks(callbacks);
        // The player's CueManager names its own video; any other caller plays the current item of
        // PlaybackState.
        content = callbacks instanceof CueManager ? ((CueManager) callbacks).video : app.radio.PlaybackState.getCurrentItem();
        load(refresh);
    }

    public void requestAds(Callbacks callbacks, boolean refresh) {
        // Another name for requestCues; both lead to the same path.
        requestCues(callbacks, refresh);
    }

    /**
     * Loads the cues of the current content again, without starting pre-rolls (e.g. after a trial
     * started, which changes the ads due).
     */
    public void load() {
        load(false);
    }

    public final void load(boolean refresh) {
        ContentItem item = content;
        // Without content or cue points no request is made, and ShowLoadedConsumer is delivered at
        // once so playback is not held up.
        if (item == null || !item.hasCuePoints()) {
            deliver(ShowLoadedConsumer.INSTANCE);
            return;
        }
        ContentApi api = (ContentApi) App.instance.component.api;
        RequestParams params = api.endpoints.findEndpoint("get_cues");
        RequestBuilder request = api.requestFactory.newBuilder(params);
        // The cues are looked up by id and type name; the parent id and type are added only when
        // the item has them.
        request.fields.put("id", String.valueOf(item.getId()));
        request.fields.put("type", item.getTypeName());
        if (item.getParentId() != null) {
            request.fields.put("parent_id", item.getParentId());
        }
        if (item.getParentType() != null) {
            request.fields.put("parent_type", item.getParentType());
        }
        api.enqueueRequest("get_cues", request);
        // The typed answer goes to a ViewStateListener built with this manager and the refresh
        // flag.
        api.requestFactory.execute(request, new TypedCallback<>(AdResponse.class, new ViewStateListener(this, refresh)));
    }

    /**
     * The cues request answered; a failure counts as no ads, so the content still plays.
     */
    public void onViewTracked(ApiResponse response, boolean refresh) {
        // A failed request surfaces here as DataRequestException.
        try {
            AdResponse ads = (AdResponse) response.getResult();
            deliver(new ItemLoadConsumer(this, ads, refresh));
        } catch (DataRequestException e) {
            Timber.d(e);
            // Only a starting content passes the failure on; a reload in the background keeps the
            // rolls already loaded.
            if (refresh) {
                deliver(new ShowErrorConsumer(this));
            }
        }
    }

    public void notifyError(Callbacks callbacks) {
        Timber.d("ads: cues could not be loaded");
        // Cleared first so a later ads-screen result is not read as the end of a pre-roll.
        shownRoll = ROLL_NONE;
        callbacks.onNoAds();
    }

    /**
     * Stores the rolls of the answer; when the content is starting, its pre-rolls are loaded and
     * shown, or the content is let play when there are none.
     */
    public void loadItems(AdResponse response, boolean refresh, Callbacks callbacks) {
        // A null answer or no first object clears every roll, so cues of earlier content cannot
        // play.
        AdResponse.AdRolls rolls = response != null ? response.getFirstObject() : null;
        if (rolls == null) {
            preRolls = Collections.emptyList();
            postRolls = Collections.emptyList();
            midRolls = new HashMap<>();
        } else {
            preRolls = rolls.getPreRolls();
            postRolls = rolls.getPostRolls();
            // Without mid-rolls the map is empty rather than null, so the position checks always
            // have a map to read.
            midRolls = rolls.hasMidRolls() ? rolls.groupMidRollsByTime() : new HashMap<>();
        }
        // A reload only replaces the stored rolls; it never starts the pre-roll flow.
        if (!refresh) {
            return;
        }
        if (preRolls.isEmpty()) {
            shownRoll = ROLL_NONE;
            callbacks.onNoAds();
            return;
        }
        final List<Cue> ads = preRolls;
        // The loaded flag is not checked: the pre-rolls are handed out either way once every VAST
        // request has answered.
        loadVastAds(ads, loaded -> {
            // Set after loading, right before delivery, so the ads screen's result maps back to
            // the pre-rolls.
            shownRoll = ROLL_PRE;
            deliver(new ShowAdsConsumer(this, ads));
        });
    }

    /**
     * Cues of the list that can be shown now: not on screen already, VAST cues only with their ad
     * loaded, with iterations left, and no ad or offering cues for premium users. Each cue kept
     * uses up one iteration.
     */
    public List<Cue> resolveCues(List ads) {
        List<Cue> result = new ArrayList<>();
        if (ads == null) {
            return result;
        }
        NotVisibleFilter notVisible = new NotVisibleFilter(this);
        // Premium state is read once per call, so a whole list is judged by one state.
        NotSkippableFilter notSkipped = new NotSkippableFilter(UserSessionHolder.isPremium());
        // Null entries are skipped, and PrepareAdMapper runs only on cues that pass every filter,
        // so a rejected cue is not changed by it.
        for (Object o : ads) {
            if (o != null && notVisible.test(o) && HasVastAdFilter.INSTANCE.test(o)
                    && HasDurationFilter.INSTANCE.test(o) && notSkipped.test(o)) {
                result.add((Cue) PrepareAdMapper.INSTANCE.apply(o));
            }
        }
        return result;
    }

    public boolean isVisible(Cue cue) {
        // Identity, not equals: only the object set through setActiveCue counts, and null is never
        // visible.
        return cue != null && cue == activeCue;
    }

    public void setActiveCue(Cue cue) {
        activeCue = cue;
    }

    // ---- Content position and mid-rolls ----

    /**
     * Times (mid-roll keys) of the breaks due at the position, latest first.
     */
    public final List<Long> dueBreaks(long positionMillis) {
        List<Long> due = new ArrayList<>();
        // Keys are in units of 10 ms, so the position is scaled the same way: 12 345 ms becomes
        // 1234 (integer division drops the last digit), and each key is compared with 1234.
        NotAfterFilter notAfter = new NotAfterFilter(positionMillis / 10L);
        for (Long time : midRolls.keySet()) {
            if (notAfter.test(time)) {
                due.add(time);
            }
        }
        // Latest first: due keys 500, 1200 and 900 become 1200, 900, 500.
        Collections.sort(due, ReverseLongComparator.INSTANCE);
        return due;
    }

    /**
     * True when a mid-roll break is due at this content position (ms).
     */
    public boolean isAdBreak(long positionMillis) {
        // Uses the same threshold as dueBreaks but stops at the first due key without building a
        // list.
        NotAfterFilter notAfter = new NotAfterFilter(positionMillis / 10L);
        for (Long time : midRolls.keySet()) {
            if (notAfter.test(time)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records the content position (ms); when breaks are due, the latest is shown and the earlier
     * ones passed over are dropped.
     */
    public void trackContentPosition(long positionMillis) {
        contentPosition = positionMillis;
        List<Long> due = dueBreaks(positionMillis);
        if (due.isEmpty()) {
            return;
        }
        // Only the latest due break is shown; after a seek past several breaks, the earlier ones
        // are removed and never shown.
        Long latest = due.get(0);
        List<Cue> cues = midRolls.get(latest);
        for (Long time : due) {
            if (!time.equals(latest)) {
                midRolls.remove(time);
            }
        }
        midRolls.put(latest, cues);
        // Applied directly rather than through deliver, so it runs even while no callbacks are
        // set.
        new ShowTimeConsumer(this).accept(latest);
    }

    public void updatePosition(long positionMillis) {
        trackContentPosition(positionMillis);
    }

    /**
     * Shows the mid-roll break of the given time, once its VAST ads are loaded.
     */
    public void onShowTime(Long time) {
        // Removed before loading, so each break shows at most once even while further positions
        // arrive during its VAST load.
        final List<Cue> cues = midRolls.remove(time);
        if (cues == null || cues.isEmpty()) {
            return;
        }
        loadVastAds(cues, loaded -> {
            shownRoll = ROLL_MID;
            // resolveCues runs only after loading, so its VAST check sees the newly parsed ads.
            deliver(new ListUpdateConsumer(this, resolveCues(cues)));
        });
    }

    /**
     * Hands the break's cues to the callbacks; an empty break is skipped.
     */
    public void updateList(List items, Callbacks callbacks) {
        // A null or empty break is dropped here, so the callbacks never pause the content for
        // nothing.
        if (items != null && !items.isEmpty()) {
            callbacks.onAdsLoadedWhilePlaying((List<Cue>) items);
        }
    }

    /**
     * State of the remote content: a position (ms), CONTENT_STOPPED or CONTENT_ENDED; at the end
     * the post-rolls are shown, or the content is finished.
     */
    public void notifyContentState(long state) {
        if (state == CONTENT_ENDED) {
            // The list is captured before loading, so a close during the load, which replaces
            // postRolls, does not change the list handed out.
            final List<Cue> ads = postRolls;
            loadVastAds(ads, loaded -> {
                shownRoll = ROLL_POST;
                deliver(new ShowPlaylistConsumer(this, ads));
            });
        } else if (state >= 0L) {
            trackContentPosition(state);
        } else {
            Timber.d("ads: content stopped at %s", contentPosition);
        }
    }

    /**
     * Cue groups of the mid-rolls that hold user interaction cues.
     */
    public c2 getAdsCounter() {
        // Reads the current map, from which breaks already shown or passed over have been removed.
        return (c2) ((c2) f.s.a.a.i_2.k0(midRolls.entrySet())).b(new HasAdsFilter(this));
    }

    /**
     * The loop cues of the content, which can be replayed by the viewer.
     */
    public c2 getProcessor() {
        // Gathered in play order: pre-rolls, then the mid-roll groups in map order (not sorted by
        // time), then post-rolls.
        List<Cue> all = new ArrayList<>(preRolls);
        for (List<Cue> cues : midRolls.values()) {
            all.addAll(cues);
        }
        all.addAll(postRolls);
        return (c2) ((c2) f.s.a.a.i_2.k0(all)).b(LoopFilter.INSTANCE);
    }

    // ---- Ads screen ----

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a cancelled pre-roll screen without a click URL stops the content; every other
        // result, including a cancelled mid-roll or post-roll, goes to ShowResultConsumer.
        if (requestCode == REQUEST_ADS && resultCode == Activity.RESULT_CANCELED && shownRoll == ROLL_PRE
                && (data == null || TextUtils.isEmpty(data.getStringExtra("click_url")))) {
            shownRoll = ROLL_NONE;
            Object callback = callbacks.a;
            if (callback != null) {
                ((Callbacks) callback).onStreamStopped();
            }
            return;
        }
        deliver(new ShowResultConsumer(this, requestCode, data));
    }

    /**
     * The ads screen closed: a clicked ad opens its link, otherwise playback goes on after the
     * rolls that were shown.
     */
    public void handleActivityResult(int requestCode, Intent data, Callbacks callbacks) {
        if (requestCode != REQUEST_ADS) {
            return;
        }
        // Read and cleared first, so a repeated result cannot resume the same roll twice.
        int roll = shownRoll;
        shownRoll = ROLL_NONE;
        // A click takes priority over the roll: the link opens and the roll's continuation is not
        // called.
        if (data != null && !TextUtils.isEmpty(data.getStringExtra("click_url"))) {
            callbacks.handleClickUrl(data);
        } else if (roll == ROLL_PRE) {
            callbacks.onNoAds();
        } else if (roll == ROLL_MID) {
            callbacks.onCueCompleted();
        } else if (roll == ROLL_POST) {
            // After post-rolls the content is finished; with ROLL_NONE no branch matches and
            // nothing is called.
            callbacks.onEmptyPlaylist();
        }
    }

    /**
     * An offering or interaction shown during the content is over: the content resumes.
     */
    public void resume() {
        // Cleared first so isVisible no longer reports the finished cue.
        activeCue = null;
        deliver(new d_2() {
            @Override
            public void accept(Object o) {
                ((Callbacks) o).onCueCompleted();
            }
        });
    }

    /**
     * The content is closed: its cues and ad state are dropped.
     */
    public void onVideoClosed() {
        // Every ad field returns to its starting value; the callbacks and content stay until the
        // next requestCues replaces them.
        preRolls = Collections.emptyList();
        postRolls = Collections.emptyList();
        midRolls = new HashMap<>();
        shownRoll = ROLL_NONE;
        activeCue = null;
        vast = null;
        contentPosition = 0L;
    }

    // ---- VAST ----

    public void setVast(VAST vast) {
        this.vast = vast;
    }

    public VAST getVast() {
        return vast;
    }

    /** Listener has no callbacks: nothing is kept. */
    public void attachListener(Listener listener) {
    }

    /**
     * Fires each tracking URL of the current ad (a GET whose answer is not read); the label only
     * names the event in the log.
     */
    public void fireTrackers(List<String> urls, final String label) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        ContentApi api = (ContentApi) App.instance.component.api;
        for (String url : urls) {
            // Blank entries are skipped so one bad entry does not stop the rest.
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            Timber.d("VAST %s: %s", label, url);
            // Each URL gets its own request with id 0; successful answers are ignored and failures
            // only logged, so tracking never affects playback.
            api.sendGeneralRequest(0, url, new AdTracker.fragment() {
                @Override
                public void onSuccess(int requestId, String body) {
                }

                @Override
                public void onFailure(int requestId, String message, String failedUrl) {
                    Timber.d("VAST %s tracking failed: %s", label, failedUrl);
                }
            });
        }
    }

    /**
     * fireUrls, sendTrackingUrls and trackEvents are other names for fireTrackers and behave the
     * same.
     */
    public void fireUrls(List<String> urls, String label) {
        fireTrackers(urls, label);
    }

    public void sendTrackingUrls(List<String> urls, String label) {
        fireTrackers(urls, label);
    }

    public void trackEvents(List<String> urls, String label) {
        fireTrackers(urls, label);
    }

    /**
     * The ad played to its end: its "complete" trackers fire.
     */
    public void trackComplete() {
        // Copied to a local so the null check and the use see the same object.
        VAST current = vast;
        if (current != null) {
            fireTrackers(current.mCompleteURLs, "Complete");
        }
    }

    /**
     * The ad on screen is over; the next one sets its own VAST.
     */
    public void onAdCompleted() {
        // After this, trackComplete does nothing until the next ad sets its VAST.
        vast = null;
        activeCue = null;
    }

    /**
     * Loads the VAST documents of the cues' VAST ads that are not loaded yet (through the ad nonce
     * requester), reports the fill for the content, then continues.
     */
    public void loadVastAds(List<Cue> cues, ResultListener then) {
        final List<Cue> vastCues = new ArrayList<>();
        final List<String> ids = new ArrayList<>();
        // The first pass counts the documents still to fetch: an ad counts only if it is not
        // parsed yet and has a config URL.
        int pending = 0;
        for (Cue cue : cues) {
            List<VAST> ads = cue.getVastAds();
            if (!cue.isVast() || ads == null) {
                continue;
            }
            for (VAST ad : ads) {
                if (ad != null && ad.mParsedAd == null && !TextUtils.isEmpty(ad.mVastConfigUrl)) {
                    pending++;
                }
            }
            // Every VAST cue is recorded for the fill report, even one whose ads are all loaded
            // already.
            vastCues.add(cue);
            ids.add(cue.getPrimaryOrId());
        }
        LoadListener done = new ScreenLoadCallback(this, ids, then);
        // With nothing to fetch, the fill is reported as loaded and the flow continues without any
        // request.
        if (pending == 0) {
            done.onLoaded(true);
            return;
        }
        // The counter starts at the exact number of requests the loop below sends: two cues with
        // one and two unparsed ads give 3, and the listener hears after the third answer.
        VastLoad load = new VastLoad(pending, done);
        NonceAdRequester nonce = (NonceAdRequester) App.instance.component.getPlayerFactory();
        for (Cue cue : vastCues) {
            List<VAST> ads = cue.getVastAds();
            for (int i = 0; i < ads.size(); i++) {
                VAST ad = ads.get(i);
                if (ad != null && ad.mParsedAd == null && !TextUtils.isEmpty(ad.mVastConfigUrl)) {
                    // The ad's index within its cue is passed along so the answer is parsed into
                    // the same VAST object.
                    nonce.requestAd(ad.mPosition, ad.mVastConfigUrl, cue, i, load, vastRequester);
                }
            }
        }
    }

    /**
     * The VAST documents of the cues (ids) are loaded: the fill is reported for the content, then
     * the listener goes on, on the main thread.
     */
    public void onScreenLoaded(List ids, final ResultListener listener, final boolean loaded) {
        // The fill is reported under the first cue's id, together with the whole id list; with no
        // VAST cues or no content, nothing is reported.
        if (!ids.isEmpty() && content != null) {
            new RegisterVastFillConsumer((String) ids.get(0), loaded, ids).accept(content);
        }
        // VAST answers arrive on network threads; the cues are handed on on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(loaded));
    }

    /**
     * Requests a VAST document and hands the answer to the callback.
     */
    public static final class VastRequester implements AdRequester {
        @Override
        public void request(String tag, String url, final Cue cue, final int index, final AdCallback callback) {
            ((ContentApi) App.instance.component.api).sendGeneralRequest(index, url, new AdTracker.fragment() {
                @Override
                public void onSuccess(int requestId, String body) {
                    // The index captured here, not the request id, locates the ad to fill.
                    callback.onAdLoaded(cue, index, body);
                }

                @Override
                public void onFailure(int requestId, String message, String failedUrl) {
                    Timber.d("VAST request failed: %s %s", message, failedUrl);
                    callback.onAdFailed(cue, index);
                }
            });
        }
    }

    /**
     * Counts the VAST answers of one load; each answer is parsed into its cue's VAST ad, and the
     * load listener hears once all have answered.
     */
    public static final class VastLoad implements AdCallback {
        /**
         * Answers still expected; loaded turns false at the first failure and stays false.
         */
        public int pending;
        public boolean loaded = true;
        public final LoadListener listener;

        public VastLoad(int pending, LoadListener listener) {
            this.pending = pending;
            this.listener = listener;
        }

        /**
         * Synchronized because answers come back on network threads; the counter and the flag
         * change together under one lock.
         */
        @Override
        public synchronized void onAdLoaded(Cue cue, int index, String body) {
            VAST ad = cue.getVastAds().get(index);
            // A body that does not parse counts like a failed request, so loaded ends up false.
            if (!ad.parse(body)) {
                loaded = false;
            }
            answered();
        }

        /**
         * Synchronized for the same reason as onAdLoaded.
         */
        @Override
        public synchronized void onAdFailed(Cue cue, int index) {
            loaded = false;
            answered();
        }

        public final void answered() {
            pending--;
            // Compared for exactly zero, so the listener hears once; an extra answer would take
            // pending below zero and not call again.
            if (pending == 0) {
                listener.onLoaded(loaded);
            }
        }
    }

    // ---- Polls ----

    /**
     * Sends the viewer's poll answer; the answer updates the viewer's points (VoteListener).
     */
    public void submitAnswer(AnswerResult result) {
        ContentApi api = (ContentApi) App.instance.component.api;
        RequestParams params = api.endpoints.findEndpoint("poll_vote");
        RequestBuilder request = api.requestFactory.newBuilder(params);
        request.fields.put("id", String.valueOf(result.getCueId()));
        request.fields.put("choice_id", String.valueOf(result.getChoiceId()));
        if (result.getVideoId() != null) {
            request.fields.put("video_id", result.getVideoId());
        }
        api.enqueueRequest("poll_vote", request);
        api.requestFactory.execute(request, new TypedCallback<>(AnswerResponse.class, new VoteListener(this)));
    }

    /**
     * Sends the answer of a viewer who may not play on for free, then offers premium.
     */
    public void submitAnswerWithOffer(AnswerResult result) {
        submitAnswer(result);
        // The vote is sent before the premium screen opens; its answer arrives on its own.
        Router.routeNav("premium");
    }

    /** The vote's answer arrived; VoteListener has applied it. */
    public void onVoteFinished() {
    }

    // ---- Delivery ----

    /**
     * Runs the action with the callbacks, when there are any.
     */
    public final void deliver(d_2 action) {
        // With no callbacks set, the action is dropped, not queued for later.
        Object callback = callbacks.a;
        if (callback != null) {
            action.accept(callback);
        }
    }

    // ---- Play buttons ----

    /**
     * Shows the play button only while the video is available; on cards (not the details screen)
     * it gets the card's play icon, the small one on compact cards.
     */
    public static void bindPlayButton(Video video, ImageView button, boolean compact, boolean details) {
        if (button == null) {
            return;
        }
        // A null video counts as unavailable and hides the button.
        boolean playable = video != null && video.isAvailable();
        button.setVisibility(playable ? View.VISIBLE : View.GONE);
        // On the details screen the button's image is left as it is; only cards swap it.
        if (playable && !details) {
            button.setImageResource(compact ? R.drawable.ic_media_play : R.drawable.play_button);
        }
    }

    /**
     * Same as bindPlayButton.
     */
    public static void setupPlayButton(Video video, ImageView button, boolean compact, boolean details) {
        bindPlayButton(video, button, compact, details);
    }

    /**
     * Videos that may only be played full screen.
     */
    public static boolean isFullScreenPlayback(Video video) {
        return video != null && video.isFullscreenOnly();
    }

    /**
     * Linear channels play in the shared player, which must be stopped when they go.
     */
    public static boolean requiresCleanup(Video video) {
        return (Boolean) LinearAdMapper.INSTANCE.apply(video);
    }

    /**
     * The mid-roll cues of the content placed at a time (offset cues), for the cue markers over
     * the player's seek bar.
     */
    public c2 getCues() {
        List<Cue> offsetCues = new ArrayList<>();
        for (List<Cue> cues : midRolls.values()) {
            for (Cue cue : cues) {
                // Only OffsetCue instances are kept; other mid-roll cues get no marker.
                if (cue instanceof video.cue.OffsetCue) {
                    offsetCues.add(cue);
                }
            }
        }
        return (c2) f.s.a.a.i_2.k0(offsetCues);
    }
}
