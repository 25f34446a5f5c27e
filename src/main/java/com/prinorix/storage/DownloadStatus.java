/*
 * Maps the integer status codes of the system DownloadManager to named states and back.
 */
package com.prinorix.storage;

import android.app.DownloadManager;

/**
 * State of a download, as the system DownloadManager reports it.
 */
public enum DownloadStatus {
    PENDING(DownloadManager.STATUS_PENDING),
    RUNNING(DownloadManager.STATUS_RUNNING),
    PAUSED(DownloadManager.STATUS_PAUSED),
    SUCCESSFUL(DownloadManager.STATUS_SUCCESSFUL),
    FAILED(DownloadManager.STATUS_FAILED);

    /**
     * The value the DownloadManager reports and the downloads table stores for this state.
     */
    public final int code;

    DownloadStatus(int code) {
        this.code = code;
    }

    /**
     * The status for a DownloadManager status code; an unknown code counts as pending.
     */
    public static DownloadStatus fromCode(int code) {
        for (DownloadStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        // No constant matched, so the state falls back to PENDING rather than failing.
        return PENDING;
    }
}
