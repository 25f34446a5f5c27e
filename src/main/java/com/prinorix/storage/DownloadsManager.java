/*
 * Contract for offline downloads of episodes and recording sources, with listeners that are told
 * of changes.
 */
package com.prinorix.storage;

import app.model.Video;

import java.util.List;

/**
 * Downloads episodes (and recording sources) for offline use and keeps track of them.
 */
public interface DownloadsManager {
    List<StoredContent> getDownloadedEpisodes();

    /**
     * In DownloadsManagerImpl only a failed download makes this false.
     */
    boolean isEpisodeDownloadedOrLoading(String episodeId);

    boolean isRenditionVideoDownloadedOrLoading(String renditionId);

    void startEpisodeDownload(Video episode);

    void startDownloadForRecording(String videoUrl);

    void removeDownload(Video episode, DownloadsListener listener);

    void removeAllDownloads();

    void registerStatusListener(DownloadsListener listener);

    void unregisterStatusListener(DownloadsListener listener);
}
