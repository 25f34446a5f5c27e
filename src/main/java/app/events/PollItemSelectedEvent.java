/*
 * Immutable event holding the selected PollChoice, set once at construction.
 */
package app.events;

import video.cue.PollChoice;

/**
 * Posted when a choice of a shown poll was selected.
 */
public class PollItemSelectedEvent {

    public final PollChoice item;

    public PollItemSelectedEvent(PollChoice item) {
        this.item = item;
    }
}
