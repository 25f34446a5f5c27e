/*
 * Only forwards the chosen PollChoice to the PollItemSelectedEvent constructor and adds no state
 * of its own.
 */
package app.core.events;

import app.events.PollItemSelectedEvent;

import video.cue.PollChoice;

/**
 * Posted when a poll choice was selected in a poll list; the poll shown over playback hears it as
 * its PollItemSelectedEvent.
 */
public class PollChoiceSelectedEvent extends PollItemSelectedEvent {

    public PollChoiceSelectedEvent(PollChoice choice) {
        super(choice);
    }
}
