/*
 * A single no-argument callback fired when downloads change.
 */
package com.prinorix.storage;

/**
 * Told when the set of downloads or the state of one of them changes.
 */
public interface DownloadsListener {
    void onDownloadsUpdated();
}
