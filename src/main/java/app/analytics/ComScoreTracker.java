/*
 * Reports video playback to comScore streaming analytics by forwarding each call to a
 * StreamingAnalytics instance. The order the code needs is setup, which registers the publisher
 * and sets ready and configured, then start, which creates the StreamingAnalytics, then
 * createSession and setContentMetadata for each video. Only after that are play, pause, buffering,
 * seeking, ad and end calls forwarded. Every call but setup returns early unless isReady, and most
 * also need streaming to be non-null. contentMetadata is shared by setContentMetadata,
 * setAdvertisement, endPlayback and createSession, while playbackEnded tells createSession whether
 * the previous playback still needs ending.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.prinorix.app.App;
import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.comscore.streaming.AdvertisementMetadata;
import com.comscore.streaming.ContentMetadata;
import com.comscore.streaming.StreamingAnalytics;
import com.starmedia.lava.R;

import app.core.RemoteConfigManager;
import app.config.AppConfig2;
import app.model.ContentType;
import app.model.Video;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class ComScoreTracker implements PlaybackTracker {

    public final Context context;
    /**
     * Set together with configured, and only by setup; isReady also requires that there is no
     * opt-out.
     */
    public boolean ready = false;
    public boolean configured = false;
    /**
     * Becomes true after endPlayback and false after play or createSession; createSession reads it
     * to decide whether the previous playback still needs ending.
     */
    public boolean playbackEnded = false;

    /**
     * Null until start runs; each start call replaces it with a new instance.
     */
    public StreamingAnalytics streaming;
    /**
     * Set by setContentMetadata and cleared by endPlayback and createSession; setAdvertisement
     * needs it to link the ad to its content.
     */
    public ContentMetadata contentMetadata;

    public ComScoreTracker(Context context) {
        Timber.i("initialized");
        this.context = context;
    }

    @Override
    public void start() {
        if (!isReady()) {
            return;
        }

        // Before setup has configured the publisher, start only logs a warning.
        if (configured) {
            Timber.i("Start");
            Analytics.start(context);
            streaming = new StreamingAnalytics();
        } else {
            Timber.w("ComScore is not initialized yuet");
        }
    }

    @Override
    public void pause() {

        if (!isReady()) {
            return;
        }

        if (hasStreamingSession()) {

            Timber.i("Pause player");
            this.streaming.notifyPause();
        }
    }

    @Override
    public void play() {
        if (!isReady()) {
            return;
        }

        if (hasStreamingSession()) {
            Timber.i("Start Playing");
            this.streaming.notifyPlay();
            this.playbackEnded = false;
        }
    }

    @Override
    public void startBuffering() {
        if (!isReady()) {
            return;
        }

        if (hasStreamingSession()) {
            Timber.i("Start buffering");
            this.streaming.notifyBufferStart();
        }
    }

    @Override
    public void startSeeking() {
        if (!isReady()) {
            return;
        }

        if (hasStreamingSession()) {
            Timber.i("Start Seeking");
            this.streaming.notifySeekStart();
        }
    }

    @Override
    public void stopBuffering() {
        if (!isReady()) {
            return;
        }

        if (hasStreamingSession()) {
            Timber.i("Stop buffering");
            this.streaming.notifyBufferStop();
        }
    }

    @Override
    public void setAdvertisement(String adType, long length) {

        if (!isReady()) {
            return;
        }

        if (this.contentMetadata != null) {

            AdvertisementMetadata.Builder builder = new AdvertisementMetadata.Builder();

            // comScore advertisement media types: 211 pre-roll, 212 mid-roll, 213 post-roll
            int mediaType;

            // A null adType is switched on as an empty string, so it falls to the default.
            switch (adType == null ? "" : adType) {
                // Matching is exact and case-sensitive, so "MID_ROLL" or "preroll" gets the
                // default.
                case "mid_roll":
                    mediaType = 212;
                    break;
                case "post_roll":
                    mediaType = 213;
                    break;
                default:
                    mediaType = 211;
                    break;
            }

            Timber.i("Adtype %s", mediaType);

            AdvertisementMetadata advMetadata = builder
                    .mediaType(mediaType)
                    .length(length)
                    .relatedContentMetadata(contentMetadata)
                    .build();

            // The ad metadata is built even when there is no streaming session, but it is applied
            // only when one exists.
            if (hasStreamingSession()) {
                streaming.setMetadata(advMetadata);
            }
        } else {
            Timber.w("Content metadata is not initialized");
        }
    }

    @Override
    public void endPlayback() {

        if (!isReady()) {
            return;
        }

        if (hasStreamingSession()) {

            Timber.i("End playback");

            streaming.notifyEnd();

            // Clearing the metadata makes setAdvertisement warn until setContentMetadata runs
            // again.
            this.playbackEnded = true;
            this.contentMetadata = null;
        }
    }

    @Override
    public void notifyView(String category) {

        if (!isReady()) {
            return;
        }

        if (this.hasStreamingSession()) {
            HashMap<String, String> notificationLabels = new HashMap<>();

            Timber.i("Notify view event: : %s", category);

            // A null or empty category is sent as an empty ns_category label, not left out.
            if (TextUtils.isEmpty(category)) {
                notificationLabels.put("ns_category", "");
            } else {
                notificationLabels.put("ns_category", category);
            }

            Analytics.notifyViewEvent(notificationLabels);
        }
    }

    @Override
    public void createSession() {

        if (!isReady()) {
            return;
        }

        if (this.streaming != null) {

            // A playback that has metadata and was never ended gets its end notification through
            // endPlayback before the new session begins.
            if (!this.playbackEnded && this.contentMetadata != null) {
                this.endPlayback();
            }

            streaming.createPlaybackSession();

            // Reset so that the new session starts with no metadata and counts as not ended.
            this.playbackEnded = false;
            this.contentMetadata = null;

            Timber.i("create playback session");

        } else {
            Timber.w("comscore is not started");
        }
    }

    @Override
    public void startFromPosition(long position) {
        if (!isReady()) {
            return;
        }

        if (this.hasStreamingSession()) {
            // The position is set on the stream before play is notified; onSeekCompleted passes
            // the position in milliseconds.
            this.streaming.startFromPosition(position);

            Timber.i("Start From Position : %s", position);
            this.streaming.notifyPlay();
        }
    }

    @Override
    public void setContentMetadata(Video video) {
        if (!isReady()) {
            return;
        }

        if (this.hasStreamingSession()) {

            String videoType = video.getVideoType();

            // Episode or feature types, ignoring case, and any live or linear video count as a
            // complete episode.
            boolean isCompleteEpisode = videoType.equalsIgnoreCase("episode") || videoType.equalsIgnoreCase("feature") || video.isLive() || video.matchesVideoType("linear");
            boolean isAudio = ContentType.AUDIO.matches(video);

            long videoDuration = 0;

            // Live and linear streams report length 0; other videos convert seconds to
            // milliseconds, so 90 becomes 90000.
            if (video.isLive() || video.matchesVideoType("linear")) {
                videoDuration = 0;
            } else {
                videoDuration = (long) (video.getDuration()) * 1000;
            }

            // This check is case-sensitive, unlike the one above: "Episode" counts as a complete
            // episode but still gets the non-episode metadata.
            if (videoType.equals("episode")) {
                // Episodes carry the parent name as program title, the video name as episode
                // title, the show-info title and subtitle as episode and season numbers, and the
                // lowercased app name as C3.
                contentMetadata = new ContentMetadata.Builder()
                        .mediaType(this.mediaType2(video))
                        .uniqueId(video.getPrimaryOrId())
                        .length(videoDuration)
                        .dictionaryClassificationC3(context.getString(R.string.app_name).toLowerCase())
                        .dictionaryClassificationC4("*null")
                        .dictionaryClassificationC6("*null")
                        .stationTitle(context.getString(R.string.app_name))
                        .publisherName(context.getString(R.string.app_name))
                        .programTitle(video.getParentName())
                        .episodeTitle(video.getName())
                        .episodeNumber(video.getShowInfoTitle())
                        .episodeSeasonNumber(video.getShowInfoSubtitle())
                        .genreName("Movies")
                        .classifyAsCompleteEpisode(isCompleteEpisode)
                        .classifyAsAudioStream(isAudio)
                        .build();
            } else {
                // Other videos use their own name as program title and "*null" for C3 and every
                // episode field.
                contentMetadata = new ContentMetadata.Builder()
                        .mediaType(this.mediaType2(video))
                        .uniqueId(video.getPrimaryOrId())
                        .length(videoDuration)
                        .dictionaryClassificationC3("*null")
                        .dictionaryClassificationC4("*null")
                        .dictionaryClassificationC6("*null")
                        .stationTitle(context.getString(R.string.app_name))
                        .publisherName(context.getString(R.string.app_name))
                        .programTitle(video.getName())
                        .episodeTitle("*null")
                        .episodeNumber("*null")
                        .episodeSeasonNumber("*null")
                        .genreName("Movies")
                        .classifyAsCompleteEpisode(isCompleteEpisode)
                        .classifyAsAudioStream(isAudio)
                        .build();
            }

            streaming.setMetadata(contentMetadata);
            Timber.i("Set Content Metadata");
        }
    }

    @Override
    public void setup(String publisherId, String appName) {

        // An opt-out at setup leaves ready false, so every other call stays a no-op until setup
        // succeeds.
        if (isOptedOut()) {
            return;
        }

        // Runs at most once, because configured stays true afterwards; a second publisher id is
        // ignored.
        if (!TextUtils.isEmpty(publisherId) && !configured) {
            Timber.i("Setup");
            PublisherConfiguration publisherConfiguration;

            Map<String, String> persistentLabels = new HashMap<>();

            String dnt;
            // The provider from the app component must be an AdIdentifierHolder, or the cast
            // throws.
            AdIdentifierHolder idfaProvider = (AdIdentifierHolder) App.instance.component.adIdentifierProvider();
            dnt = idfaProvider.getDoNotTrack();

            // Do-not-track "1" gives cs_ucfr "0" and "0" gives "1"; any other value adds no label.
            // Because AdIdentifierHolder returns "0" when unset, an unset value gives "1".
            if (!TextUtils.isEmpty(dnt) && dnt.equals("1")) {
                persistentLabels.put("cs_ucfr", "0");
            } else if (!TextUtils.isEmpty(dnt) && dnt.equals("0")) {
                persistentLabels.put("cs_ucfr", "1");
            }

            publisherConfiguration = new PublisherConfiguration.Builder()
                    .publisherId(publisherId)
                    .persistentLabels(persistentLabels)
                    .build();

            Analytics.getConfiguration().addClient(publisherConfiguration);

            if (!TextUtils.isEmpty(appName)) {
                Analytics.getConfiguration().setApplicationName(appName);
            }

            this.configured = true;
            this.ready = true;
        }
    }

    public final boolean isOptedOut() {
        return (Boolean) RemoteConfigManager.observeDisplayConfig()
            .f(AppConfig2::isCoppaEnabled)
            .j(Boolean.FALSE);
    }

    // comScore content media types: 111 short-form on demand, 112 long-form on demand, 113 live
    public final int mediaType2(Video video) {

        int mediaType;

        if (video.isLive() || video.matchesVideoType("linear")) {
            mediaType = 113;
        } else {
            // Duration is in seconds, and more than ten minutes counts as long-form. For example,
            // 601 s is 10.02 min and gives 112, while 600 s is exactly 10 and gives 111.
            double vidLengthInMinutes = ((double) video.getDuration()) / 60;

            if (vidLengthInMinutes > 10) {
                mediaType = 112;
            } else {
                mediaType = 111;
            }
        }

        return mediaType;
    }

    public final boolean isReady() {

        // Checked on every call, so turning the remote flag on silences the tracker even after
        // setup.
        if (isOptedOut()) {
            return false;
        }

        return this.ready;
    }

    public final boolean hasStreamingSession() {

        boolean hasSession = true;

        // A null stream means start has not run; the warning is logged on each such call.
        if (this.streaming == null) {
            hasSession = false;
            Timber.w("comscore is not started");
        }

        return hasSession;
    }
}
