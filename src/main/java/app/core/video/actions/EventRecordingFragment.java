package app.core.video.actions;

import androidx.fragment.app.Fragment;

/**
 * A screen that can record the event it shows for the signed-in user; its record toggle
 * (CheckedImageLayout with a RecordingCheckedListener) starts and stops the recording.
 */
public abstract class EventRecordingFragment extends Fragment {

    /** The user switched recording on. */
    public abstract void startRecording();

    /** The user switched recording off. */
    public abstract void stopRecording();
}
