/*
 * Holds an immutable snapshot of one download and derives its progress percentage from the byte
 * counts and the status.
 */
package com.prinorix.storage;

import app.model.Video;

/**
 * One downloaded (or downloading) episode: the episode, its system download id, its progress and
 * when it was added.
 */
public class StoredContent {
    public final long downloadId;
    public final Video episode;
    public final String localUri;
    public final DownloadStatus status;
    public final long bytesTotal;
    public final long bytesDownloaded;
    public final long timestampAdded;

    public StoredContent(long downloadId, Video episode, String localUri, DownloadStatus status,
                         long bytesTotal, long bytesDownloaded, long timestampAdded) {
        this.downloadId = downloadId;
        this.episode = episode;
        this.localUri = localUri;
        this.status = status;
        this.bytesTotal = bytesTotal;
        this.bytesDownloaded = bytesDownloaded;
        this.timestampAdded = timestampAdded;
    }

    public Video getEpisode() {
        return episode;
    }

    public long getBytesTotal() {
        return bytesTotal;
    }

    public long getTimestampAdded() {
        return timestampAdded;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    /**
     * Progress in percent, 0 to 100; a finished download is 100 even when its size is unknown.
     */
    public int getPercentCompleted() {
        if (status == DownloadStatus.SUCCESSFUL) {
            return 100;
        }
        // This check keeps the division below from dividing by zero. A negative total is treated
        // the same way.
        if (bytesTotal <= 0) {
            return 0;
        }
        // The bytes are scaled before the integer division. For example, 750 of 1000 bytes gives
        // 75000 / 1000 = 75. More downloaded bytes than the total is capped at 100.
        return (int) Math.min(100L, bytesDownloaded * 100L / bytesTotal);
    }
}
