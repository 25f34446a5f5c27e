// Stand-in for the comScore streaming SDK's StreamingAnalytics (hosted service, not rebuilt): keeps the playback state and metadata in memory, sends nothing.
package com.comscore.streaming;

public final class StreamingAnalytics {
    /** Last notified event ("play", "pause", "bufferStart", "bufferStop", "seekStart", "end"), null in a new session. */
    public String lastEvent;
    /** Playback sessions created. */
    public int playbackSessions;
    public long startPosition;
    public ContentMetadata contentMetadata;
    public AdvertisementMetadata advertisementMetadata;

    public void createPlaybackSession() {
        playbackSessions++;
        lastEvent = null;
        startPosition = 0;
        contentMetadata = null;
        advertisementMetadata = null;
    }

    public void setMetadata(ContentMetadata metadata) {
        contentMetadata = metadata;
    }

    public void setMetadata(AdvertisementMetadata metadata) {
        advertisementMetadata = metadata;
    }

    public void startFromPosition(long position) {
        startPosition = position;
    }

    public void notifyPlay() { lastEvent = "play"; }
    public void notifyPause() { lastEvent = "pause"; }
    public void notifyBufferStart() { lastEvent = "bufferStart"; }
    public void notifyBufferStop() { lastEvent = "bufferStop"; }
    public void notifySeekStart() { lastEvent = "seekStart"; }
    public void notifyEnd() { lastEvent = "end"; }
}
