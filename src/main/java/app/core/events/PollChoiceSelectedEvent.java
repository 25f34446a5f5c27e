package app.core.events;

import video.cue.PollChoice;

/**
 * Posted when a poll choice was selected in a poll list.
 */
public class PollChoiceSelectedEvent {

    public final PollChoice choice;

    public PollChoiceSelectedEvent(PollChoice choice) {
        this.choice = choice;
    }
}
