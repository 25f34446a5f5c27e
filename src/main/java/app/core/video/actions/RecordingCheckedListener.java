/*
 * Checked-change listener for a record toggle that holds the EventRecordingFragment it was created
 * for.
 */
package app.core.video.actions;

import com.prinorix.ui.view.custom.CheckedImageLayout;

/**
 * Ties a record toggle to the screen whose event it records; the toggle starts and stops the
 * recording through it.
 */
public final class RecordingCheckedListener implements CheckedImageLayout.OnCheckedChangeListener {
    /**
     * Final and set once, so a listener always serves the same screen.
     */
    public final EventRecordingFragment screen;

    public RecordingCheckedListener(EventRecordingFragment screen) {
        this.screen = screen;
    }
}
