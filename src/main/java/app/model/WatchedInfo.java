/*
 * Serializable watch record whose completion comes from an optional flag or, failing that, from
 * the progress text read as a percentage. getProgressPercent feeds isCompleted, and update resets
 * the flag so later checks follow the new progress.
 */
package app.model;

import app.core.model.PlaybackState;

import java.io.Serializable;

/**
 * Watch record of an item, read from the "watched" field: how far it was watched, as a percentage
 * in text form, and whether it was watched to the end.
 */
public class WatchedInfo implements Serializable, PlaybackState {
    private Boolean completed;
    private String progress;

    public String getProgress() {
        return progress;
    }

    /**
     * The percentage watched; missing or unparsable text gives 0.
     */
    public float getProgressPercent() {
        if (progress == null) {
            return 0f;
        }
        try {
            // Surrounding spaces are trimmed first, so " 75 " reads as 75, while "75%" fails to
            // parse and gives 0.
            return Float.parseFloat(progress.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * An explicit completed flag wins; otherwise a progress of 100 or more counts as completed.
     */
    @Override
    public boolean isCompleted() {
        if (completed != null) {
            return completed;
        }
        return getProgressPercent() >= 100f;
    }

    /**
     * Stores the new progress; a completed flag from the server no longer applies to it.
     */
    public void update(String progress) {
        this.progress = progress;
        this.completed = null;
    }
}
